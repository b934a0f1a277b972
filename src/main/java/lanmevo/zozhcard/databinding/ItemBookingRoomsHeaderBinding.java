/*
 * Binds the item_booking_rooms_header layout: a LinearLayout root with two date rows (each a
 * LinearLayout plus its TextView), an AppCompatSpinner of hotels and a search Button. inflate
 * creates the tree and passes the root to bind, which resolves all six ids in a fixed order. The
 * binding is built only when every one is found. Each date row's LinearLayout and its TextView are
 * held as separate fields.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemBookingRoomsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateFromLayout;

  @NonNull
  public final TextView dateFromText;

  @NonNull
  public final LinearLayout dateToLayout;

  @NonNull
  public final TextView dateToText;

  @NonNull
  public final AppCompatSpinner hotelsSpinner;

  @NonNull
  public final Button searchButton;

  private ItemBookingRoomsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateFromLayout, @NonNull TextView dateFromText,
      @NonNull LinearLayout dateToLayout, @NonNull TextView dateToText,
      @NonNull AppCompatSpinner hotelsSpinner, @NonNull Button searchButton) {
    this.rootView = rootView;
    this.dateFromLayout = dateFromLayout;
    this.dateFromText = dateFromText;
    this.dateToLayout = dateToLayout;
    this.dateToText = dateToText;
    this.hotelsSpinner = hotelsSpinner;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingRoomsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingRoomsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated LinearLayout rather than the parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_booking_rooms_header, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingRoomsHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Suppose dateToText is missing. dateFromLayout, dateFromText and dateToLayout are found
    // first, id holds R.id.dateToText at the break, and hotelsSpinner and searchButton are
    // skipped.
    missingId: {
      id = R.id.dateFromLayout;
      LinearLayout dateFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFromLayout == null) {
        break missingId;
      }

      id = R.id.dateFromText;
      TextView dateFromText = ViewBindings.findChildViewById(rootView, id);
      if (dateFromText == null) {
        break missingId;
      }

      id = R.id.dateToLayout;
      LinearLayout dateToLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateToLayout == null) {
        break missingId;
      }

      id = R.id.dateToText;
      TextView dateToText = ViewBindings.findChildViewById(rootView, id);
      if (dateToText == null) {
        break missingId;
      }

      id = R.id.hotelsSpinner;
      // The result is assigned as AppCompatSpinner, so the view with this id must be one or the
      // assignment throws ClassCastException.
      AppCompatSpinner hotelsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hotelsSpinner == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ItemBookingRoomsHeaderBinding((LinearLayout) rootView, dateFromLayout,
          dateFromText, dateToLayout, dateToText, hotelsSpinner, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
