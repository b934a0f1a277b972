/*
 * Wraps the view_stepper layout: a LinearLayout root holding a count TextView, minus and plus
 * FrameLayouts, and minus and plus TextViews. bind resolves those five children by id in a fixed
 * order and throws an exception naming the first one missing. stepperView needs no lookup because
 * it is the root itself. Once the binding is built, its fields point at the inflated views and do
 * not change.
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

import lanmevo.zozhcard.R;

public final class ViewStepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView minusTextView;

  @NonNull
  public final FrameLayout minusView;

  @NonNull
  public final TextView plusTextView;

  @NonNull
  public final FrameLayout plusView;

  /**
   * Same object as the root returned by getRoot, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout stepperView;

  private ViewStepperBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView countView, @NonNull final TextView minusTextView,
      @NonNull final FrameLayout minusView, @NonNull final TextView plusTextView,
      @NonNull final FrameLayout plusView, @NonNull final LinearLayout stepperView) {
    this.rootView = rootView;
    this.countView = countView;
    this.minusTextView = minusTextView;
    this.minusView = minusView;
    this.plusTextView = plusTextView;
    this.plusView = plusView;
    this.stepperView = stepperView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepperBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepperBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // A detached inflate returns the LinearLayout root for bind to cast. When attachToParent is
    // true, parent must be non-null for the addView below.
    final View root = inflater.inflate(R.layout.view_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepperBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The ids use underscore names such as count_view while the fields use camelCase. Renaming a
      // layout id means changing the R.id reference here, not the field.
      id = R.id.count_view;
      final TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.minus_text_view;
      final TextView minusTextView = ViewBindings.findChildViewById(rootView, id);
      if (minusTextView == null) {
        break missingId;
      }

      id = R.id.minus_view;
      final FrameLayout minusView = ViewBindings.findChildViewById(rootView, id);
      if (minusView == null) {
        break missingId;
      }

      id = R.id.plus_text_view;
      final TextView plusTextView = ViewBindings.findChildViewById(rootView, id);
      if (plusTextView == null) {
        break missingId;
      }

      id = R.id.plus_view;
      final FrameLayout plusView = ViewBindings.findChildViewById(rootView, id);
      if (plusView == null) {
        break missingId;
      }

      // No lookup is needed because the stepper container is the root. A root that is not a
      // LinearLayout fails this cast with a ClassCastException.
      final LinearLayout stepperView = (LinearLayout) rootView;

      return new ViewStepperBinding((LinearLayout) rootView, countView, minusTextView, minusView,
          plusTextView, plusView, stepperView);
    }
    // Only reached by a break. For example, for a layout that lacks plus_view but holds the other
    // four views, id equals R.id.plus_view and the message names it.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
