/*
 * Exposes the buy button, description and title text views, and an inner linear layout of the
 * item_services_item layout under a FrameLayout root. Both inflate overloads create the tree and
 * funnel it into bind. bind resolves the four children by ID in a fixed order. It builds the
 * binding only when all four are found; otherwise it throws naming the first missing ID. Unlike
 * the payment card binding, rootLayout here is a real child found by lookup, so it is a different
 * object from getRoot.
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

import com.google.android.material.button.MaterialButton;

import lanmevo.zozhcard.R;

public final class ItemServicesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance comes from bind, where each of the four children has been checked
   * for null.
   */
  private ItemServicesItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buyButton,
      @NonNull TextView descriptionText, @NonNull LinearLayout rootLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.descriptionText = descriptionText;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot become LayoutParams, so the caller must
    // supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the FrameLayout root rather than the parent; adding
    // is done separately below.
    View root = inflater.inflate(R.layout.item_services_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at a break it holds the ID of the first view not
    // found.
    int id;
    missingId: {
      MaterialButton buyButton;
      id = R.id.buyButton;
      // The search covers rootView's descendants but not rootView itself, which is why rootLayout
      // must be a child here.
      buyButton = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first failure: if buyButton and titleText were both absent, only
      // buyButton would be named.
      if (buyButton == null) {
        break missingId;
      }

      TextView descriptionText;
      id = R.id.descriptionText;
      descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      LinearLayout rootLayout;
      id = R.id.rootLayout;
      rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      TextView titleText;
      id = R.id.titleText;
      titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type raises ClassCastException even when all
      // four children exist.
      return new ItemServicesItemBinding((FrameLayout) rootView, buyButton, descriptionText,
          rootLayout, titleText);
    }
    // Resolves the failing ID into a name such as lanmevo.zozhcard:id/buyButton so the message
    // points at the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
