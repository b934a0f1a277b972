/*
 * Gives typed access to the item_tracker_downhill layout. That layout's LinearLayout root doubles
 * as downhillItemLayout and holds descriptionText, iconImage and titleText. inflate builds the
 * tree and calls bind. bind finds the three children by id, reuses the root itself for the layout
 * field, and returns the binding, or throws naming the first id it could not find.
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

public final class ItemTrackerDownhillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout downhillItemLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  private ItemTrackerDownhillBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull LinearLayout downhillItemLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.downhillItemLayout = downhillItemLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerDownhillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerDownhillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. When attachToParent is true, attachment comes
    // from addView.
    View root = inflater.inflate(R.layout.item_tracker_downhill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerDownhillBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups go descriptionText, iconImage, titleText. The id holds whichever was tried last,
      // so the error names the first one missing.
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // downhillItemLayout is the root itself, so it needs no lookup. This cast throws
      // ClassCastException if the root is not a LinearLayout, before iconImage is even searched
      // for.
      LinearLayout downhillItemLayout = (LinearLayout) rootView;

      id = R.id.iconImage;
      // The result is cast to ImageView by the assignment, so a view with this id of an unrelated
      // class throws ClassCastException.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and downhillItemLayout are the same object, so getRoot and the field return one
      // view.
      return new ItemTrackerDownhillBinding((LinearLayout) rootView, descriptionText,
          downhillItemLayout, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
