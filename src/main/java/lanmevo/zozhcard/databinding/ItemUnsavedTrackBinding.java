/*
 * Gives typed access to the item_unsaved_track layout: a LinearLayout root, also exposed as
 * rootLayout, and a trackDateText TextView. inflate builds the views and calls bind. bind takes
 * the root as rootLayout, finds trackDateText by id, and returns the binding or throws naming the
 * missing id.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemUnsavedTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView trackDateText;

  private ItemUnsavedTrackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView trackDateText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.trackDateText = trackDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnsavedTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnsavedTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, and addView attaches the root afterward when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_unsaved_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnsavedTrackBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The root serves as rootLayout, so it is cast before any lookup. A root of another type
      // throws ClassCastException before trackDateText is searched for.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.trackDateText;
      TextView trackDateText = ViewBindings.findChildViewById(rootView, id);
      if (trackDateText == null) {
        break missingId;
      }

      // rootView and rootLayout refer to the same LinearLayout, passed twice.
      return new ItemUnsavedTrackBinding((LinearLayout) rootView, rootLayout, trackDateText);
    }
    // Only trackDateText can break out of the block, so this message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
