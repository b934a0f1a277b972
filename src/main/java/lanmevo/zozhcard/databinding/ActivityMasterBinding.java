/*
 * Binds the activity_master layout, whose root is a DrawerLayout, to fields for a nested content
 * binding, a full-screen video container and a NavigationView. bind finds the included content
 * view first and wraps it with ContentMasterBinding.bind. A failure inside that layout therefore
 * surfaces before this layout's own missing IDs are checked. inflate is the usual entry point and
 * ends in the same bind call.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import lanmevo.zozhcard.R;

@SuppressWarnings("ALL")
public final class ActivityMasterBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ContentMasterBinding contentMaster;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fullScreenVideoLayout;

  @NonNull
  public final NavigationView navigationView;

  private ActivityMasterBinding(@NonNull DrawerLayout rootView,
      @NonNull ContentMasterBinding contentMaster, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fullScreenVideoLayout, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.contentMaster = contentMaster;
    this.drawerLayout = drawerLayout;
    this.fullScreenVideoLayout = fullScreenVideoLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentMaster;
      View contentMaster = ViewBindings.findChildViewById(rootView, id);
      if (contentMaster == null) {
        break missingId;
      }
      // The included view is bound by its own class, which casts it to RelativeLayout and throws
      // if any of its six required children is absent. That exception propagates unchanged out of
      // this method.
      ContentMasterBinding binding_contentMaster = ContentMasterBinding.bind(contentMaster);

      // The drawerLayout field is the root itself, not a child. findChildViewById searches only
      // below the root, so the root is cast instead of looked up, and getRoot and drawerLayout
      // return the same object.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fullScreenVideoLayout;
      FrameLayout fullScreenVideoLayout =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullScreenVideoLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityMasterBinding((DrawerLayout) rootView, binding_contentMaster, drawerLayout,
          fullScreenVideoLayout, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
