/*
 * Binds the activity_gallery layout, a RelativeLayout root holding a close button, a RecyclerView
 * and a ViewPager, to public final fields. inflate builds the view tree and hands it to bind. bind
 * looks up each child by ID in a fixed order and builds the binding only when all three are found.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lanmevo.zozhcard.R;

@SuppressWarnings("ALL")
public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull RecyclerView recyclerView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false leaves attachment to the addView step below, while the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break out of the labeled block it names the
    // view that was not found. For example, a missing recyclerView leaves id at R.id.recyclerView,
    // and the message ends with that resource's full name.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityGalleryBinding((RelativeLayout) rootView, closeButton, recyclerView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
