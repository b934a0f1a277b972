/*
 * Binds the item_services_ticket layout, a LinearLayout root with remainText and titleText
 * TextViews, to typed fields. The inflate overloads build the view tree and pass its root to bind.
 * bind resolves each child by id and either returns a new binding or throws naming the first
 * missing id.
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

public final class ItemServicesTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainText;

  @NonNull
  public final TextView titleText;

  private ItemServicesTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView remainText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.remainText = remainText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no parent from which to derive layout params, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately separate from inflation. The inflater gets attachToParent false,
    // and addView runs only on request, so bind always receives the layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.item_services_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesTicketBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // remainText is checked before titleText. When several views are missing, only the first one
      // checked is reported.
      id = R.id.remainText;
      TextView remainText = ViewBindings.findChildViewById(rootView, id);
      if (remainText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting to LinearLayout happens only once both lookups succeed, so a missing view is
      // reported before a wrong root type.
      return new ItemServicesTicketBinding((LinearLayout) rootView, remainText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
