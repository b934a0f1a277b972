/*
 * Wraps the item_ezhebus_trip layout, a FrameLayout root, with typed references to a buy button,
 * from and to time texts, from and to trip name texts, and an inner LinearLayout. bind resolves
 * the six children by id in a fixed order; the binding is built only when all six are found, so
 * every public field is non-null once it exists.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanmevo.zozhcard.R;

public final class ItemEzhebusTripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final TextView fromTimeText;

  @NonNull
  public final TextView fromTripNameText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView toTimeText;

  @NonNull
  public final TextView toTripNameText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemEzhebusTripBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buyButton,
      @NonNull TextView fromTimeText, @NonNull TextView fromTripNameText,
      @NonNull LinearLayout rootLayout, @NonNull TextView toTimeText,
      @NonNull TextView toTripNameText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.fromTimeText = fromTimeText;
    this.fromTripNameText = fromTripNameText;
    this.rootLayout = rootLayout;
    this.toTimeText = toTimeText;
    this.toTripNameText = toTripNameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEzhebusTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEzhebusTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item view itself, not the parent, while the
    // parent still provides layout params; attaching follows only on request.
    View root = inflater.inflate(R.layout.item_ezhebus_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEzhebusTripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buyButton;
      // buyButton is typed as MaterialButton, so the view under this id must be one or a subclass,
      // or the assignment throws.
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.fromTimeText;
      TextView fromTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeText == null) {
        break missingId;
      }

      id = R.id.fromTripNameText;
      TextView fromTripNameText = ViewBindings.findChildViewById(rootView, id);
      if (fromTripNameText == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toTimeText;
      TextView toTimeText = ViewBindings.findChildViewById(rootView, id);
      if (toTimeText == null) {
        break missingId;
      }

      id = R.id.toTripNameText;
      TextView toTripNameText = ViewBindings.findChildViewById(rootView, id);
      if (toTripNameText == null) {
        break missingId;
      }

      return new ItemEzhebusTripBinding((FrameLayout) rootView, buyButton, fromTimeText,
          fromTripNameText, rootLayout, toTimeText, toTripNameText);
    }
    // For example, if every lookup succeeds up to toTimeText and it is absent, id holds
    // R.id.toTimeText here and the message ends with that name; toTripNameText is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
