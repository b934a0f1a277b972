/*
 * Wraps the item_food_order_product_item layout, a LinearLayout root, with typed references to a
 * product item's detail and name texts. Both inflate overloads inflate the layout without
 * attaching and pass it to bind, which finds the two texts by id and throws a NullPointerException
 * naming the first one missing.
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

public final class ItemFoodOrderProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderProductItemDetail;

  @NonNull
  public final TextView orderProductItemName;

  private ItemFoodOrderProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderProductItemDetail, @NonNull TextView orderProductItemName) {
    this.rootView = rootView;
    this.orderProductItemDetail = orderProductItemDetail;
    this.orderProductItemName = orderProductItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodOrderProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodOrderProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item view itself rather than the parent, which is what bind needs;
    // the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_food_order_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodOrderProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The detail text is checked before the name, so if both are missing the message names
      // orderProductItemDetail.
      id = R.id.orderProductItemDetail;
      TextView orderProductItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (orderProductItemDetail == null) {
        break missingId;
      }

      id = R.id.orderProductItemName;
      TextView orderProductItemName = ViewBindings.findChildViewById(rootView, id);
      if (orderProductItemName == null) {
        break missingId;
      }

      // The root cast comes last, after both texts are found, so a missing text is reported ahead
      // of a wrong root type.
      return new ItemFoodOrderProductItemBinding((LinearLayout) rootView, orderProductItemDetail,
          orderProductItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
