/*
 * Wraps the item_food_basket layout, a ConstraintLayout root, with typed references to a
 * guideline, product description, image, name and sum, and a StepperView from the app's views
 * package. bind looks up each of the six by id in turn and either returns a binding with all of
 * them set or throws naming the first id it could not find.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;
import lanmevo.zozhcard.views.StepperView;

public final class ItemFoodBasketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views; it is bound like the
   * visible children and must be present for bind to succeed.
   */
  @NonNull
  public final Guideline imageBorder;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSum;

  @NonNull
  public final StepperView stepperView;

  private ItemFoodBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline imageBorder, @NonNull TextView productDescription,
      @NonNull ImageView productImage, @NonNull TextView productName,
      @NonNull TextView productSum, @NonNull StepperView stepperView) {
    this.rootView = rootView;
    this.imageBorder = imageBorder;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productName = productName;
    this.productSum = productSum;
    this.stepperView = stepperView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item view itself, not the parent, while the
    // parent still provides layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_food_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodBasketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageBorder;
      Guideline imageBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productSum;
      TextView productSum = ViewBindings.findChildViewById(rootView, id);
      if (productSum == null) {
        break missingId;
      }

      id = R.id.stepperView;
      // StepperView is the app's own view type; the view under this id must be one, or the
      // assignment throws a ClassCastException.
      StepperView stepperView = ViewBindings.findChildViewById(rootView, id);
      if (stepperView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root of the wrong type is noticed.
      return new ItemFoodBasketBinding((ConstraintLayout) rootView, imageBorder, productDescription,
          productImage, productName, productSum, stepperView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
