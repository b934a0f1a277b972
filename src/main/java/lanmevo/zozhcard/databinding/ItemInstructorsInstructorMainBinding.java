/*
 * Gives typed access to an item_instructors_instructor_main row: an info icon, description and
 * name texts, a photo image, and the root LinearLayout. inflate inflates the layout and forwards
 * the root to bind. bind finds four children by id and reuses the root itself as rootLayout. So a
 * binding exists only when those four children are present, and the root must be a LinearLayout.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemInstructorsInstructorMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView instructorDescriptionText;

  @NonNull
  public final TextView instructorNameText;

  @NonNull
  public final ImageView instructorPhotoImage;

  /**
   * The same object that getRoot returns; bind reuses the root rather than looking this view up by
   * id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemInstructorsInstructorMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView infoIcon, @NonNull TextView instructorDescriptionText,
      @NonNull TextView instructorNameText, @NonNull ImageView instructorPhotoImage,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.instructorDescriptionText = instructorDescriptionText;
    this.instructorNameText = instructorNameText;
    this.instructorPhotoImage = instructorPhotoImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstructorsInstructorMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstructorsInstructorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach. addView does that only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_instructors_instructor_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstructorsInstructorMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search so a break leaves the failing id. Order is infoIcon,
    // description, name, photo, so with description and photo both missing the description id is
    // reported.
    missingId: {
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.instructorDescriptionText;
      TextView instructorDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (instructorDescriptionText == null) {
        break missingId;
      }

      id = R.id.instructorNameText;
      TextView instructorNameText = ViewBindings.findChildViewById(rootView, id);
      if (instructorNameText == null) {
        break missingId;
      }

      id = R.id.instructorPhotoImage;
      ImageView instructorPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (instructorPhotoImage == null) {
        break missingId;
      }

      // No lookup is made for rootLayout: the root is cast and reused, so a missing-view error can
      // never name it. A non-LinearLayout root throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ItemInstructorsInstructorMainBinding((LinearLayout) rootView, infoIcon,
          instructorDescriptionText, instructorNameText, instructorPhotoImage, rootLayout);
    }
    // Reached only after a break; the id is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
