/*
 * Inflates R.layout.fragment_food_basket_list and binds six descendants to final fields: the list,
 * the order button, a progress bar, and an error layout plus an error text and an error button.
 * Unlike most of these bindings, the root is a FrameLayout, and both getRoot and the cast in bind
 * use that type. A missing id aborts bind with a NullPointerException naming it.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_food_basket_list, the basket page: the product list, the
 * order button below it, and the progress and error views over them.
 */
public final class FragmentFoodBasketListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout basketListErrorLayout;

  @NonNull
  public final MaterialProgressBar basketListProgressBar;

  @NonNull
  public final Button errorButton;

  /**
   * The error text is bound apart from basketListErrorLayout, so its message can be changed
   * without looking it up inside that layout.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button orderButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFoodBasketListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout basketListErrorLayout,
      @NonNull MaterialProgressBar basketListProgressBar, @NonNull Button errorButton,
      @NonNull TextView errorText, @NonNull Button orderButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.basketListErrorLayout = basketListErrorLayout;
    this.basketListProgressBar = basketListProgressBar;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.orderButton = orderButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodBasketListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodBasketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view this layout's FrameLayout root; with true the
    // inflater would return parent, which bind would then cast. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_food_basket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodBasketListBinding bind(@NonNull View rootView) {
    int id;
    // The id of each lookup is set first, so after a break it names the absent view. Example: if
    // R.id.orderButton were absent, the four lookups before it succeed and the message names
    // orderButton.
    missingId: {
      id = R.id.basketListErrorLayout;
      LinearLayout basketListErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (basketListErrorLayout == null) {
        break missingId;
      }

      id = R.id.basketListProgressBar;
      MaterialProgressBar basketListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (basketListProgressBar == null) {
        break missingId;
      }

      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.orderButton;
      Button orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only once all six lookups succeed. A root that is not a FrameLayout, such as a
      // LinearLayout, makes this cast throw ClassCastException.
      return new FragmentFoodBasketListBinding((FrameLayout) rootView, basketListErrorLayout,
          basketListProgressBar, errorButton, errorText, orderButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
