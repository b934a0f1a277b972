/*
 * Inflates the view_merchant layout straight into a required parent and binds the parent itself,
 * exposing the WebView it now contains. Unlike a detached inflate, the binding's root is the
 * caller's container, not a view created from the layout.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ViewMerchantBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView webView;

  private ViewMerchantBinding(@NonNull final View rootView, @NonNull final WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and bind must search parent to find webView.
    inflater.inflate(R.layout.view_merchant, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMerchantBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      final WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any container type works as the root.
      return new ViewMerchantBinding(rootView, webView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
