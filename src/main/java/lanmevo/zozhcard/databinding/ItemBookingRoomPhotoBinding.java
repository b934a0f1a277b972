/*
 * Wraps the item_booking_room_photo layout, whose root view is itself the ImageView, so no child
 * lookup is needed. inflate creates the ImageView, and bind casts it and stores the same object as
 * both rootView and photoImage.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanmevo.zozhcard.R;

public final class ItemBookingRoomPhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView photoImage;

  private ItemBookingRoomPhotoBinding(@NonNull ImageView rootView, @NonNull ImageView photoImage) {
    this.rootView = rootView;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingRoomPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingRoomPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_booking_room_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingRoomPhotoBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView before any cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // photoImage and getRoot() return the same view. The root must be an ImageView or this cast
    // throws ClassCastException.
    ImageView photoImage = (ImageView) rootView;

    return new ItemBookingRoomPhotoBinding((ImageView) rootView, photoImage);
  }
}
