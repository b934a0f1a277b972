/*
 * Inflates the charge layout and collects nine typed references to its parts, one of them a nested
 * binding for an included spinner layout rather than a view. The inflate overloads lead into bind,
 * which resolves each id below the root and passes the results to the private constructor. If an
 * id cannot be found, bind throws a NullPointerException naming the first missing one. All fields
 * are final and assigned once.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.joelarmah.currency.CurrencyEditText;
import com.google.android.material.appbar.AppBarLayout;

import lanmevo.zozhcard.R;

public final class FragmentChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CurrencyEditText amountEditText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button chargeButton;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final TextView orderSumText;

  /**
   * Unlike the other fields this is a binding object, not a view, so the spinner's own views are
   * reached through it.
   */
  @NonNull
  public final ItemZozhCardSpinnerBinding spinnerLayout;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final RecyclerView textualBannersRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentChargeBinding(@NonNull LinearLayout rootView,
      @NonNull CurrencyEditText amountEditText, @NonNull AppBarLayout appBarLayout,
      @NonNull Button chargeButton, @NonNull TextView commissionText,
      @NonNull TextView orderSumText, @NonNull ItemZozhCardSpinnerBinding spinnerLayout,
      @NonNull TextView sumText, @NonNull RecyclerView textualBannersRecyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.appBarLayout = appBarLayout;
    this.chargeButton = chargeButton;
    this.commissionText = commissionText;
    this.orderSumText = orderSumText;
    this.spinnerLayout = spinnerLayout;
    this.sumText = sumText;
    this.textualBannersRecyclerView = textualBannersRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.amountEditText;
      CurrencyEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chargeButton;
      Button chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      id = R.id.commissionText;
      TextView commissionText = ViewBindings.findChildViewById(rootView, id);
      if (commissionText == null) {
        break missingId;
      }

      id = R.id.orderSumText;
      TextView orderSumText = ViewBindings.findChildViewById(rootView, id);
      if (orderSumText == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      // The included layout is fetched as a plain View, because its own binding class resolves the
      // views inside it.
      View spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }
      // This runs right after the null check and before the later lookups; any exception thrown by
      // ItemZozhCardSpinnerBinding.bind propagates from this call and skips the message built
      // below.
      ItemZozhCardSpinnerBinding binding_spinnerLayout = ItemZozhCardSpinnerBinding.bind(spinnerLayout);

      id = R.id.sumText;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.textualBannersRecyclerView;
      RecyclerView textualBannersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (textualBannersRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new FragmentChargeBinding((LinearLayout) rootView, amountEditText, appBarLayout,
          chargeButton, commissionText, orderSumText, binding_spinnerLayout, sumText,
          textualBannersRecyclerView, toolbar);
    }
    // Example: if only sumText is absent, id equals R.id.sumText, and the message ends with a
    // resource name of the form package:id/sumText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
