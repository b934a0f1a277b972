/*
 * Wraps the inflated item_zozh_card_spinner layout, whose root is a CardView, and keeps direct
 * references to its cardsSpinner and titleText. Both inflate overloads end in bind, which finds
 * each child by id and builds the binding only when all of them are present, so the public fields
 * are set once and are never null.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemZozhCardSpinnerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatSpinner cardsSpinner;

  @NonNull
  public final TextView titleText;

  private ItemZozhCardSpinnerBinding(@NonNull final CardView rootView,
      @NonNull final AppCompatSpinner cardsSpinner, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.cardsSpinner = cardsSpinner;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZozhCardSpinnerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZozhCardSpinnerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false here so that the call returns the layout's own root, not the parent. The
    // parent only supplies layout params, and attaching happens below, which needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.item_zozh_card_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZozhCardSpinnerBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the missing view. For example, if
    // cardsSpinner is found but titleText is absent, the message names titleText.
    missingId: {
      id = R.id.cardsSpinner;
      final AppCompatSpinner cardsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardsSpinner == null) {
        break missingId;
      }

      id = R.id.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemZozhCardSpinnerBinding((CardView) rootView, cardsSpinner, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
