/*
 * Binds the item_action layout to typed fields. inflate builds the view tree from
 * R.layout.item_action and hands its root to bind, which looks up six required child views by id,
 * casts the root to FrameLayout and stores everything in an immutable instance. Callers can either
 * inflate fresh or call bind on a view that was already inflated. If any required id cannot be
 * found, bind throws instead of returning a partly filled binding.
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

import com.google.android.material.button.MaterialButton;

import lanmevo.zozhcard.R;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton detailsButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout textsLayout;

  private ItemActionBinding(@NonNull FrameLayout rootView, @NonNull ImageView actionImage,
      @NonNull TextView descriptionText, @NonNull MaterialButton detailsButton,
      @NonNull TextView nameText, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout textsLayout) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.descriptionText = descriptionText;
    this.detailsButton = detailsButton;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.textsLayout = textsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params, but inflate then returns the layout's own root rather than the parent, which is the
    // view bind needs to cast.
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation. With attachToParent true, parent must be non-null
      // or this addView call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if nameText is absent, actionImage, descriptionText and detailsButton are found, id
    // is R.id.nameText, rootLayout and textsLayout are never looked up, and the message names
    // nameText.
    missingId: {
      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textsLayout;
      LinearLayout textsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textsLayout == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemActionBinding((FrameLayout) rootView, actionImage, descriptionText,
          detailsButton, nameText, rootLayout, textsLayout);
    }
    // getResourceName returns the id in package:type/entry form, so the message identifies the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
