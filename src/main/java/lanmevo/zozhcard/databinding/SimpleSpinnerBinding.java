/*
 * Binds the simple_spinner layout, whose root is itself a TextView with no children looked up, so
 * the binding only exposes that root.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanmevo.zozhcard.R;

public final class SimpleSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SimpleSpinnerBinding(@NonNull final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so that the TextView, not the parent, is returned and then cast in bind.
    final View root = inflater.inflate(R.layout.simple_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerBinding bind(@NonNull final View rootView) {
    // The explicit null check raises a NullPointerException with the message rootView even when a
    // caller ignores the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with a ClassCastException.
    return new SimpleSpinnerBinding((TextView) rootView);
  }
}
