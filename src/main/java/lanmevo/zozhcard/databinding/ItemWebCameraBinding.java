/*
 * Binds the item_web_camera layout: a RelativeLayout root, also exposed as rootLayout, with
 * playImage and previewImage ImageViews. inflate builds the tree and delegates to bind. bind finds
 * the two images by id and then reuses the root for the layout field. It throws naming the first
 * image it cannot find.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemWebCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final RelativeLayout rootLayout;

  private ItemWebCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView playImage,
      @NonNull ImageView previewImage, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.playImage = playImage;
    this.previewImage = previewImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater apply the parent's layout params. The
    // root is added to the parent only through addView, and only when asked.
    View root = inflater.inflate(R.layout.item_web_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebCameraBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // playImage is looked up before previewImage. If both are absent, the error names playImage.
      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // rootLayout is the root itself, and it is cast only after both images were found. A missing
      // image is therefore reported before a wrong root type would throw ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemWebCameraBinding((RelativeLayout) rootView, playImage, previewImage,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
