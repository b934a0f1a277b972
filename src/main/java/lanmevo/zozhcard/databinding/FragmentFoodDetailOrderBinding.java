/*
 * Inflates R.layout.fragment_food_detail_order and binds seven descendants, found by id, to final
 * fields. bind succeeds only if every one is found, and otherwise throws naming the first missing
 * id. The binding puts no content in them: the barcode bitmap, the texts and the list adapter are
 * left to its user.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_food_detail_order: the order's barcode, its number, status
 * and sum, and the list of ordered products.
 */
public final class FragmentFoodDetailOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A plain ImageView. Nothing here produces or scales a barcode, so whatever fills it must supply
   * a ready image.
   */
  @NonNull
  public final ImageView barcodeImage;

  /**
   * Its id is R.id.orderItemsRecyclerView, not the R.id.recyclerView used by the basket list, so
   * the field names differ between the two bindings.
   */
  @NonNull
  public final RecyclerView orderItemsRecyclerView;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView orderSumText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFoodDetailOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView barcodeImage,
      @NonNull RecyclerView orderItemsRecyclerView, @NonNull TextView orderNumberText,
      @NonNull TextView orderStatusText, @NonNull TextView orderSumText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barcodeImage = barcodeImage;
    this.orderItemsRecyclerView = orderItemsRecyclerView;
    this.orderNumberText = orderNumberText;
    this.orderStatusText = orderStatusText;
    this.orderSumText = orderSumText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodDetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodDetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root, which bind needs for
    // its LinearLayout cast. Attaching, when asked, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_food_detail_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodDetailOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the view not found. If
    // R.id.orderStatusText were absent, appBarLayout, barcodeImage, orderItemsRecyclerView and
    // orderNumberText would be found, and the message would name orderStatusText.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barcodeImage;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.orderItemsRecyclerView;
      RecyclerView orderItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.orderNumberText;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.orderStatusText;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.orderSumText;
      TextView orderSumText = ViewBindings.findChildViewById(rootView, id);
      if (orderSumText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all seven views are found. The root passed to bind must be a
      // LinearLayout.
      return new FragmentFoodDetailOrderBinding((LinearLayout) rootView, appBarLayout,
          barcodeImage, orderItemsRecyclerView, orderNumberText, orderStatusText, orderSumText,
          toolbar);
    }
    // getResourceName gives the readable name used in the message, of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
