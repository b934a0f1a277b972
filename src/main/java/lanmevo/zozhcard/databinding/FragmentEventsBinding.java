/*
 * Turns R.layout.fragment_events into a view tree and binds seven of its descendants, found by id,
 * to final typed fields. Both inflate overloads end in bind. bind either finds every required view
 * or throws, so no instance ever holds a partial set. A failed lookup ends the search at the first
 * gap and reports that id by name in a NullPointerException. The web view field is typed as
 * AdvancedWebView, so callers reach that library's methods without a cast.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import im.delight.android.webview.AdvancedWebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_events. The web view, the progress bar and the error layout
 * are siblings, so the page listener can leave exactly one of them visible.
 */
public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final LinearLayout eventsErrorLayout;

  @NonNull
  public final MaterialProgressBar eventsProgressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final AdvancedWebView webView;

  private FragmentEventsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button errorButton,
      @NonNull LinearLayout eventsErrorLayout, @NonNull MaterialProgressBar eventsProgressBar,
      @NonNull Toolbar toolbar, @NonNull FrameLayout videoFrame,
      @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorButton = errorButton;
    this.eventsErrorLayout = eventsErrorLayout;
    this.eventsProgressBar = eventsProgressBar;
    this.toolbar = toolbar;
    this.videoFrame = videoFrame;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. With true, LayoutInflater.inflate would return
    // the parent instead of the new root, and bind would then search and cast the wrong view. Here
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      // Attachment is done by hand. A true attachToParent needs a non-null parent, since a null
      // one throws here before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id in id first, so a break out of this block leaves id holding the
    // view that was not found. For example, if R.id.toolbar were absent, appBarLayout through
    // eventsProgressBar would be found, id would end as R.id.toolbar, and the message would name
    // it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.eventsErrorLayout;
      LinearLayout eventsErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventsErrorLayout == null) {
        break missingId;
      }

      id = R.id.eventsProgressBar;
      MaterialProgressBar eventsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (eventsProgressBar == null) {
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

      id = R.id.webView;
      // The layout must declare an AdvancedWebView or a subclass here, since the fragment calls
      // its listener and lifecycle methods.
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast needs the root given to bind to be
      // a LinearLayout, otherwise a ClassCastException is thrown.
      return new FragmentEventsBinding((LinearLayout) rootView, appBarLayout, errorButton,
          eventsErrorLayout, eventsProgressBar, toolbar, videoFrame, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
