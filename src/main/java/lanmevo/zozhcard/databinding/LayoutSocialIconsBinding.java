/*
 * Wraps the layout_social_icons layout, a MaterialCardView that holds four AppCompatImageView
 * children, and exposes them as public fields. The short inflate overload delegates with no
 * parent, while the long one inflates detached and optionally attaches. Both hand the root to
 * bind, which checks the four children in a fixed order and throws on the first one missing, so a
 * built binding always holds every image view.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import lanmevo.zozhcard.R;

public final class LayoutSocialIconsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView socialButtonInstagram;

  @NonNull
  public final AppCompatImageView socialButtonPhone;

  @NonNull
  public final AppCompatImageView socialButtonVk;

  @NonNull
  public final AppCompatImageView socialButtonYoutube;

  private LayoutSocialIconsBinding(@NonNull final MaterialCardView rootView,
      @NonNull final AppCompatImageView socialButtonInstagram,
      @NonNull final AppCompatImageView socialButtonPhone,
      @NonNull final AppCompatImageView socialButtonVk,
      @NonNull final AppCompatImageView socialButtonYoutube) {
    this.rootView = rootView;
    this.socialButtonInstagram = socialButtonInstagram;
    this.socialButtonPhone = socialButtonPhone;
    this.socialButtonVk = socialButtonVk;
    this.socialButtonYoutube = socialButtonYoutube;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialIconsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no parent-derived
    // layout params and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialIconsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.layout_social_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialIconsBinding bind(@NonNull final View rootView) {
    int id;
    // The lookups run socialButtonInstagram, socialButtonPhone, socialButtonVk, then
    // socialButtonYoutube. If both socialButtonPhone and socialButtonVk are missing, only
    // socialButtonPhone is reported, since the block exits at the first null.
    missingId: {
      id = R.id.socialButtonInstagram;
      final AppCompatImageView socialButtonInstagram = ViewBindings.findChildViewById(rootView, id);
      if (socialButtonInstagram == null) {
        break missingId;
      }

      id = R.id.socialButtonPhone;
      final AppCompatImageView socialButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (socialButtonPhone == null) {
        break missingId;
      }

      id = R.id.socialButtonVk;
      final AppCompatImageView socialButtonVk = ViewBindings.findChildViewById(rootView, id);
      if (socialButtonVk == null) {
        break missingId;
      }

      id = R.id.socialButtonYoutube;
      final AppCompatImageView socialButtonYoutube = ViewBindings.findChildViewById(rootView, id);
      if (socialButtonYoutube == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView. A different root type fails here
      // with a ClassCastException, even after every child was found.
      return new LayoutSocialIconsBinding((MaterialCardView) rootView, socialButtonInstagram,
          socialButtonPhone, socialButtonVk, socialButtonYoutube);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
