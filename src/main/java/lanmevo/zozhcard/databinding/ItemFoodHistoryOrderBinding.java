/*
 * Wraps the item_food_history_order layout, a LinearLayout root, with typed references to a code
 * image, date, number, status and sum texts, and an order root layout. Five children are found by
 * id; the order root layout is not looked up but taken from the root view, so both it and
 * getRoot() refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemFoodHistoryOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView numberText;

  /**
   * Holds the same view that getRoot() returns, so changes made through either reference act on
   * one LinearLayout.
   */
  @NonNull
  public final LinearLayout orderRootLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView sumText;

  private ItemFoodHistoryOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView codeImage, @NonNull TextView dateText, @NonNull TextView numberText,
      @NonNull LinearLayout orderRootLayout, @NonNull TextView statusText,
      @NonNull TextView sumText) {
    this.rootView = rootView;
    this.codeImage = codeImage;
    this.dateText = dateText;
    this.numberText = numberText;
    this.orderRootLayout = orderRootLayout;
    this.statusText = statusText;
    this.sumText = sumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_food_history_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodHistoryOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.codeImage;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The root view itself serves as the order root layout
      LinearLayout orderRootLayout = (LinearLayout) rootView;

      // Lookups resume after the root cast, which sets no id because it cannot fail to find a
      // view; a root that is not a LinearLayout throws ClassCastException there instead.
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.sumText;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      // rootView and orderRootLayout are passed as the same object, cast to LinearLayout twice.
      return new ItemFoodHistoryOrderBinding((LinearLayout) rootView, codeImage, dateText,
          numberText, orderRootLayout, statusText, sumText);
    }
    // Only the five looked-up ids can reach here: codeImage, dateText, numberText, statusText or
    // sumText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
