/*
 * Wraps the placemark_ezhebus_point layout, a RelativeLayout holding fakeView, placemarkView and
 * pointTitleText. bind looks up all three in that order and returns a binding only when each
 * exists. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. placemarkView is typed as a plain View, so any view class in the layout satisfies
 * it.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class PlacemarkEzhebusPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fakeView;

  @NonNull
  public final View placemarkView;

  @NonNull
  public final TextView pointTitleText;

  private PlacemarkEzhebusPointBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView fakeView, @NonNull final View placemarkView,
      @NonNull final TextView pointTitleText) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.placemarkView = placemarkView;
    this.pointTitleText = pointTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacemarkEzhebusPointBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacemarkEzhebusPointBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so that the returned root is the RelativeLayout, which bind
    // casts. Attaching inside inflate would return the parent instead.
    final View root = inflater.inflate(R.layout.placemark_ezhebus_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacemarkEzhebusPointBinding bind(@NonNull final View rootView) {
    int id;
    // If fakeView and pointTitleText are both absent, only fakeView is reported, because the block
    // exits on the first null.
    missingId: {
      id = R.id.fakeView;
      final TextView fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.placemarkView;
      final View placemarkView = ViewBindings.findChildViewById(rootView, id);
      if (placemarkView == null) {
        break missingId;
      }

      id = R.id.pointTitleText;
      final TextView pointTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pointTitleText == null) {
        break missingId;
      }

      return new PlacemarkEzhebusPointBinding((RelativeLayout) rootView, fakeView, placemarkView,
          pointTitleText);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
