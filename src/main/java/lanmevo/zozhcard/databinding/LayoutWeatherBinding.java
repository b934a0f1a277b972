/*
 * Wraps the layout_weather ConstraintLayout and holds its seven children: icon and text pairs for
 * humidity, temperature and wind, plus a separate wind-direction icon. Inflation goes through
 * bind, which resolves each child by id in the order the fields are declared and constructs the
 * binding only once all seven are found. Callers reach the views through final public fields that
 * do not change after construction.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class LayoutWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView humidityIcon;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final AppCompatImageView tempIcon;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final AppCompatImageView windDirectionIcon;

  @NonNull
  public final AppCompatImageView windIcon;

  @NonNull
  public final TextView windText;

  private LayoutWeatherBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView humidityIcon, @NonNull final TextView humidityText,
      @NonNull final AppCompatImageView tempIcon, @NonNull final TextView tempText,
      @NonNull final AppCompatImageView windDirectionIcon,
      @NonNull final AppCompatImageView windIcon, @NonNull final TextView windText) {
    this.rootView = rootView;
    this.humidityIcon = humidityIcon;
    this.humidityText = humidityText;
    this.tempIcon = tempIcon;
    this.tempText = tempText;
    this.windDirectionIcon = windDirectionIcon;
    this.windIcon = windIcon;
    this.windText = windText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root from the parent's
    // layout params while still returning the ConstraintLayout itself for bind to search.
    final View root = inflater.inflate(R.layout.layout_weather, parent, false);
    // Only reached when attachToParent is true, and parent must then be non-null or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherBinding bind(@NonNull final View rootView) {
    int id;
    // Every lookup writes its id first, so when any of the seven views is null, the break leaves
    // id pointing at that view and the code after the block can name it.
    missingId: {
      id = R.id.humidityIcon;
      final AppCompatImageView humidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (humidityIcon == null) {
        break missingId;
      }

      id = R.id.humidityText;
      final TextView humidityText = ViewBindings.findChildViewById(rootView, id);
      if (humidityText == null) {
        break missingId;
      }

      id = R.id.tempIcon;
      final AppCompatImageView tempIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempIcon == null) {
        break missingId;
      }

      id = R.id.tempText;
      final TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.windDirectionIcon;
      final AppCompatImageView windDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionIcon == null) {
        break missingId;
      }

      id = R.id.windIcon;
      final AppCompatImageView windIcon = ViewBindings.findChildViewById(rootView, id);
      if (windIcon == null) {
        break missingId;
      }

      id = R.id.windText;
      final TextView windText = ViewBindings.findChildViewById(rootView, id);
      if (windText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two AppCompatImageView
      // arguments would still compile but would bind the wrong icons to the fields.
      return new LayoutWeatherBinding((ConstraintLayout) rootView, humidityIcon, humidityText,
          tempIcon, tempText, windDirectionIcon, windIcon, windText);
    }
    // getResourceName turns the int id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id has no name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
