/*
 * Binds the fragment_certificate_order layout to thirty-one typed, non-null view fields for an
 * order form: an amount input, buy-for-self and buy-for-gift groups of text inputs, a
 * congratulation input, sum labels, tabs, a toolbar and a buy button. Both inflate overloads
 * inflate the layout and pass its root to bind, and callers may also call bind on a view they
 * inflated themselves. bind looks up every view by id in a fixed order and calls the private
 * constructor only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id. The root must be a LinearLayout, as bind casts it.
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

import com.github.joelarmah.currency.CurrencyEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import lanmevo.zozhcard.R;

public final class FragmentCertificateOrderBinding implements ViewBinding {
  /**
   * Holds the inflated layout root. It is private and reached through getRoot, which returns it
   * typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Amount input of the currency library's CurrencyEditText type. bind fails if no view has this
   * id, so the field is never null once the binding exists.
   */
  @NonNull
  public final CurrencyEditText amountEditText;

  /**
   * Wrapper layout for the amount input. Like every TextInputLayout here, it is found under its
   * own id, separate from the edit text it wraps, so both views of each pair must be present for
   * bind to succeed.
   */
  @NonNull
  public final TextInputLayout amountInputField;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buyButton;

  /**
   * Card for the gift inputs. The twelve gift input fields below are looked up from the whole
   * root, not from inside this card, so bind does not check that they are nested in it.
   */
  @NonNull
  public final CardView buyForGiftFields;

  @NonNull
  public final AppCompatEditText buyForGiftRecipientEmailEditText;

  @NonNull
  public final TextInputLayout buyForGiftRecipientEmailInputField;

  @NonNull
  public final AppCompatEditText buyForGiftRecipientNameEditText;

  @NonNull
  public final TextInputLayout buyForGiftRecipientNameInputField;

  @NonNull
  public final AppCompatEditText buyForGiftRecipientPhoneEditText;

  @NonNull
  public final TextInputLayout buyForGiftRecipientPhoneInputField;

  @NonNull
  public final AppCompatEditText buyForGiftSenderEmailEditText;

  @NonNull
  public final TextInputLayout buyForGiftSenderEmailInputField;

  @NonNull
  public final AppCompatEditText buyForGiftSenderNameEditText;

  @NonNull
  public final TextInputLayout buyForGiftSenderNameInputField;

  @NonNull
  public final AppCompatEditText buyForGiftSenderPhoneEditText;

  @NonNull
  public final TextInputLayout buyForGiftSenderPhoneInputField;

  @NonNull
  public final AppCompatEditText buyForSelfEmailEditText;

  @NonNull
  public final TextInputLayout buyForSelfEmailInputField;

  /**
   * Card for the buy-for-self inputs. As with the gift card, the six self input fields are located
   * relative to the root view rather than this card.
   */
  @NonNull
  public final CardView buyForSelfFields;

  @NonNull
  public final AppCompatEditText buyForSelfNameEditText;

  @NonNull
  public final TextInputLayout buyForSelfNameInputField;

  @NonNull
  public final AppCompatEditText buyForSelfPhoneEditText;

  @NonNull
  public final TextInputLayout buyForSelfPhoneInputField;

  /**
   * Congratulation text input. bind requires both it and the TextInputLayout that follows to
   * exist.
   */
  @NonNull
  public final AppCompatEditText congratulationTextEditText;

  @NonNull
  public final TextInputLayout congratulationTextInputField;

  /**
   * orderSumText and sumText are two separate TextViews with distinct ids, and both must be
   * present.
   */
  @NonNull
  public final TextView orderSumText;

  /**
   * Scroll view found inside the root. Despite its name it is not the binding root, which is the
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final TextView sumText;

  /**
   * Tab strip from the Material library, looked up like the other views. bind attaches no tabs or
   * listeners to it.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes a view for every parameter only after
   * each lookup has succeeded. The constructor itself does no checking.
   */
  private FragmentCertificateOrderBinding(@NonNull LinearLayout rootView,
      @NonNull CurrencyEditText amountEditText, @NonNull TextInputLayout amountInputField,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buyButton,
      @NonNull CardView buyForGiftFields, @NonNull AppCompatEditText buyForGiftRecipientEmailEditText,
      @NonNull TextInputLayout buyForGiftRecipientEmailInputField,
      @NonNull AppCompatEditText buyForGiftRecipientNameEditText,
      @NonNull TextInputLayout buyForGiftRecipientNameInputField,
      @NonNull AppCompatEditText buyForGiftRecipientPhoneEditText,
      @NonNull TextInputLayout buyForGiftRecipientPhoneInputField,
      @NonNull AppCompatEditText buyForGiftSenderEmailEditText,
      @NonNull TextInputLayout buyForGiftSenderEmailInputField,
      @NonNull AppCompatEditText buyForGiftSenderNameEditText,
      @NonNull TextInputLayout buyForGiftSenderNameInputField,
      @NonNull AppCompatEditText buyForGiftSenderPhoneEditText,
      @NonNull TextInputLayout buyForGiftSenderPhoneInputField,
      @NonNull AppCompatEditText buyForSelfEmailEditText,
      @NonNull TextInputLayout buyForSelfEmailInputField, @NonNull CardView buyForSelfFields,
      @NonNull AppCompatEditText buyForSelfNameEditText,
      @NonNull TextInputLayout buyForSelfNameInputField,
      @NonNull AppCompatEditText buyForSelfPhoneEditText,
      @NonNull TextInputLayout buyForSelfPhoneInputField,
      @NonNull AppCompatEditText congratulationTextEditText,
      @NonNull TextInputLayout congratulationTextInputField, @NonNull TextView orderSumText,
      @NonNull ScrollView rootLayout, @NonNull TextView sumText, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.amountInputField = amountInputField;
    this.appBarLayout = appBarLayout;
    this.buyButton = buyButton;
    this.buyForGiftFields = buyForGiftFields;
    this.buyForGiftRecipientEmailEditText = buyForGiftRecipientEmailEditText;
    this.buyForGiftRecipientEmailInputField = buyForGiftRecipientEmailInputField;
    this.buyForGiftRecipientNameEditText = buyForGiftRecipientNameEditText;
    this.buyForGiftRecipientNameInputField = buyForGiftRecipientNameInputField;
    this.buyForGiftRecipientPhoneEditText = buyForGiftRecipientPhoneEditText;
    this.buyForGiftRecipientPhoneInputField = buyForGiftRecipientPhoneInputField;
    this.buyForGiftSenderEmailEditText = buyForGiftSenderEmailEditText;
    this.buyForGiftSenderEmailInputField = buyForGiftSenderEmailInputField;
    this.buyForGiftSenderNameEditText = buyForGiftSenderNameEditText;
    this.buyForGiftSenderNameInputField = buyForGiftSenderNameInputField;
    this.buyForGiftSenderPhoneEditText = buyForGiftSenderPhoneEditText;
    this.buyForGiftSenderPhoneInputField = buyForGiftSenderPhoneInputField;
    this.buyForSelfEmailEditText = buyForSelfEmailEditText;
    this.buyForSelfEmailInputField = buyForSelfEmailInputField;
    this.buyForSelfFields = buyForSelfFields;
    this.buyForSelfNameEditText = buyForSelfNameEditText;
    this.buyForSelfNameInputField = buyForSelfNameInputField;
    this.buyForSelfPhoneEditText = buyForSelfPhoneEditText;
    this.buyForSelfPhoneInputField = buyForSelfPhoneInputField;
    this.congratulationTextEditText = congratulationTextEditText;
    this.congratulationTextInputField = congratulationTextInputField;
    this.orderSumText = orderSumText;
    this.rootLayout = rootLayout;
    this.sumText = sumText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout root that bind received. Every public field is a view found under
   * this root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters from the XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
    // itself rather than the parent. The parent, if given, only supplies layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_certificate_order, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, which must be a LinearLayout. The result is built with a
   * cast that throws ClassCastException otherwise, and that cast runs only after all lookups pass.
   */
  @NonNull
  public static FragmentCertificateOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is then reported.
    int id;
    // The labeled block runs the lookups in field order. The return at its end is the only exit
    // without a break, so code after the block runs only when some view is missing, and id then
    // holds that view's id.
    missingId: {
      id = R.id.amountEditText;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none has it. The result is assigned to the declared type without a check, so a
      // view of another class under this id fails with a ClassCastException rather than a null.
      CurrencyEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountInputField;
      TextInputLayout amountInputField = ViewBindings.findChildViewById(rootView, id);
      if (amountInputField == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buyButton;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // Both card containers are required even though each holds a different set of inputs, so a
      // layout lacking either card cannot be bound.
      id = R.id.buyForGiftFields;
      CardView buyForGiftFields = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftFields == null) {
        break missingId;
      }

      id = R.id.buyForGiftRecipientEmailEditText;
      AppCompatEditText buyForGiftRecipientEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftRecipientEmailEditText == null) {
        break missingId;
      }

      id = R.id.buyForGiftRecipientEmailInputField;
      TextInputLayout buyForGiftRecipientEmailInputField = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftRecipientEmailInputField == null) {
        break missingId;
      }

      id = R.id.buyForGiftRecipientNameEditText;
      AppCompatEditText buyForGiftRecipientNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftRecipientNameEditText == null) {
        break missingId;
      }

      id = R.id.buyForGiftRecipientNameInputField;
      TextInputLayout buyForGiftRecipientNameInputField = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftRecipientNameInputField == null) {
        break missingId;
      }

      id = R.id.buyForGiftRecipientPhoneEditText;
      AppCompatEditText buyForGiftRecipientPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftRecipientPhoneEditText == null) {
        break missingId;
      }

      id = R.id.buyForGiftRecipientPhoneInputField;
      TextInputLayout buyForGiftRecipientPhoneInputField = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftRecipientPhoneInputField == null) {
        break missingId;
      }

      id = R.id.buyForGiftSenderEmailEditText;
      AppCompatEditText buyForGiftSenderEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftSenderEmailEditText == null) {
        break missingId;
      }

      id = R.id.buyForGiftSenderEmailInputField;
      TextInputLayout buyForGiftSenderEmailInputField = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftSenderEmailInputField == null) {
        break missingId;
      }

      id = R.id.buyForGiftSenderNameEditText;
      AppCompatEditText buyForGiftSenderNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftSenderNameEditText == null) {
        break missingId;
      }

      id = R.id.buyForGiftSenderNameInputField;
      TextInputLayout buyForGiftSenderNameInputField = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftSenderNameInputField == null) {
        break missingId;
      }

      id = R.id.buyForGiftSenderPhoneEditText;
      AppCompatEditText buyForGiftSenderPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftSenderPhoneEditText == null) {
        break missingId;
      }

      id = R.id.buyForGiftSenderPhoneInputField;
      TextInputLayout buyForGiftSenderPhoneInputField = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftSenderPhoneInputField == null) {
        break missingId;
      }

      id = R.id.buyForSelfEmailEditText;
      AppCompatEditText buyForSelfEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (buyForSelfEmailEditText == null) {
        break missingId;
      }

      id = R.id.buyForSelfEmailInputField;
      TextInputLayout buyForSelfEmailInputField = ViewBindings.findChildViewById(rootView, id);
      if (buyForSelfEmailInputField == null) {
        break missingId;
      }

      id = R.id.buyForSelfFields;
      CardView buyForSelfFields = ViewBindings.findChildViewById(rootView, id);
      if (buyForSelfFields == null) {
        break missingId;
      }

      id = R.id.buyForSelfNameEditText;
      AppCompatEditText buyForSelfNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (buyForSelfNameEditText == null) {
        break missingId;
      }

      id = R.id.buyForSelfNameInputField;
      TextInputLayout buyForSelfNameInputField = ViewBindings.findChildViewById(rootView, id);
      if (buyForSelfNameInputField == null) {
        break missingId;
      }

      id = R.id.buyForSelfPhoneEditText;
      AppCompatEditText buyForSelfPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (buyForSelfPhoneEditText == null) {
        break missingId;
      }

      id = R.id.buyForSelfPhoneInputField;
      TextInputLayout buyForSelfPhoneInputField = ViewBindings.findChildViewById(rootView, id);
      if (buyForSelfPhoneInputField == null) {
        break missingId;
      }

      id = R.id.congratulationTextEditText;
      AppCompatEditText congratulationTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (congratulationTextEditText == null) {
        break missingId;
      }

      id = R.id.congratulationTextInputField;
      TextInputLayout congratulationTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (congratulationTextInputField == null) {
        break missingId;
      }

      id = R.id.orderSumText;
      TextView orderSumText = ViewBindings.findChildViewById(rootView, id);
      if (orderSumText == null) {
        break missingId;
      }

      // Looks up the inner ScrollView, which is distinct from the LinearLayout root checked by the
      // cast below.
      id = R.id.rootLayout;
      ScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sumText;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Last lookup. If the toolbar is the only missing view, id ends as R.id.toolbar, which
      // produces the example name in the comment below.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned views. Arguments follow the
      // constructor's order, which matches the field order; swapping two of the same type would
      // still compile but bind the wrong views.
      return new FragmentCertificateOrderBinding((LinearLayout) rootView, amountEditText,
          amountInputField, appBarLayout, buyButton, buyForGiftFields,
          buyForGiftRecipientEmailEditText, buyForGiftRecipientEmailInputField,
          buyForGiftRecipientNameEditText, buyForGiftRecipientNameInputField,
          buyForGiftRecipientPhoneEditText, buyForGiftRecipientPhoneInputField,
          buyForGiftSenderEmailEditText, buyForGiftSenderEmailInputField,
          buyForGiftSenderNameEditText, buyForGiftSenderNameInputField,
          buyForGiftSenderPhoneEditText, buyForGiftSenderPhoneInputField, buyForSelfEmailEditText,
          buyForSelfEmailInputField, buyForSelfFields, buyForSelfNameEditText,
          buyForSelfNameInputField, buyForSelfPhoneEditText, buyForSelfPhoneInputField,
          congratulationTextEditText, congratulationTextInputField, orderSumText, rootLayout, sumText,
          tabLayout, toolbar);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "lanmevo.zozhcard:id/toolbar" when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never see a partly
    // bound object. Only the first missing id is named, and adding that view may expose the next
    // missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
