/*
 * Exposes the count and sum text views of the item_number_booking layout under a FrameLayout root.
 * Both inflate overloads create the view tree and hand it to bind. bind can also be called
 * directly on a view that was already inflated. It resolves the two text views by ID in order and
 * throws on the first one that is missing, so a returned binding never holds a null field.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemNumberBookingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView sumText;

  /**
   * Private, so the only path to an instance is bind after both lookups have succeeded.
   */
  private ItemNumberBookingBinding(@NonNull FrameLayout rootView, @NonNull TextView countText,
      @NonNull TextView sumText) {
    this.rootView = rootView;
    this.countText = countText;
    this.sumText = sumText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumberBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is this layout's root and not the parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.item_number_booking, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberBookingBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      TextView countText;
      id = R.id.countText;
      countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      TextView sumText;
      id = R.id.sumText;
      // Reached only when countText exists; if both views were missing, the message would name
      // countText, not sumText.
      sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type raises ClassCastException.
      return new ItemNumberBookingBinding((FrameLayout) rootView, countText, sumText);
    }
    // Resolves the numeric ID to a name such as lanmevo.zozhcard:id/sumText for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
