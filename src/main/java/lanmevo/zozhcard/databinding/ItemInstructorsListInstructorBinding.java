/*
 * Exposes the views of an item_instructors_list_instructor row: category, description, equipment
 * and name texts, a photo, and an inner LinearLayout, all under a FrameLayout root. inflate
 * inflates the layout and passes the root to bind. bind resolves the six children by id in field
 * order, and the private constructor only stores them. Any absent child makes bind throw a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemInstructorsListInstructorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView equipmentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView photoImage;

  /**
   * A LinearLayout found by id beneath the FrameLayout root, so it is a different view from
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemInstructorsListInstructorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView categoryText, @NonNull TextView descriptionText,
      @NonNull TextView equipmentText, @NonNull TextView nameText,
      @NonNull ImageView photoImage, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.descriptionText = descriptionText;
    this.equipmentText = equipmentText;
    this.nameText = nameText;
    this.photoImage = photoImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstructorsListInstructorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstructorsListInstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params. The later
    // addView needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_instructors_list_instructor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstructorsListInstructorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view not found. With both
    // equipmentText and rootLayout absent, only equipmentText is reported.
    missingId: {
      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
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

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new ItemInstructorsListInstructorBinding((FrameLayout) rootView, categoryText,
          descriptionText, equipmentText, nameText, photoImage, rootLayout);
    }
    // Only a break leads here. getResourceName gives the package:type/entry form of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
