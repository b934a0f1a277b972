/*
 * Gives typed access to the views of the item_gift layout: an activation Group with its text,
 * count, description, name and status texts, an icon, and an inner ConstraintLayout, all under a
 * FrameLayout root. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * each child by id in a fixed order and then passes them all to the private constructor, which
 * only stores them. A binding therefore exists only when every one of the eight child views was
 * found.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Group activateGroup;

  @NonNull
  public final TextView activateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView statusText;

  private ItemGiftBinding(@NonNull FrameLayout rootView, @NonNull Group activateGroup,
      @NonNull TextView activateText, @NonNull TextView countText,
      @NonNull TextView descriptionText, @NonNull AppCompatImageView giftIcon,
      @NonNull TextView nameText, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.activateGroup = activateGroup;
    this.activateText = activateText;
    this.countText = countText;
    this.descriptionText = descriptionText;
    this.giftIcon = giftIcon;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while attachToRoot is false lets the root get layout params
    // suited to that parent without being attached yet. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so after a break id still holds the id that was not
    // found. Checks run in field order: if both countText and giftIcon are missing, only countText
    // is reported.
    missingId: {
      id = R.id.activateGroup;
      Group activateGroup = ViewBindings.findChildViewById(rootView, id);
      if (activateGroup == null) {
        break missingId;
      }

      id = R.id.activateText;
      TextView activateText = ViewBindings.findChildViewById(rootView, id);
      if (activateText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.giftIcon;
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootLayout is a ConstraintLayout while the root is a FrameLayout, so this is a separate
      // inner view, not the root itself.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; another root type throws
      // ClassCastException instead of returning a binding.
      return new ItemGiftBinding((FrameLayout) rootView, activateGroup, activateText, countText,
          descriptionText, giftIcon, nameText, rootLayout, statusText);
    }
    // Reached only through a break. getResourceName converts the failed id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
