/*
 * Wraps an inflated booking-order layout in an object whose fields point straight at its views:
 * the hotel, room, dates, adult count, order sum, the name, email and phone inputs, and the pay
 * button. Both inflate overloads end in bind, which is the only place an instance is built. bind
 * looks up every required id in a fixed order and stops at the first one not found, throwing with
 * that id's resource name. Otherwise it passes all views to the private constructor, and the
 * fields never change after that.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import lanmevo.zozhcard.R;

/**
 * Each public field is final and non-null once bind returns, so callers can use them without
 * lookup or null checks for as long as the inflated view tree lives.
 */
public final class FragmentBookingOrderBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; it is kept private and reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adultsCountLayout;

  @NonNull
  public final TextView adultsCountText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView dateFromText;

  @NonNull
  public final TextView dateToText;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final AppCompatEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextView hotelNameText;

  @NonNull
  public final CardView inputFieldsLayout;

  @NonNull
  public final AppCompatEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final TextView orderSumText;

  @NonNull
  public final Button payButton;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextView roomNameText;

  /**
   * This is a descendant found by its own id, separate from the LinearLayout that getRoot returns;
   * the two must not be confused when attaching or scrolling.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentBookingOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adultsCountLayout, @NonNull TextView adultsCountText,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView dateFromText,
      @NonNull TextView dateToText, @NonNull AppCompatEditText emailEditText,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull AppCompatEditText firstNameEditText,
      @NonNull TextInputLayout firstNameInputLayout, @NonNull TextView hotelNameText,
      @NonNull CardView inputFieldsLayout, @NonNull AppCompatEditText lastNameEditText,
      @NonNull TextInputLayout lastNameInputLayout, @NonNull TextView orderSumText,
      @NonNull Button payButton, @NonNull AppCompatEditText phoneEditText,
      @NonNull TextInputLayout phoneInputLayout, @NonNull TextView roomNameText,
      @NonNull ScrollView rootLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adultsCountLayout = adultsCountLayout;
    this.adultsCountText = adultsCountText;
    this.appBarLayout = appBarLayout;
    this.dateFromText = dateFromText;
    this.dateToText = dateToText;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.hotelNameText = hotelNameText;
    this.inputFieldsLayout = inputFieldsLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.orderSumText = orderSumText;
    this.payButton = payButton;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.roomNameText = roomNameText;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same top-level view the binding was built from, which a fragment would hand back
   * as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentBookingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view; attaching happens separately below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_booking_order, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingOrderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block; only a full pass reaches the return
    // inside, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.adultsCountLayout;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // view carries the id, which is what the check below relies on.
      LinearLayout adultsCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (adultsCountLayout == null) {
        break missingId;
      }

      id = R.id.adultsCountText;
      TextView adultsCountText = ViewBindings.findChildViewById(rootView, id);
      if (adultsCountText == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.dateFromText;
      TextView dateFromText = ViewBindings.findChildViewById(rootView, id);
      if (dateFromText == null) {
        break missingId;
      }

      id = R.id.dateToText;
      TextView dateToText = ViewBindings.findChildViewById(rootView, id);
      if (dateToText == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      AppCompatEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameInputLayout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.hotelNameText;
      TextView hotelNameText = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameText == null) {
        break missingId;
      }

      id = R.id.inputFieldsLayout;
      CardView inputFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsLayout == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      AppCompatEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameInputLayout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.orderSumText;
      TextView orderSumText = ViewBindings.findChildViewById(rootView, id);
      if (orderSumText == null) {
        break missingId;
      }

      id = R.id.payButton;
      // For example, if the layout had no payButton, id would hold R.id.payButton at this break,
      // and the message would end in its resource name, of the form package:id/payButton.
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.roomNameText;
      TextView roomNameText = ViewBindings.findChildViewById(rootView, id);
      if (roomNameText == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type would throw
      // ClassCastException here, even after every child was found.
      return new FragmentBookingOrderBinding((LinearLayout) rootView, adultsCountLayout,
          adultsCountText, appBarLayout, dateFromText, dateToText, emailEditText, emailInputLayout,
          firstNameEditText, firstNameInputLayout, hotelNameText, inputFieldsLayout, lastNameEditText,
          lastNameInputLayout, orderSumText, payButton, phoneEditText, phoneInputLayout,
          roomNameText, rootLayout, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable; it is reached only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
