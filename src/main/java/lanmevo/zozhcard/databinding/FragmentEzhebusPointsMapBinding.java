/*
 * Holds typed references to the views of the points-map layout: an app bar, a toolbar, a map view
 * and a current-location button, under a RelativeLayout root. Both inflate overloads end in bind,
 * which resolves each child by id in a fixed order and throws on the first one it cannot find. A
 * returned instance therefore always has all four views set.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.mapkit.mapview.MapView;

import lanmevo.zozhcard.R;

public final class FragmentEzhebusPointsMapBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageButton currentLocationButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEzhebusPointsMapBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageButton currentLocationButton,
      @NonNull MapView mapView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.currentLocationButton = currentLocationButton;
    this.mapView = mapView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEzhebusPointsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent, so nothing is ever attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEzhebusPointsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given, so the parent only shapes the layout
    // params. Attaching happens in the next step only on request, and then parent must not be null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ezhebus_points_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEzhebusPointsMapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.currentLocationButton;
      AppCompatImageButton currentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        // The lookup order is appBarLayout, currentLocationButton, mapView, toolbar. If both
        // mapView and toolbar are absent, only mapView is reported, because the block exits here
        // first.
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four children were found; the cast still throws ClassCastException when the view given
      // to bind is not a RelativeLayout.
      return new FragmentEzhebusPointsMapBinding((RelativeLayout) rootView, appBarLayout,
          currentLocationButton, mapView, toolbar);
    }
    // id still holds the id that failed, and getResourceName expands it to its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
