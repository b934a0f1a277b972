/*
 * Binds the item_tracker_height layout, a LinearLayout root holding five TextViews: coordinates,
 * height accuracy, height, satellites and time. inflate builds the views and passes the root to
 * bind. bind resolves each child by id in a fixed order and constructs the binding only if every
 * one is found. Otherwise it throws with the resource name of the first absent view.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemTrackerHeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coordinatesTextText;

  @NonNull
  public final TextView heightAccuracyText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView satellitesText;

  @NonNull
  public final TextView timeText;

  private ItemTrackerHeightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coordinatesTextText, @NonNull TextView heightAccuracyText,
      @NonNull TextView heightText, @NonNull TextView satellitesText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.coordinatesTextText = coordinatesTextText;
    this.heightAccuracyText = heightAccuracyText;
    this.heightText = heightText;
    this.satellitesText = satellitesText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. Attachment, when requested, happens
    // through addView, and a null parent with attachToParent true cannot be attached.
    View root = inflater.inflate(R.layout.item_tracker_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerHeightBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Five lookups run in this order, each overwriting id first. For example, if heightText and
      // timeText are both missing, the break happens at heightText with id still set to it, so the
      // message names heightText and timeText is never tried.
      id = R.id.coordinatesTextText;
      TextView coordinatesTextText = ViewBindings.findChildViewById(rootView, id);
      if (coordinatesTextText == null) {
        break missingId;
      }

      id = R.id.heightAccuracyText;
      TextView heightAccuracyText = ViewBindings.findChildViewById(rootView, id);
      if (heightAccuracyText == null) {
        break missingId;
      }

      id = R.id.heightText;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.satellitesText;
      TextView satellitesText = ViewBindings.findChildViewById(rootView, id);
      if (satellitesText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so all five views must exist before a wrong root type
      // can surface as ClassCastException.
      return new ItemTrackerHeightBinding((LinearLayout) rootView, coordinatesTextText,
          heightAccuracyText, heightText, satellitesText, timeText);
    }
    // The name comes from the same Resources that inflated the view, so the message gives a
    // readable id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
