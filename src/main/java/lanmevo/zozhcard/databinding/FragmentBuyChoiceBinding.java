/*
 * Holds final references to 23 views of the fragment_buy_choice layout under a LinearLayout root,
 * so callers reach them without repeated lookups. An instance comes from inflate, or from bind on
 * a view tree that already exists. inflate builds the view tree, attaches it to a parent only on
 * request, and passes the root to bind. bind checks each id in turn and either builds the binding
 * with every view present or throws NullPointerException naming the first one missing, so a
 * returned binding never holds a null view.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

/**
 * Final and holding only view references, so an instance is a fixed snapshot of one inflated
 * layout; a new layout needs a new bind call.
 */
public final class FragmentBuyChoiceBinding implements ViewBinding {
  /**
   * Top view of the layout, typed LinearLayout because bind casts its argument to that before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the private constructor from a lookup that bind
   * has already null-checked, so callers need no null checks of their own.
   */
  @NonNull
  public final CardView additionalParametersLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bankCardChoiceImage;

  @NonNull
  public final LinearLayout bankCardChoiceLayout;

  @NonNull
  public final RadioButton bankCardChoiceRadioButton;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final LinearLayout buyChoiceContentLayout;

  @NonNull
  public final MaterialProgressBar buyChoiceProgressBar;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView paymentSumText;

  @NonNull
  public final TextView paymentTotalSumText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout useZozhBonusesLayout;

  @NonNull
  public final SwitchMaterial useZozhBonusesSwitch;

  @NonNull
  public final TextView usedZozhBonusText;

  @NonNull
  public final LinearLayout usedZozhBonusesLayout;

  @NonNull
  public final AppCompatSpinner zozhAccountsSpinner;

  @NonNull
  public final ImageView zozhChoiceImage;

  @NonNull
  public final LinearLayout zozhChoiceLayout;

  @NonNull
  public final RadioButton zozhChoiceRadioButton;

  /**
   * Private, so instances come only from bind, which calls this only after all lookups succeed; it
   * stores the references without checking them again.
   */
  private FragmentBuyChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView additionalParametersLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView bankCardChoiceImage, @NonNull LinearLayout bankCardChoiceLayout,
      @NonNull RadioButton bankCardChoiceRadioButton, @NonNull Button buyButton,
      @NonNull LinearLayout buyChoiceContentLayout, @NonNull MaterialProgressBar buyChoiceProgressBar,
      @NonNull AppCompatEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull LinearLayout emailLayout, @NonNull TextView paymentSumText,
      @NonNull TextView paymentTotalSumText, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout useZozhBonusesLayout,
      @NonNull SwitchMaterial useZozhBonusesSwitch, @NonNull TextView usedZozhBonusText,
      @NonNull LinearLayout usedZozhBonusesLayout, @NonNull AppCompatSpinner zozhAccountsSpinner,
      @NonNull ImageView zozhChoiceImage, @NonNull LinearLayout zozhChoiceLayout,
      @NonNull RadioButton zozhChoiceRadioButton) {
    this.rootView = rootView;
    this.additionalParametersLayout = additionalParametersLayout;
    this.appBarLayout = appBarLayout;
    this.bankCardChoiceImage = bankCardChoiceImage;
    this.bankCardChoiceLayout = bankCardChoiceLayout;
    this.bankCardChoiceRadioButton = bankCardChoiceRadioButton;
    this.buyButton = buyButton;
    this.buyChoiceContentLayout = buyChoiceContentLayout;
    this.buyChoiceProgressBar = buyChoiceProgressBar;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.emailLayout = emailLayout;
    this.paymentSumText = paymentSumText;
    this.paymentTotalSumText = paymentTotalSumText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.useZozhBonusesLayout = useZozhBonusesLayout;
    this.useZozhBonusesSwitch = useZozhBonusesSwitch;
    this.usedZozhBonusText = usedZozhBonusText;
    this.usedZozhBonusesLayout = usedZozhBonusesLayout;
    this.zozhAccountsSpinner = zozhAccountsSpinner;
    this.zozhChoiceImage = zozhChoiceImage;
    this.zozhChoiceLayout = zozhChoiceLayout;
    this.zozhChoiceRadioButton = zozhChoiceRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, so for a binding built by inflate it is the freshly
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentBuyChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without layout params from any
    // container, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build the root's layout params for that container, while
    // false stops it from attaching; attaching happens below only on request and before bind, so a
    // failed bind still leaves the view added to parent.
    View root = inflater.inflate(R.layout.fragment_buy_choice, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so callers
      // passing true must pass a parent.
      parent.addView(root);
    }
    // bind does the lookups, so inflate throws the same exceptions bind does for a layout that
    // lacks one of these views.
    return bind(root);
  }

  @NonNull
  public static FragmentBuyChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so with several views missing only the earliest is
      // reported; e.g. if both appBarLayout and toolbar are absent, the message names
      // appBarLayout.
      id = R.id.additionalParametersLayout;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id; its generic result is assigned to CardView, so a view of another type with this id
      // throws ClassCastException rather than taking the break.
      CardView additionalParametersLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalParametersLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bankCardChoiceImage;
      ImageView bankCardChoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (bankCardChoiceImage == null) {
        break missingId;
      }

      id = R.id.bankCardChoiceLayout;
      LinearLayout bankCardChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankCardChoiceLayout == null) {
        break missingId;
      }

      id = R.id.bankCardChoiceRadioButton;
      RadioButton bankCardChoiceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (bankCardChoiceRadioButton == null) {
        break missingId;
      }

      id = R.id.buyButton;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buyChoiceContentLayout;
      LinearLayout buyChoiceContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyChoiceContentLayout == null) {
        break missingId;
      }

      id = R.id.buyChoiceProgressBar;
      MaterialProgressBar buyChoiceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buyChoiceProgressBar == null) {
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

      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.paymentSumText;
      TextView paymentSumText = ViewBindings.findChildViewById(rootView, id);
      if (paymentSumText == null) {
        break missingId;
      }

      id = R.id.paymentTotalSumText;
      TextView paymentTotalSumText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalSumText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.useZozhBonusesLayout;
      LinearLayout useZozhBonusesLayout = ViewBindings.findChildViewById(rootView, id);
      if (useZozhBonusesLayout == null) {
        break missingId;
      }

      id = R.id.useZozhBonusesSwitch;
      SwitchMaterial useZozhBonusesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useZozhBonusesSwitch == null) {
        break missingId;
      }

      id = R.id.usedZozhBonusText;
      TextView usedZozhBonusText = ViewBindings.findChildViewById(rootView, id);
      if (usedZozhBonusText == null) {
        break missingId;
      }

      id = R.id.usedZozhBonusesLayout;
      LinearLayout usedZozhBonusesLayout = ViewBindings.findChildViewById(rootView, id);
      if (usedZozhBonusesLayout == null) {
        break missingId;
      }

      id = R.id.zozhAccountsSpinner;
      AppCompatSpinner zozhAccountsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (zozhAccountsSpinner == null) {
        break missingId;
      }

      id = R.id.zozhChoiceImage;
      ImageView zozhChoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (zozhChoiceImage == null) {
        break missingId;
      }

      id = R.id.zozhChoiceLayout;
      LinearLayout zozhChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (zozhChoiceLayout == null) {
        break missingId;
      }

      // Last lookup; a view added to this binding needs its own step in this block, plus a field,
      // a constructor parameter and a matching argument in the call below, all in the same order.
      id = R.id.zozhChoiceRadioButton;
      RadioButton zozhChoiceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (zozhChoiceRadioButton == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found a view; the cast runs after them, so a root that is
      // not a LinearLayout throws ClassCastException only when every id is present.
      return new FragmentBuyChoiceBinding((LinearLayout) rootView, additionalParametersLayout,
          appBarLayout, bankCardChoiceImage, bankCardChoiceLayout, bankCardChoiceRadioButton,
          buyButton, buyChoiceContentLayout, buyChoiceProgressBar, emailEditText, emailInputLayout,
          emailLayout, paymentSumText, paymentTotalSumText, scrollView, toolbar,
          useZozhBonusesLayout, useZozhBonusesSwitch, usedZozhBonusText, usedZozhBonusesLayout,
          zozhAccountsSpinner, zozhChoiceImage, zozhChoiceLayout, zozhChoiceRadioButton);
    }
    // getResourceName gives the full name, e.g. "lanmevo.zozhcard:id/buyButton", so the message
    // reads "Missing required view with ID: lanmevo.zozhcard:id/buyButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Every exit from the labelled block ends in this throw, so bind never returns null and never
    // returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
