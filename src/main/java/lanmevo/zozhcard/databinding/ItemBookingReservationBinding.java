/*
 * Binds the item_booking_reservation layout: a FrameLayout root containing an inner LinearLayout
 * (rootLayout), a photo ImageView and five TextViews for the name, free rooms, key features and
 * two prices. inflate produces the tree and hands its root to bind. bind resolves the seven ids
 * one after another and constructs the binding only once all are present. The first missing id in
 * that order ends bind with a NullPointerException carrying that id's resource name.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemBookingReservationBinding implements ViewBinding {
  /**
   * rootView is the outer FrameLayout. It is a different view from rootLayout, which is a child
   * found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView freeRoomsText;

  @NonNull
  public final TextView keyFeaturesText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView priceTargetText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView reservationNameText;

  @NonNull
  public final LinearLayout rootLayout;

  private ItemBookingReservationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView freeRoomsText, @NonNull TextView keyFeaturesText,
      @NonNull ImageView photoImage, @NonNull TextView priceTargetText,
      @NonNull TextView priceText, @NonNull TextView reservationNameText,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.freeRoomsText = freeRoomsText;
    this.keyFeaturesText = keyFeaturesText;
    this.photoImage = photoImage;
    this.priceTargetText = priceTargetText;
    this.priceText = priceText;
    this.reservationNameText = reservationNameText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout itself; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.item_booking_reservation, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingReservationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Suppose priceTargetText is missing. The block breaks after freeRoomsText, keyFeaturesText
    // and photoImage were found, and id is R.id.priceTargetText, so the message names it.
    // priceText, reservationNameText and rootLayout are then not looked up.
    missingId: {
      id = R.id.freeRoomsText;
      TextView freeRoomsText = ViewBindings.findChildViewById(rootView, id);
      if (freeRoomsText == null) {
        break missingId;
      }

      id = R.id.keyFeaturesText;
      TextView keyFeaturesText = ViewBindings.findChildViewById(rootView, id);
      if (keyFeaturesText == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.priceTargetText;
      TextView priceTargetText = ViewBindings.findChildViewById(rootView, id);
      if (priceTargetText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.reservationNameText;
      TextView reservationNameText = ViewBindings.findChildViewById(rootView, id);
      if (reservationNameText == null) {
        break missingId;
      }

      // rootLayout is an ordinary child lookup by id; it does not refer to rootView.
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemBookingReservationBinding((FrameLayout) rootView, freeRoomsText,
          keyFeaturesText, photoImage, priceTargetText, priceText, reservationNameText, rootLayout);
    }
    // This line is reached only through a break, when id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
