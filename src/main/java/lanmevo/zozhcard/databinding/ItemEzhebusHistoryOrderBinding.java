/*
 * Wraps the item_ezhebus_history_order layout, whose root is a FrameLayout, with typed references
 * to an order title, a travel date text and an inner LinearLayout. bind checks the three ids in
 * that order and stops at the first one not found, so only that id appears in the
 * NullPointerException message.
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

import lanmevo.zozhcard.R;

public final class ItemEzhebusHistoryOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final TextView orderTravelDate;

  @NonNull
  public final LinearLayout rootLayout;

  private ItemEzhebusHistoryOrderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView orderTitle, @NonNull TextView orderTravelDate,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.orderTitle = orderTitle;
    this.orderTravelDate = orderTravelDate;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEzhebusHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEzhebusHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ezhebus_history_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEzhebusHistoryOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orderTitle;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.orderTravelDate;
      TextView orderTravelDate = ViewBindings.findChildViewById(rootView, id);
      if (orderTravelDate == null) {
        break missingId;
      }

      // rootLayout is looked up as a child by id, so it is a view inside the FrameLayout root, not
      // the root itself.
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new ItemEzhebusHistoryOrderBinding((FrameLayout) rootView, orderTitle, orderTravelDate,
          rootLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example ending in id/orderTravelDate when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
