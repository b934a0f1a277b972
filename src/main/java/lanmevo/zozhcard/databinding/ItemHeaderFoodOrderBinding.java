/*
 * Wraps the item_header_food_order layout and exposes only its LinearLayout root, with no child
 * fields. inflate inflates and forwards to bind, which checks for null and casts.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanmevo.zozhcard.R;

public final class ItemHeaderFoodOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHeaderFoodOrderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderFoodOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderFoodOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params while attachToRoot stays false. Attaching happens via
    // addView only when attachToParent is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_header_food_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderFoodOrderBinding bind(@NonNull View rootView) {
    // A null argument is rejected here with the message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
    return new ItemHeaderFoodOrderBinding((LinearLayout) rootView);
  }
}
