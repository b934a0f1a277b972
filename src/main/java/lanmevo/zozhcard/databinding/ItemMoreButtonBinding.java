/*
 * Exposes the single button inside the item_more_button layout, whose root is a FrameLayout.
 * inflate creates the tree and passes it to bind. bind looks the button up by ID and either
 * returns a binding holding both views or throws naming the missing ID.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemMoreButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Private, so instances only come from bind after the button lookup has succeeded.
   */
  private ItemMoreButtonBinding(@NonNull FrameLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate hands back the item root itself; adding to parent is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_more_button, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Button button;
      id = R.id.button;
      // The search covers rootView's descendants but not rootView itself, so the button must be a
      // child in the layout, not the root.
      button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type raises ClassCastException.
      return new ItemMoreButtonBinding((FrameLayout) rootView, button);
    }
    // With only one lookup, id here is always R.id.button, and getResourceName renders it as its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
