/*
 * Binds the instructor detail layout to two image views and five text views held in public final
 * fields. inflate builds the tree without attaching through the inflater and passes its root to
 * bind. bind looks up all seven ids in alphabetical order beneath the scroll view root and
 * constructs the binding only when every one is found. The first absent id is thrown as a
 * NullPointerException with its resource name.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_instructors_detail_instructor, the instructor card bottom
 * sheet. The root is a NestedScrollView so a long description scrolls inside the sheet.
 */
public final class FragmentInstructorsDetailInstructorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView certificateImage;

  @NonNull
  public final TextView childText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView equipmentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView qualificationText;

  /**
   * Private, so an instance exists only after bind has resolved all seven views.
   */
  private FragmentInstructorsDetailInstructorBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView certificateImage, @NonNull TextView childText,
      @NonNull TextView descriptionText, @NonNull TextView equipmentText,
      @NonNull TextView nameText, @NonNull ImageView photoImage,
      @NonNull TextView qualificationText) {
    this.rootView = rootView;
    this.certificateImage = certificateImage;
    this.childText = childText;
    this.descriptionText = descriptionText;
    this.equipmentText = equipmentText;
    this.nameText = nameText;
    this.photoImage = photoImage;
    this.qualificationText = qualificationText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent; the caller adds getRoot to a container later.
   */
  @NonNull
  public static FragmentInstructorsDetailInstructorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructorsDetailInstructorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params that fit
    // parent, while still returning the scroll view itself.
    View root = inflater.inflate(R.layout.fragment_instructors_detail_instructor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructorsDetailInstructorBinding bind(@NonNull View rootView) {
    int id;
    // Because each lookup assigns id first, a break leaves id on the missing view. With only
    // photoImage absent, the views before it are found, id is R.id.photoImage, and
    // qualificationText is never looked up.
    missingId: {
      id = R.id.certificateImage;
      // findChildViewById searches below the root, not the root itself, which is why the root
      // reaches the constructor by cast instead of by lookup.
      ImageView certificateImage = ViewBindings.findChildViewById(rootView, id);
      if (certificateImage == null) {
        break missingId;
      }

      id = R.id.childText;
      TextView childText = ViewBindings.findChildViewById(rootView, id);
      if (childText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.equipmentText;
      TextView equipmentText = ViewBindings.findChildViewById(rootView, id);
      if (equipmentText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.qualificationText;
      TextView qualificationText = ViewBindings.findChildViewById(rootView, id);
      if (qualificationText == null) {
        break missingId;
      }

      // The cast to NestedScrollView is the last check; a root of a different class throws
      // ClassCastException only once all seven lookups have passed.
      return new FragmentInstructorsDetailInstructorBinding((NestedScrollView) rootView,
          certificateImage, childText, descriptionText, equipmentText, nameText, photoImage,
          qualificationText);
    }
    // Only reachable through a break, so id is always one of the seven ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
