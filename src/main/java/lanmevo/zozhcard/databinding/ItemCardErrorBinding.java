/*
 * Binds the item_card_error layout: a CardView root with an errorText TextView and two Buttons,
 * errorButton and logoutButton. inflate creates the tree and defers to bind, which resolves the
 * three ids in order. The binding is built only if all three exist; otherwise bind throws a
 * NullPointerException naming the first missing one. The two buttons are held as separate fields.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemCardErrorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button logoutButton;

  private ItemCardErrorBinding(@NonNull CardView rootView, @NonNull Button errorButton,
      @NonNull TextView errorText, @NonNull Button logoutButton) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the CardView, not the parent, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.item_card_error, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookup order is errorButton, errorText, logoutButton. If errorText is absent, id is
    // R.id.errorText at the break and logoutButton is not searched for.
    missingId: {
      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // The layout root must be a CardView or this cast throws ClassCastException.
      return new ItemCardErrorBinding((CardView) rootView, errorButton, errorText, logoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
