/*
 * Wraps the slide_pager layout, a FrameLayout holding one ImageView named imageButton, and exposes
 * both. inflate delegates to bind, which fails with a NullPointerException naming imageButton if
 * that child is not found, so a returned binding always has it.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class SlidePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageButton;

  private SlidePagerBinding(@NonNull final FrameLayout rootView,
      @NonNull final ImageView imageButton) {
    this.rootView = rootView;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidePagerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidePagerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout itself is returned and bound. The optional
    // addView below needs a non-null parent.
    final View root = inflater.inflate(R.layout.slide_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidePagerBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.imageButton;
      // findChildViewById searches only beneath the given root, so a matching id elsewhere in the
      // window does not count.
      final ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new SlidePagerBinding((FrameLayout) rootView, imageButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
