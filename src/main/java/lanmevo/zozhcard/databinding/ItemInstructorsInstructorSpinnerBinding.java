/*
 * Binds the item_instructors_instructor_spinner layout, whose root is a single MaterialTextView.
 * getRoot and instructorNameText both return that same view. bind does no child lookups, only a
 * null check and casts.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lanmevo.zozhcard.R;

public final class ItemInstructorsInstructorSpinnerBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView instructorNameText;

  private ItemInstructorsInstructorSpinnerBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView instructorNameText) {
    this.rootView = rootView;
    this.instructorNameText = instructorNameText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstructorsInstructorSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstructorsInstructorSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params without attaching. With attachToParent true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_instructors_instructor_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstructorsInstructorSpinnerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so no child search is needed. A root of another type
    // throws ClassCastException.
    MaterialTextView instructorNameText = (MaterialTextView) rootView;

    return new ItemInstructorsInstructorSpinnerBinding((MaterialTextView) rootView,
        instructorNameText);
  }
}
