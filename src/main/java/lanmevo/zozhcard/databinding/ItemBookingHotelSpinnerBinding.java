/*
 * Binds the item_booking_hotel_spinner layout: a LinearLayout root with a hotel name TextView, an
 * AppCompatImageView infoIcon and an ImageView instructorIcon. inflate creates the views and
 * passes the root to bind, which resolves the three ids in turn and builds an immutable binding
 * from them. A missing id stops bind with a NullPointerException that names it, so a returned
 * binding has none of its three view fields null.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemBookingHotelSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotelNameText;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final ImageView instructorIcon;

  private ItemBookingHotelSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hotelNameText, @NonNull AppCompatImageView infoIcon,
      @NonNull ImageView instructorIcon) {
    this.rootView = rootView;
    this.hotelNameText = hotelNameText;
    this.infoIcon = infoIcon;
    this.instructorIcon = instructorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingHotelSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingHotelSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated LinearLayout, not the parent; bind needs
    // that view to cast.
    View root = inflater.inflate(R.layout.item_booking_hotel_spinner, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingHotelSpinnerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run hotelNameText, infoIcon, instructorIcon. If infoIcon is missing, id stays
    // R.id.infoIcon and instructorIcon is never searched for.
    missingId: {
      id = R.id.hotelNameText;
      TextView hotelNameText = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameText == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      // The result is assigned as AppCompatImageView, so the view with this id must be of that
      // type or the assignment throws ClassCastException.
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.instructorIcon;
      ImageView instructorIcon = ViewBindings.findChildViewById(rootView, id);
      if (instructorIcon == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ItemBookingHotelSpinnerBinding((LinearLayout) rootView, hotelNameText, infoIcon,
          instructorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
