/*
 * Inflates a single services list item and binds its button, two texts and its root layout into
 * typed fields. inflate hands the new tree to bind, which checks each required id in turn and
 * throws naming the first missing one. Otherwise it builds the binding through the private
 * constructor.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class FragmentServicesItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buyButton;

  /**
   * The root view itself, not a child found by id, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  private FragmentServicesItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buyButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView descriptionText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.coordinatorLayout = coordinatorLayout;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through the addView below, and
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.buyButton;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // Taken by casting the root, not by lookup, so no id is checked for it. A root of any other
      // class throws ClassCastException here, before descriptionText is searched for.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

      // Both the root and coordinatorLayout arguments refer to the same view.
      return new FragmentServicesItemBinding((CoordinatorLayout) rootView, buyButton,
          coordinatorLayout, descriptionText, nameText);
    }
    // id is the last one assigned before the break, so the message names the view that was
    // actually missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
