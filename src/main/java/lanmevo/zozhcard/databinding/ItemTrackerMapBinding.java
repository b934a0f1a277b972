/*
 * Binds the item_tracker_map layout, whose root is itself the MapView, so the binding has no
 * children to find. inflate builds the view and calls bind, which only checks for null and casts
 * the root.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.mapkit.mapview.MapView;

import lanmevo.zozhcard.R;

public final class ItemTrackerMapBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  @NonNull
  public final MapView mapView;

  private ItemTrackerMapBinding(@NonNull MapView rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tracker_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerMapBinding bind(@NonNull View rootView) {
    // bind makes no child lookups, so this is its only check before the cast. A null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MapView mapView = (MapView) rootView;

    // mapView and the root are the same object, and a root that is not a MapView throws
    // ClassCastException.
    return new ItemTrackerMapBinding((MapView) rootView, mapView);
  }
}
