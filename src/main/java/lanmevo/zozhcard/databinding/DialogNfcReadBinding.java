/*
 * Wraps the dialog_nfc_read layout: a LinearLayout root with a single ImageView, nfcChipImage.
 * inflate loads the layout and passes the root to bind, which resolves the image by id and returns
 * a binding that exposes it alongside getRoot.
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

public final class DialogNfcReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nfcChipImage;

  private DialogNfcReadBinding(@NonNull LinearLayout rootView, @NonNull ImageView nfcChipImage) {
    this.rootView = rootView;
    this.nfcChipImage = nfcChipImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here rather than through the inflater keeps root pointing at the layout's own
    // root, which bind needs. With attach set to true, the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_nfc_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.nfcChipImage;
      ImageView nfcChipImage = ViewBindings.findChildViewById(rootView, id);
      if (nfcChipImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogNfcReadBinding((LinearLayout) rootView, nfcChipImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
