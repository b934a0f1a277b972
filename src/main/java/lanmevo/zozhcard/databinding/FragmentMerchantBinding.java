/*
 * Binds a layout whose root is itself a MerchantView, so the holder makes no child lookups and
 * bind only null-checks and casts the root. merchantView and getRoot return the same object.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanmevo.zozhcard.R;
import lanmevo.zozhcard.views.MerchantView;

public final class FragmentMerchantBinding implements ViewBinding {
  @NonNull
  private final MerchantView rootView;

  @NonNull
  public final MerchantView merchantView;

  private FragmentMerchantBinding(@NonNull MerchantView rootView,
      @NonNull MerchantView merchantView) {
    this.rootView = rootView;
    this.merchantView = merchantView;
  }

  @Override
  @NonNull
  public MerchantView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantBinding bind(@NonNull View rootView) {
    // The null check is explicit here because no findChildViewById call runs that could fail
    // first; a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a MerchantView, this cast throws ClassCastException.
    MerchantView merchantView = (MerchantView) rootView;

    return new FragmentMerchantBinding((MerchantView) rootView, merchantView);
  }
}
