/*
 * Wraps the item_zozh_card layout, a CardView root also exposed as itemRootView, holding a balance
 * TextView, a logo image, a ChipGroup and a name TextView. inflate builds the tree and calls bind.
 * bind looks up the four children in field order, taking the root itself where itemRootView falls
 * in that order, and builds the binding once all are found. On the first missing child, it throws
 * with that child's resource name instead.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import lanmevo.zozhcard.R;

public final class ItemZozhCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardBalanceText;

  @NonNull
  public final AppCompatImageView cardLogoImage;

  @NonNull
  public final ChipGroup cardNumbersGroup;

  @NonNull
  public final CardView itemRootView;

  @NonNull
  public final TextView nameText;

  private ItemZozhCardBinding(@NonNull CardView rootView, @NonNull TextView cardBalanceText,
      @NonNull AppCompatImageView cardLogoImage, @NonNull ChipGroup cardNumbersGroup,
      @NonNull CardView itemRootView, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.cardBalanceText = cardBalanceText;
    this.cardLogoImage = cardLogoImage;
    this.cardNumbersGroup = cardNumbersGroup;
    this.itemRootView = itemRootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZozhCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZozhCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. addView attaches the root afterward
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_zozh_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZozhCardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The order cardBalanceText, cardLogoImage, cardNumbersGroup, nameText decides which id the
      // error names. For example, with both cardLogoImage and nameText absent, the message names
      // cardLogoImage.
      id = R.id.cardBalanceText;
      TextView cardBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (cardBalanceText == null) {
        break missingId;
      }

      id = R.id.cardLogoImage;
      AppCompatImageView cardLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (cardLogoImage == null) {
        break missingId;
      }

      id = R.id.cardNumbersGroup;
      // The generic lookup is cast to ChipGroup by the assignment, so a view with this id of
      // another class throws ClassCastException.
      ChipGroup cardNumbersGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardNumbersGroup == null) {
        break missingId;
      }

      // itemRootView is the root, so no lookup or id change happens here. A root that is not a
      // CardView throws ClassCastException before nameText is checked.
      CardView itemRootView = (CardView) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootView and itemRootView are the same CardView, passed twice.
      return new ItemZozhCardBinding((CardView) rootView, cardBalanceText, cardLogoImage,
          cardNumbersGroup, itemRootView, nameText);
    }
    // id still holds the lookup that failed, so the resource name in the message is that of the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
