/*
 * Binds the item_textual_banner layout, a CardView root with two AppCompatImageView icons and a
 * shortText TextView. inflate creates the view tree and delegates to bind. bind fetches each child
 * by id in turn and builds the binding only when all three are present. The fields are final and
 * set once in the private constructor, so each binding keeps pointing at the same views.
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

import lanmevo.zozhcard.R;

public final class ItemTextualBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final TextView shortText;

  private ItemTextualBannerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView giftIcon, @NonNull AppCompatImageView infoIcon,
      @NonNull TextView shortText) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.infoIcon = infoIcon;
    this.shortText = shortText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextualBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextualBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to by the inflater.
    // addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.item_textual_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextualBannerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The order of the checks, giftIcon then infoIcon then shortText, decides which id the error
      // names. For example, if infoIcon and shortText are both absent, the message names infoIcon.
      id = R.id.giftIcon;
      // Assigning the generic result to AppCompatImageView inserts a cast, so a view with this id
      // of another class throws ClassCastException.
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.shortText;
      TextView shortText = ViewBindings.findChildViewById(rootView, id);
      if (shortText == null) {
        break missingId;
      }

      // The root must be a CardView, and it is cast only after all three lookups pass.
      return new ItemTextualBannerBinding((CardView) rootView, giftIcon, infoIcon, shortText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
