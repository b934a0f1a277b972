/*
 * Wraps the item_food_product layout, a ConstraintLayout root, with typed references to an
 * add-to-basket button, a guideline, product description, image and name, and a product root
 * layout. Five children are found by id; productRootLayout is the root view itself, so getRoot()
 * and that field return the same object.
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

import com.google.android.material.button.MaterialButton;

import lanmevo.zozhcard.R;

public final class ItemFoodProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addToBasketButton;

  @NonNull
  public final Guideline imageBorder;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  /**
   * Refers to the same object as rootView, so it is never a separate child of the layout.
   */
  @NonNull
  public final ConstraintLayout productRootLayout;

  private ItemFoodProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addToBasketButton, @NonNull Guideline imageBorder,
      @NonNull TextView productDescription, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull ConstraintLayout productRootLayout) {
    this.rootView = rootView;
    this.addToBasketButton = addToBasketButton;
    this.imageBorder = imageBorder;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productName = productName;
    this.productRootLayout = productRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item view itself, not the parent, while a
    // given parent still supplies layout params; attaching happens only when asked.
    View root = inflater.inflate(R.layout.item_food_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view under this id must be a MaterialButton or subclass, or the typed assignment
      // throws a ClassCastException.
      id = R.id.addToBasketButton;
      MaterialButton addToBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketButton == null) {
        break missingId;
      }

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

      // The root view itself serves as the product root layout
      ConstraintLayout productRootLayout = (ConstraintLayout) rootView;

      // The root is cast to ConstraintLayout here and again above for productRootLayout; both
      // casts act on the same object.
      return new ItemFoodProductBinding((ConstraintLayout) rootView, addToBasketButton, imageBorder,
          productDescription, productImage, productName, productRootLayout);
    }
    // Only the five looked-up ids reach here; productRootLayout involves no lookup and so never
    // appears in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
