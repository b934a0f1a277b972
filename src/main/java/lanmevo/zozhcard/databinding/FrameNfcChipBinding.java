/*
 * Inflates a layout holding one ImageView under the nfc_chip id and binds it, together with the
 * LinearLayout root. With only one view to check, bind tests it directly and throws at once when
 * it is missing.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class FrameNfcChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nfcChip;

  private FrameNfcChipBinding(@NonNull LinearLayout rootView, @NonNull ImageView nfcChip) {
    this.rootView = rootView;
    this.nfcChip = nfcChip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameNfcChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameNfcChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frame_nfc_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameNfcChipBinding bind(@NonNull View rootView) {
    int id = R.id.nfc_chip;
    ImageView nfcChip = ViewBindings.findChildViewById(rootView, id);
    // Only one lookup exists here, so the error is raised in place. The id in the message can only
    // be nfc_chip.
    if (nfcChip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FrameNfcChipBinding((LinearLayout) rootView, nfcChip);
  }
}
