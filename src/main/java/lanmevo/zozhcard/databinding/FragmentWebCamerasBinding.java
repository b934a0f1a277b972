/*
 * Inflates the web cameras screen and binds its views into typed, final fields. These include a
 * VideoEnabledWebView from the app's webview package, a separate FrameLayout named videoFrame, and
 * error and progress views. inflate passes the new tree to bind, which checks each required id in
 * a fixed order. bind either builds the binding through the private constructor or throws, naming
 * the first id it could not find.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;
import lanmevo.zozhcard.webview.VideoEnabledWebView;

public final class FragmentWebCamerasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout camsErrorLayout;

  @NonNull
  public final MaterialProgressBar camsProgressBar;

  /**
   * Bound with the app's own web view class. If the layout declared a plain WebView under this id,
   * the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final VideoEnabledWebView camsWebView;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A FrameLayout found by its own id. bind requires it to be present, just like every other
   * field.
   */
  @NonNull
  public final FrameLayout videoFrame;

  /**
   * Private, so a binding only exists after all eight lookups in bind have succeeded.
   */
  private FragmentWebCamerasBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout camsErrorLayout,
      @NonNull MaterialProgressBar camsProgressBar, @NonNull VideoEnabledWebView camsWebView,
      @NonNull Button errorButton, @NonNull TextView errorText, @NonNull Toolbar toolbar,
      @NonNull FrameLayout videoFrame) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.camsErrorLayout = camsErrorLayout;
    this.camsProgressBar = camsProgressBar;
    this.camsWebView = camsWebView;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.toolbar = toolbar;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only shapes layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_web_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebCamerasBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id tracks the lookup in progress, so a break leaves it holding the id of the first missing
    // view in this order.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.camsErrorLayout;
      LinearLayout camsErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (camsErrorLayout == null) {
        break missingId;
      }

      id = R.id.camsProgressBar;
      MaterialProgressBar camsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (camsProgressBar == null) {
        break missingId;
      }

      id = R.id.camsWebView;
      // The type comes from the assignment target, so a view of another class under camsWebView
      // throws ClassCastException rather than returning null.
      VideoEnabledWebView camsWebView = ViewBindings.findChildViewById(rootView, id);
      if (camsWebView == null) {
        break missingId;
      }

      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The root is cast to LinearLayout and
      // throws if it is any other class.
      return new FragmentWebCamerasBinding((LinearLayout) rootView, appBarLayout, camsErrorLayout,
          camsProgressBar, camsWebView, errorButton, errorText, toolbar, videoFrame);
    }
    // getResourceName gives the package:type/entry form of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
