/*
 * Binds the content_master layout to public final fields. Its RelativeLayout root holds a bottom
 * navigation bar, a fragment container, a progress bar, and an error panel with text and a button.
 * The layout can be inflated on its own or bound onto a view already in a larger tree, as
 * ActivityMasterBinding.bind does for its included content view. bind checks all six children in a
 * fixed order. It returns an instance only when each one is present and otherwise throws with the
 * name of the first one missing.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

@SuppressWarnings("ALL")
public final class ContentMasterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AHBottomNavigation bottomNavigationView;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout fragmentPlace;

  @NonNull
  public final LinearLayout mainErrorLayout;

  @NonNull
  public final MaterialProgressBar mainProgressBar;

  private ContentMasterBinding(@NonNull RelativeLayout rootView,
      @NonNull AHBottomNavigation bottomNavigationView, @NonNull Button errorButton,
      @NonNull TextView errorText, @NonNull FrameLayout fragmentPlace,
      @NonNull LinearLayout mainErrorLayout, @NonNull MaterialProgressBar mainProgressBar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.fragmentPlace = fragmentPlace;
    this.mainErrorLayout = mainErrorLayout;
    this.mainProgressBar = mainProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters and attaching happens below, so a null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMasterBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a break carries out the ID that failed. With
    // bottomNavigationView and errorButton present but errorText absent, id ends as R.id.errorText
    // and the later checks never run.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      AHBottomNavigation bottomNavigationView =
          (AHBottomNavigation) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.errorButton;
      Button errorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fragmentPlace;
      FrameLayout fragmentPlace = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlace == null) {
        break missingId;
      }

      id = R.id.mainErrorLayout;
      LinearLayout mainErrorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainErrorLayout == null) {
        break missingId;
      }

      id = R.id.mainProgressBar;
      MaterialProgressBar mainProgressBar =
          (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. When this class binds an included view, that view's own
      // type decides whether this cast succeeds.
      return new ContentMasterBinding((RelativeLayout) rootView, bottomNavigationView, errorButton,
          errorText, fragmentPlace, mainErrorLayout, mainProgressBar);
    }
    // getResourceName gives the full resource name, such as package:id/errorText, which becomes
    // the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
