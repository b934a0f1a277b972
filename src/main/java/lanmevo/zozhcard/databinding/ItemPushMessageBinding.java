/*
 * Exposes the date, description and title text views of the item_push_message layout under a
 * LinearLayout root. Both inflate overloads create the view tree and hand it to bind. bind can
 * also be called on a view inflated elsewhere. It resolves the three views by ID in a fixed order
 * and returns a binding only when all are found; otherwise it throws naming the first missing ID.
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

public final class ItemPushMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance passes through bind's null checks, which guarantees all three text
   * fields are set.
   */
  private ItemPushMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the message row root; the optional add happens
    // separately below.
    View root = inflater.inflate(R.layout.item_push_message, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushMessageBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so its value at a break points to the missing view.
    int id;
    missingId: {
      TextView dateText;
      id = R.id.dateText;
      // findChildViewById searches beneath rootView's children, so the text views can be nested at
      // any depth.
      dateText = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first failure: if dateText and titleText were both missing, only
      // dateText would be reported.
      if (dateText == null) {
        break missingId;
      }

      TextView descriptionText;
      id = R.id.descriptionText;
      descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      TextView titleText;
      id = R.id.titleText;
      titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type raises ClassCastException.
      return new ItemPushMessageBinding((LinearLayout) rootView, dateText, descriptionText,
          titleText);
    }
    // Resolves the failing ID into a name such as lanmevo.zozhcard:id/titleText for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
