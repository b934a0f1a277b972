/*
 * Binds the fragment_certificates_main layout to typed references for its toolbar, app bar, scroll
 * view, progress layout and two button entries, each with a LinearLayout. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each of the eight views by id and
 * throws a NullPointerException naming the first one it cannot find; only if all are found does
 * the private constructor store them.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lanmevo.zozhcard.R;

public final class FragmentCertificatesMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The activation and buy entries are TextViews, each with a separate LinearLayout under its own
   * id, and all four must be present for bind to succeed.
   */
  @NonNull
  public final TextView activateCertificateButton;

  @NonNull
  public final LinearLayout activateCertificateButtonLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView buyCertificateButton;

  @NonNull
  public final LinearLayout buyCertificateButtonLayout;

  /**
   * Layout for certificate progress. bind only requires it to exist and sets nothing on it.
   */
  @NonNull
  public final LinearLayout certificateProgressLayout;

  /**
   * Scroll view found under the LinearLayout root, not the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCertificatesMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activateCertificateButton,
      @NonNull LinearLayout activateCertificateButtonLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView buyCertificateButton, @NonNull LinearLayout buyCertificateButtonLayout,
      @NonNull LinearLayout certificateProgressLayout, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activateCertificateButton = activateCertificateButton;
    this.activateCertificateButtonLayout = activateCertificateButtonLayout;
    this.appBarLayout = appBarLayout;
    this.buyCertificateButton = buyCertificateButton;
    this.buyCertificateButtonLayout = buyCertificateButtonLayout;
    this.certificateProgressLayout = certificateProgressLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificatesMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificatesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_certificates_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all eight views. The cast in the return happens after
   * every lookup succeeds.
   */
  @NonNull
  public static FragmentCertificatesMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is then reported.
    int id;
    // Lookups run in field order and the first missing one sets the reported id, for example
    // "lanmevo.zozhcard:id/scrollView" if the scroll view is absent. Any new lookup must assign id
    // before searching.
    missingId: {
      id = R.id.activateCertificateButton;
      TextView activateCertificateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateCertificateButton == null) {
        break missingId;
      }

      id = R.id.activateCertificateButtonLayout;
      LinearLayout activateCertificateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateCertificateButtonLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buyCertificateButton;
      TextView buyCertificateButton = ViewBindings.findChildViewById(rootView, id);
      if (buyCertificateButton == null) {
        break missingId;
      }

      id = R.id.buyCertificateButtonLayout;
      LinearLayout buyCertificateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyCertificateButtonLayout == null) {
        break missingId;
      }

      id = R.id.certificateProgressLayout;
      LinearLayout certificateProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateProgressLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Uses the same id name as the toolbar in the order binding, but each binding searches only
      // the tree under its own rootView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views, and the root is cast to LinearLayout
      // here.
      return new FragmentCertificatesMainBinding((LinearLayout) rootView, activateCertificateButton,
          activateCertificateButtonLayout, appBarLayout, buyCertificateButton,
          buyCertificateButtonLayout, certificateProgressLayout, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name is appended with concat, and the throw means the binding never exists
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
