/*
 * Inflates the second contacts layout and gathers thirteen typed view references under its
 * LinearLayout root. In place of the phoneItem and phoneText pair in the other contacts binding,
 * it holds an organizeItem row and its organizePhoneText. Either inflate overload ends in bind,
 * which checks each id in alphabetical order of its name. It builds the object through the private
 * constructor only when every view is found, and otherwise throws a NullPointerException naming
 * the first id that is absent. All references are final and are set once.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lanmevo.zozhcard.R;

public final class FragmentContactsUktusBinding implements ViewBinding {
  /**
   * Private; exposed only by getRoot, typed as LinearLayout instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressItem;

  @NonNull
  public final LinearLayout adminPhoneItem;

  @NonNull
  public final TextView adminPhoneText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout emailItem;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout helpdeskItem;

  @NonNull
  public final LinearLayout offerItem;

  @NonNull
  public final LinearLayout organizeItem;

  @NonNull
  public final TextView organizePhoneText;

  @NonNull
  public final LinearLayout paymentMethodsItem;

  @NonNull
  public final LinearLayout rulesItem;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, which supplies views it has already checked for null.
   */
  private FragmentContactsUktusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressItem, @NonNull LinearLayout adminPhoneItem,
      @NonNull TextView adminPhoneText, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout emailItem, @NonNull TextView emailText,
      @NonNull LinearLayout helpdeskItem, @NonNull LinearLayout offerItem,
      @NonNull LinearLayout organizeItem, @NonNull TextView organizePhoneText,
      @NonNull LinearLayout paymentMethodsItem, @NonNull LinearLayout rulesItem,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressItem = addressItem;
    this.adminPhoneItem = adminPhoneItem;
    this.adminPhoneText = adminPhoneText;
    this.appBarLayout = appBarLayout;
    this.emailItem = emailItem;
    this.emailText = emailText;
    this.helpdeskItem = helpdeskItem;
    this.offerItem = offerItem;
    this.organizeItem = organizeItem;
    this.organizePhoneText = organizePhoneText;
    this.paymentMethodsItem = paymentMethodsItem;
    this.rulesItem = rulesItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsUktusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsUktusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root itself rather than the parent; the
    // parent is still used for layout parameters, and any attachment follows explicitly.
    View root = inflater.inflate(R.layout.fragment_contacts_uktus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsUktusBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.addressItem;
      LinearLayout addressItem = ViewBindings.findChildViewById(rootView, id);
      if (addressItem == null) {
        break missingId;
      }

      id = R.id.adminPhoneItem;
      LinearLayout adminPhoneItem = ViewBindings.findChildViewById(rootView, id);
      if (adminPhoneItem == null) {
        break missingId;
      }

      id = R.id.adminPhoneText;
      TextView adminPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (adminPhoneText == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emailItem;
      LinearLayout emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.helpdeskItem;
      LinearLayout helpdeskItem = ViewBindings.findChildViewById(rootView, id);
      if (helpdeskItem == null) {
        break missingId;
      }

      id = R.id.offerItem;
      LinearLayout offerItem = ViewBindings.findChildViewById(rootView, id);
      if (offerItem == null) {
        break missingId;
      }

      // organizeItem and organizePhoneText are required like the rest, so a layout without them
      // fails here rather than yielding a partial binding.
      id = R.id.organizeItem;
      LinearLayout organizeItem = ViewBindings.findChildViewById(rootView, id);
      if (organizeItem == null) {
        break missingId;
      }

      id = R.id.organizePhoneText;
      TextView organizePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (organizePhoneText == null) {
        break missingId;
      }

      id = R.id.paymentMethodsItem;
      LinearLayout paymentMethodsItem = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsItem == null) {
        break missingId;
      }

      id = R.id.rulesItem;
      LinearLayout rulesItem = ViewBindings.findChildViewById(rootView, id);
      if (rulesItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All thirteen views were found by this point; the cast still requires the inflated root to
      // be a LinearLayout.
      return new FragmentContactsUktusBinding((LinearLayout) rootView, addressItem, adminPhoneItem,
          adminPhoneText, appBarLayout, emailItem, emailText, helpdeskItem, offerItem, organizeItem,
          organizePhoneText, paymentMethodsItem, rulesItem, toolbar);
    }
    // Example: if organizePhoneText is the first missing id, the message is the fixed prefix
    // followed by a resource name of the form package:id/organizePhoneText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
