/*
 * Inflates the settings screen and binds its views into typed, final fields. Most entries come in
 * pairs: a button-like view, plus a FrameLayout around it whose id carries the Layout suffix.
 * inflate passes the new tree to bind, which looks up every id in a fixed order. bind then either
 * constructs the binding or throws, naming the first id it could not find.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lanmevo.zozhcard.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutAppButton;

  /**
   * Found by its own id, separately from aboutAppButton, so removing either view from the layout
   * makes bind throw.
   */
  @NonNull
  public final FrameLayout aboutAppButtonLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as LinearLayout rather than TextView, unlike the other button fields, so code using it
   * cannot call TextView methods on it.
   */
  @NonNull
  public final LinearLayout autoLoginButton;

  @NonNull
  public final FrameLayout autoLoginButtonLayout;

  /**
   * Looked up independently of autoLoginButton, so the check box is reached directly, not through
   * the row that holds it.
   */
  @NonNull
  public final AppCompatCheckBox autoLoginCheckBox;

  @NonNull
  public final TextView changePasswordButton;

  @NonNull
  public final FrameLayout changePasswordButtonLayout;

  /**
   * Like autoLoginButton, a LinearLayout, with its label text bound separately as
   * defaultGlkNameText.
   */
  @NonNull
  public final LinearLayout defaultGlkButton;

  @NonNull
  public final FrameLayout defaultGlkButtonLayout;

  @NonNull
  public final TextView defaultGlkNameText;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final FrameLayout logoutButtonLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after all fourteen lookups have succeeded.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutAppButton,
      @NonNull FrameLayout aboutAppButtonLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout autoLoginButton, @NonNull FrameLayout autoLoginButtonLayout,
      @NonNull AppCompatCheckBox autoLoginCheckBox, @NonNull TextView changePasswordButton,
      @NonNull FrameLayout changePasswordButtonLayout, @NonNull LinearLayout defaultGlkButton,
      @NonNull FrameLayout defaultGlkButtonLayout, @NonNull TextView defaultGlkNameText,
      @NonNull TextView logoutButton, @NonNull FrameLayout logoutButtonLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aboutAppButton = aboutAppButton;
    this.aboutAppButtonLayout = aboutAppButtonLayout;
    this.appBarLayout = appBarLayout;
    this.autoLoginButton = autoLoginButton;
    this.autoLoginButtonLayout = autoLoginButtonLayout;
    this.autoLoginCheckBox = autoLoginCheckBox;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordButtonLayout = changePasswordButtonLayout;
    this.defaultGlkButton = defaultGlkButton;
    this.defaultGlkButtonLayout = defaultGlkButtonLayout;
    this.defaultGlkNameText = defaultGlkNameText;
    this.logoutButton = logoutButton;
    this.logoutButtonLayout = logoutButtonLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent is used only to generate layout params, and
    // attaching is done by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in this order, and the first null one ends the block with id still set to it.
    // For example, if both logoutButton and toolbar were absent, the error would name
    // logoutButton.
    missingId: {
      id = R.id.aboutAppButton;
      TextView aboutAppButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppButton == null) {
        break missingId;
      }

      id = R.id.aboutAppButtonLayout;
      FrameLayout aboutAppButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppButtonLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.autoLoginButton;
      LinearLayout autoLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (autoLoginButton == null) {
        break missingId;
      }

      id = R.id.autoLoginButtonLayout;
      FrameLayout autoLoginButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLoginButtonLayout == null) {
        break missingId;
      }

      id = R.id.autoLoginCheckBox;
      // findChildViewById's return type is inferred from this assignment, so a view of a different
      // class under this id throws ClassCastException instead of returning null.
      AppCompatCheckBox autoLoginCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoLoginCheckBox == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      TextView changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.changePasswordButtonLayout;
      FrameLayout changePasswordButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButtonLayout == null) {
        break missingId;
      }

      id = R.id.defaultGlkButton;
      LinearLayout defaultGlkButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultGlkButton == null) {
        break missingId;
      }

      id = R.id.defaultGlkButtonLayout;
      FrameLayout defaultGlkButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultGlkButtonLayout == null) {
        break missingId;
      }

      id = R.id.defaultGlkNameText;
      TextView defaultGlkNameText = ViewBindings.findChildViewById(rootView, id);
      if (defaultGlkNameText == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logoutButtonLayout;
      FrameLayout logoutButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutButtonLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root must be a LinearLayout, or the
      // cast throws.
      return new FragmentSettingsBinding((LinearLayout) rootView, aboutAppButton, aboutAppButtonLayout,
          appBarLayout, autoLoginButton, autoLoginButtonLayout, autoLoginCheckBox,
          changePasswordButton, changePasswordButtonLayout, defaultGlkButton,
          defaultGlkButtonLayout, defaultGlkNameText, logoutButton, logoutButtonLayout, toolbar);
    }
    // getResourceName converts the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
