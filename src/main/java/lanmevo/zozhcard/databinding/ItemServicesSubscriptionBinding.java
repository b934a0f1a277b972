/*
 * Holds the views of the item_services_subscription layout: a LinearLayout root with two
 * TextViews, remainText and titleText. Each inflate overload inflates the layout and hands the
 * root to bind, which looks up each child by id. bind then creates the binding through the private
 * constructor. A layout without both views makes bind throw, so no binding exists with a missing
 * field.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemServicesSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainText;

  @NonNull
  public final TextView titleText;

  private ItemServicesSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remainText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.remainText = remainText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached, and it joins the
    // parent only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_services_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesSubscriptionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one. If both views are
      // absent, the thrown message names remainText, because the first failure breaks out before
      // titleText is tried.
      id = R.id.remainText;
      TextView remainText = ViewBindings.findChildViewById(rootView, id);
      if (remainText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ItemServicesSubscriptionBinding((LinearLayout) rootView, remainText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
