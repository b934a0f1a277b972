/*
 * Binds the item_header_booking layout, a ConstraintLayout root holding several child views. These
 * are from and to header/value text pairs, a hotel header and hotel list text, a plain
 * hotelClicker view, an info image and a rooms button. Callers use inflate, which inflates and
 * then delegates to bind, or call bind on an existing view. bind resolves all nine children by id
 * before building the binding. Any absent child aborts with a NullPointerException naming it, so a
 * returned binding has no null fields.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemHeaderBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fromHeader;

  @NonNull
  public final TextView fromText;

  /**
   * Typed only as View, so bind accepts whatever view type sits at hotel_clicker. Callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View hotelClicker;

  @NonNull
  public final TextView hotelHeader;

  @NonNull
  public final TextView hotelList;

  @NonNull
  public final ImageView infoLabel;

  @NonNull
  public final Button roomsButton;

  @NonNull
  public final TextView toHeader;

  @NonNull
  public final TextView toText;

  private ItemHeaderBookingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fromHeader,
      @NonNull TextView fromText, @NonNull View hotelClicker, @NonNull TextView hotelHeader,
      @NonNull TextView hotelList, @NonNull ImageView infoLabel, @NonNull Button roomsButton,
      @NonNull TextView toHeader, @NonNull TextView toText) {
    this.rootView = rootView;
    this.fromHeader = fromHeader;
    this.fromText = fromText;
    this.hotelClicker = hotelClicker;
    this.hotelHeader = hotelHeader;
    this.hotelList = hotelList;
    this.infoLabel = infoLabel;
    this.roomsButton = roomsButton;
    this.toHeader = toHeader;
    this.toText = toText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params for that parent but
    // leaves attaching to the addView call. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBookingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so a break leaves it holding the id that failed. Lookups
    // follow field order: if both hotel_list and to_text are absent, the exception names
    // hotel_list only.
    missingId: {
      id = R.id.from_header;
      TextView fromHeader = ViewBindings.findChildViewById(rootView, id);
      if (fromHeader == null) {
        break missingId;
      }

      id = R.id.from_text;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.hotel_clicker;
      View hotelClicker = ViewBindings.findChildViewById(rootView, id);
      if (hotelClicker == null) {
        break missingId;
      }

      id = R.id.hotel_header;
      TextView hotelHeader = ViewBindings.findChildViewById(rootView, id);
      if (hotelHeader == null) {
        break missingId;
      }

      id = R.id.hotel_list;
      TextView hotelList = ViewBindings.findChildViewById(rootView, id);
      if (hotelList == null) {
        break missingId;
      }

      id = R.id.info_label;
      ImageView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.rooms_button;
      Button roomsButton = ViewBindings.findChildViewById(rootView, id);
      if (roomsButton == null) {
        break missingId;
      }

      id = R.id.to_header;
      TextView toHeader = ViewBindings.findChildViewById(rootView, id);
      if (toHeader == null) {
        break missingId;
      }

      id = R.id.to_text;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ItemHeaderBookingBinding((ConstraintLayout) rootView, fromHeader, fromText,
          hotelClicker, hotelHeader, hotelList, infoLabel, roomsButton, toHeader, toText);
    }
    // Only a break reaches this point. getResourceName renders the failed id as package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
