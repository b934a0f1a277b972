/*
 * Turns the inflated fragment_action layout into one object whose fields point at its seven views,
 * so callers reach them without findViewById. Both inflate overloads end in bind. bind looks each
 * view up by id in a fixed order and either returns a fully filled instance or throws
 * NullPointerException naming the first id it could not find. The root is kept private and handed
 * out through getRoot, typed as LinearLayout. An instance holds no state beyond these final
 * references, which the private constructor sets once.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_action, the promotion details screen. Every field is
 * non-null once an instance exists, because bind throws rather than build with a missing view.
 */
public final class FragmentActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final Button profileNotificationButton;

  @NonNull
  public final LinearLayout profileNotificationGroup;

  @NonNull
  public final TextView profileNotificationText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that every instance comes out of bind, which checks each view before it is stored
   * here.
   */
  private FragmentActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionImage,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView detailsText,
      @NonNull Button profileNotificationButton, @NonNull LinearLayout profileNotificationGroup,
      @NonNull TextView profileNotificationText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.appBarLayout = appBarLayout;
    this.detailsText = detailsText;
    this.profileNotificationButton = profileNotificationButton;
    this.profileNotificationGroup = profileNotificationGroup;
    this.profileNotificationText = profileNotificationText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, which the cast in bind guarantees.
    return rootView;
  }

  @NonNull
  public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with a null parent no container supplies layout parameters
    // for the new root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is assigned before every lookup so that, after a break, it still holds the id that
      // failed. Example: if detailsText and toolbar are both absent, the break at detailsText
      // leaves id at R.id.detailsText, and toolbar is never looked up.
      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.profileNotificationButton;
      Button profileNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (profileNotificationButton == null) {
        break missingId;
      }

      id = R.id.profileNotificationGroup;
      LinearLayout profileNotificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileNotificationGroup == null) {
        break missingId;
      }

      id = R.id.profileNotificationText;
      TextView profileNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (profileNotificationText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentActionBinding((LinearLayout) rootView, actionImage, appBarLayout,
          detailsText, profileNotificationButton, profileNotificationGroup,
          profileNotificationText, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
