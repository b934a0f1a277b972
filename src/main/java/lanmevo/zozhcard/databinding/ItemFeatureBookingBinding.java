/*
 * Wraps the item_feature_booking layout, whose single view is a TextView root with no children to
 * look up, so bind only has to check and cast the view it is given.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanmevo.zozhcard.R;

public final class ItemFeatureBookingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFeatureBookingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feature_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureBookingBinding bind(@NonNull View rootView) {
    // With no ids to look up, this explicit check is what turns a null rootView into a
    // NullPointerException instead of a binding holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFeatureBookingBinding((TextView) rootView);
  }
}
