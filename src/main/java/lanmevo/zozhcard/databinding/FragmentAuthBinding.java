/*
 * Gives typed access to the views of fragment_auth: twelve looked up directly plus a nested
 * binding for the social icons bar. Either inflate overload inflates without attaching, optionally
 * adds the root to the parent, then calls bind. bind checks ids in alphabetical order and stops at
 * the first absent one with a NullPointerException that names it. It hands the bar's view to
 * LayoutSocialIconsBinding.bind before checking the toolbar. The result stores only final
 * references, so reading a field costs no lookup.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_auth, with the included social icons bar wrapped in its own
 * binding. Built only by bind, after every lookup succeeds.
 */
public final class FragmentAuthBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; getRoot is its only way out, as ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button authButton;

  @NonNull
  public final RecyclerView bannersRecyclerView;

  @NonNull
  public final LinearLayout inputFieldsLayout;

  @NonNull
  public final AppCompatEditText loginEditText;

  @NonNull
  public final TextInputLayout loginInputLayout;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final TextView restorePasswordButton;

  /**
   * A binding over the included bar's root rather than a view itself. The icons are reached
   * through this object, and its root through getRoot().
   */
  @NonNull
  public final LayoutSocialIconsBinding socialBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the nested binding rather than the bar's raw view, so socialBar's type differs from
   * what the id lookup returned.
   */
  private FragmentAuthBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button authButton, @NonNull RecyclerView bannersRecyclerView,
      @NonNull LinearLayout inputFieldsLayout, @NonNull AppCompatEditText loginEditText,
      @NonNull TextInputLayout loginInputLayout, @NonNull AppCompatEditText passwordEditText,
      @NonNull TextInputLayout passwordInputLayout, @NonNull MaterialProgressBar progressBar,
      @NonNull TextView registerButton, @NonNull TextView restorePasswordButton,
      @NonNull LayoutSocialIconsBinding socialBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.authButton = authButton;
    this.bannersRecyclerView = bannersRecyclerView;
    this.inputFieldsLayout = inputFieldsLayout;
    this.loginEditText = loginEditText;
    this.loginInputLayout = loginInputLayout;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.progressBar = progressBar;
    this.registerButton = registerButton;
    this.restorePasswordButton = restorePasswordButton;
    this.socialBar = socialBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes have nothing to build parameters from, so the
    // caller must set them or add the root to a container that does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout parameters be generated for the root, while false keeps the
    // inflater from attaching. Attaching is done separately below so that bind always receives the
    // layout's own root rather than the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it naming the view that failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.authButton;
      Button authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.bannersRecyclerView;
      RecyclerView bannersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannersRecyclerView == null) {
        break missingId;
      }

      id = R.id.inputFieldsLayout;
      LinearLayout inputFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsLayout == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      AppCompatEditText loginEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.loginInputLayout;
      TextInputLayout loginInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      AppCompatEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      // For example, if progressBar is absent, the first eight checks pass, id becomes
      // R.id.progressBar, and the break skips the remaining lookups including the social bar, so
      // the error names progressBar.
      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registerButton;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.restorePasswordButton;
      TextView restorePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePasswordButton == null) {
        break missingId;
      }

      id = R.id.socialBar;
      // Fetched as a plain View because only its id is needed here. Its typed children are
      // resolved by the nested binding.
      View socialBar = ViewBindings.findChildViewById(rootView, id);
      if (socialBar == null) {
        break missingId;
      }
      // Not null-checked here: anything this nested bind throws propagates directly and bypasses
      // the missingId handling, so a problem inside the bar surfaces before a missing toolbar
      // would.
      LayoutSocialIconsBinding binding_socialBar = LayoutSocialIconsBinding.bind(socialBar);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructed only after the toolbar check; if the toolbar is missing, binding_socialBar has
      // already been built and is dropped along with the exception.
      return new FragmentAuthBinding((LinearLayout) rootView, appBarLayout, authButton,
          bannersRecyclerView, inputFieldsLayout, loginEditText, loginInputLayout,
          passwordEditText, passwordInputLayout, progressBar, registerButton,
          restorePasswordButton, binding_socialBar, toolbar);
    }
    // getResourceName gives the full name of the id, which is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
