/*
 * Exposes the card number text view of the item_payment_bank_card layout under a LinearLayout
 * root. inflate creates the tree and passes it to bind. bind finds the text view by ID and throws
 * a NullPointerException naming the ID if it is absent.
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

public final class ItemPaymentBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumText;

  /**
   * Private, so instances exist only after bind has found cardNumText.
   */
  private ItemPaymentBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardNumText) {
    this.rootView = rootView;
    this.cardNumText = cardNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the item root itself; the optional add happens
    // below.
    View root = inflater.inflate(R.layout.item_payment_bank_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBankCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView cardNumText;
      id = R.id.cardNumText;
      // The search runs beneath rootView's children, so cardNumText may sit at any depth but
      // cannot be the root itself.
      cardNumText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type raises ClassCastException.
      return new ItemPaymentBankCardBinding((LinearLayout) rootView, cardNumText);
    }
    // With one lookup, id is always R.id.cardNumText here, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
