/*
 * Wraps the item_list_divider layout, whose root LinearLayout is the only view exposed. inflate
 * builds the tree and bind only checks for null and casts it, with no child lookups.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanmevo.zozhcard.R;

public final class ItemListDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemListDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the divider root itself and not the parent.
    View root = inflater.inflate(R.layout.item_list_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDividerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null argument into
    // an immediate, named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Succeeds only when the passed view is a LinearLayout; anything else raises
    // ClassCastException.
    return new ItemListDividerBinding((LinearLayout) rootView);
  }
}
