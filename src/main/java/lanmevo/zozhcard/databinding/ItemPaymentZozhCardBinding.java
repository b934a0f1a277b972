/*
 * Exposes the balance and name text views of the item_payment_zozh_card layout, plus its root
 * under two names. inflate creates the tree and passes it to bind. bind looks up the two text
 * views by ID and throws on the first one missing. rootLayout is not looked up but taken from the
 * root, so getRoot and rootLayout return the same object.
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

public final class ItemPaymentZozhCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardBalanceText;

  @NonNull
  public final TextView cardNameText;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private, so instances only come from bind, where rootLayout is set to the root view passed in.
   */
  private ItemPaymentZozhCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardBalanceText, @NonNull TextView cardNameText,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.cardBalanceText = cardBalanceText;
    this.cardNameText = cardNameText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentZozhCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentZozhCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the item root, which bind casts and also reuses as
    // rootLayout.
    View root = inflater.inflate(R.layout.item_payment_zozh_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentZozhCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView cardBalanceText;
      id = R.id.cardBalanceText;
      // Lookups run in order: if both text views were absent, the exception would name
      // cardBalanceText.
      cardBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (cardBalanceText == null) {
        break missingId;
      }

      TextView cardNameText;
      id = R.id.cardNameText;
      cardNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardNameText == null) {
        break missingId;
      }

      // rootLayout is the root view itself, not a child, because the ID lookup only searches
      // beneath the root's children and would never match the root.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // If the root is not a LinearLayout, the earlier cast has already thrown ClassCastException
      // before this line is reached.
      return new ItemPaymentZozhCardBinding((LinearLayout) rootView, cardBalanceText, cardNameText,
          rootLayout);
    }
    // Converts the failing ID into a name such as lanmevo.zozhcard:id/cardNameText for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
