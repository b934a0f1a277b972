/*
 * Wraps the dialog_select_card_reader layout, a LinearLayout root with two ImageViews,
 * nfcChipImage and qrCodeImage. inflate loads the layout and passes its root to bind. bind looks
 * up both images in turn and builds the binding only when both exist, so callers can attach
 * listeners to either field without null checks.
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

public final class DialogSelectCardReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nfcChipImage;

  @NonNull
  public final ImageView qrCodeImage;

  private DialogSelectCardReaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nfcChipImage, @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.nfcChipImage = nfcChipImage;
    this.qrCodeImage = qrCodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCardReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCardReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent lets the root take layout parameters suited to that container without being
    // attached. It is attached only if attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_select_card_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCardReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view. If nfcChipImage is absent,
      // qrCodeImage is never searched and the error names nfcChipImage.
      id = R.id.nfcChipImage;
      ImageView nfcChipImage = ViewBindings.findChildViewById(rootView, id);
      if (nfcChipImage == null) {
        break missingId;
      }

      id = R.id.qrCodeImage;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      return new DialogSelectCardReaderBinding((LinearLayout) rootView, nfcChipImage, qrCodeImage);
    }
    // id holds the view that failed; getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
