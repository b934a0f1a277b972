/*
 * Wraps the item_card_progress_bar layout, which binds no child views, only its CardView root.
 * inflate builds the tree, and bind checks and casts that root.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lanmevo.zozhcard.R;

public final class ItemCardProgressBarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemCardProgressBarBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CardView itself rather than the parent.
    View root = inflater.inflate(R.layout.item_card_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardProgressBarBinding bind(@NonNull View rootView) {
    // No id lookup runs here. bind fails only on a null root, with this NullPointerException, or
    // on a root that is not a CardView, with a ClassCastException from the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCardProgressBarBinding((CardView) rootView);
  }
}
