/*
 * Exposes the remain and title text views of the item_services_bought layout under a LinearLayout
 * root. Both inflate overloads create the view tree and pass it to bind. bind can also be called
 * directly on an existing view. It finds the two text views by ID in order and throws a
 * NullPointerException naming the first missing one, so a returned binding has no null fields.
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

public final class ItemServicesBoughtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ItemServicesBoughtBinding(@NonNull LinearLayout rootView, @NonNull TextView remainText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.remainText = remainText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesBoughtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the item root itself, which is what bind casts.
    View root = inflater.inflate(R.layout.item_services_bought, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesBoughtBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      TextView remainText;
      id = R.id.remainText;
      // Looked up first, so if remainText and titleText were both missing, the exception would
      // name remainText.
      remainText = ViewBindings.findChildViewById(rootView, id);
      if (remainText == null) {
        break missingId;
      }

      TextView titleText;
      id = R.id.titleText;
      titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type raises ClassCastException.
      return new ItemServicesBoughtBinding((LinearLayout) rootView, remainText, titleText);
    }
    // Turns the numeric ID into a name such as lanmevo.zozhcard:id/remainText for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
