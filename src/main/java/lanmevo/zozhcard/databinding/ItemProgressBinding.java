/*
 * Wraps the item_progress layout, whose root is a MaterialProgressBar with no children bound.
 * inflate builds it and bind only checks for null and casts, so getRoot returns the progress bar
 * itself.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

public final class ItemProgressBinding implements ViewBinding {
  @NonNull
  private final MaterialProgressBar rootView;

  private ItemProgressBinding(@NonNull MaterialProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the progress bar, not the parent, which the cast in bind
    // needs.
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime; this check fails immediately with
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Succeeds only when the layout root is a MaterialProgressBar; any other view type raises
    // ClassCastException.
    return new ItemProgressBinding((MaterialProgressBar) rootView);
  }
}
