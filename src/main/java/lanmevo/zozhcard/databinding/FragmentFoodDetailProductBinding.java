/*
 * Inflates R.layout.fragment_food_detail_product and binds six descendants to final fields: the
 * product image, name, description, sum, a StepperView and the add-to-basket button. bind either
 * returns with all six set or throws naming the first id it could not find. The NestedScrollView
 * root type is used by both getRoot and the cast in bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;
import lanmevo.zozhcard.views.StepperView;

/**
 * Holds the views of R.layout.fragment_food_detail_product, the product bottom sheet. The root is
 * a NestedScrollView so a long description scrolls inside the sheet.
 */
public final class FragmentFoodDetailProductBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addToBasketButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView productImage;

  /**
   * A custom view from lanmevo.zozhcard.views, bound by its own type. The layout must declare that
   * class at this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final StepperView stepperView;

  @NonNull
  public final TextView sumText;

  private FragmentFoodDetailProductBinding(@NonNull NestedScrollView rootView,
      @NonNull Button addToBasketButton, @NonNull TextView descriptionText,
      @NonNull TextView nameText, @NonNull ImageView productImage,
      @NonNull StepperView stepperView, @NonNull TextView sumText) {
    this.rootView = rootView;
    this.addToBasketButton = addToBasketButton;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.productImage = productImage;
    this.stepperView = stepperView;
    this.sumText = sumText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's NestedScrollView root, which bind casts; with
    // true the inflater would return parent instead. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_food_detail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodDetailProductBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing view. If R.id.sumText were
    // absent, the five lookups before it succeed, id ends as R.id.sumText, and the exception names
    // sumText.
    missingId: {
      id = R.id.addToBasketButton;
      Button addToBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.stepperView;
      // The StepperView itself carries this id, and the search reaches it before the inner root
      // of view_stepper that has the same id.
      StepperView stepperView = ViewBindings.findChildViewById(rootView, id);
      if (stepperView == null) {
        break missingId;
      }

      id = R.id.sumText;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      // Runs only when all six views are found. The root passed to bind must be a NestedScrollView
      // for this cast.
      return new FragmentFoodDetailProductBinding((NestedScrollView) rootView, addToBasketButton,
          descriptionText, nameText, productImage, stepperView, sumText);
    }
    // The message uses the readable resource name rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
