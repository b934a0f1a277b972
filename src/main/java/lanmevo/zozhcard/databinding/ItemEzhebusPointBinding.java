/*
 * Wraps the item_ezhebus_point layout, a FrameLayout root, with typed references to a description
 * text, an icon image, an inner LinearLayout and a title text. Either inflate overload inflates
 * the layout and hands the view to bind, which resolves all four children by id and builds the
 * binding only when every one is found.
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

public final class ItemEzhebusPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  private ItemEzhebusPointBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionText, @NonNull ImageView iconImage,
      @NonNull LinearLayout rootLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEzhebusPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEzhebusPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ezhebus_point, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEzhebusPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionText;
      // findChildViewById returns the view typed by the assignment, so a view under this id that
      // is not a TextView fails with a ClassCastException rather than yielding null.
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemEzhebusPointBinding((FrameLayout) rootView, descriptionText, iconImage,
          rootLayout, titleText);
    }
    // Reached only through a break; id then names the first of descriptionText, iconImage,
    // rootLayout and titleText, in that order, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
