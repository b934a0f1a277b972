/*
 * Wraps the registration screen's view tree in a holder of fifteen typed child views plus the
 * LinearLayout root. Creation goes through inflate, which inflates the layout and hands the root
 * to bind, or straight through bind on a view the caller already has. bind searches below the root
 * for each id in a fixed order and fails at the first absent view with a NullPointerException
 * naming its resource. The fields are final and public, so callers read and change the views
 * themselves; the holder adds nothing beyond the lookup.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import lanmevo.zozhcard.R;

/**
 * Holds the views of the registration layout so callers read fields instead of repeating
 * findViewById. Once an instance exists every field is non-null, because bind refuses to build one
 * while any of these views is absent.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Not exposed as a field: getRoot returns it, and bind obtains it by casting the passed view, so
   * the root of fragment_register must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial acceptInfoSwitch;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Each edit text has a matching TextInputLayout field, and the two are looked up separately by
   * their own ids, so both ids must be present for bind to succeed.
   */
  @NonNull
  public final AppCompatEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final TextView consentToProcessingText;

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
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final Button registerButton;

  /**
   * Declared as FrameLayout, so bind's assignment works only if the view with this id is a
   * FrameLayout or a subclass; any other class fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout registerProgressBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance exists only through bind. The parameter order matches the call at the
   * end of bind's lookup block.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial acceptInfoSwitch, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull TextView consentToProcessingText, @NonNull LinearLayout inputFieldsLayout,
      @NonNull AppCompatEditText loginEditText, @NonNull TextInputLayout loginInputLayout,
      @NonNull AppCompatEditText passwordEditText, @NonNull TextInputLayout passwordInputLayout,
      @NonNull AppCompatEditText phoneEditText, @NonNull TextInputLayout phoneInputLayout,
      @NonNull Button registerButton, @NonNull FrameLayout registerProgressBarLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.acceptInfoSwitch = acceptInfoSwitch;
    this.appBarLayout = appBarLayout;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.consentToProcessingText = consentToProcessingText;
    this.inputFieldsLayout = inputFieldsLayout;
    this.loginEditText = loginEditText;
    this.loginInputLayout = loginInputLayout;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.registerButton = registerButton;
    this.registerProgressBarLayout = registerProgressBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching; the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true the inflater would
    // return the parent and bind would search from the parent instead of the layout root. Passing
    // parent still lets the inflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces fifteen separate throw statements: any failed lookup breaks out,
    // and the code after the block throws once using whatever id was last assigned.
    missingId: {
      // Lookups run in alphabetical order of id name. If acceptInfoSwitch and toolbar were both
      // absent, the error would name acceptInfoSwitch, since the first break ends the search.
      id = R.id.acceptInfoSwitch;
      SwitchMaterial acceptInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (acceptInfoSwitch == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      AppCompatEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInputLayout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.consentToProcessingText;
      TextView consentToProcessingText = ViewBindings.findChildViewById(rootView, id);
      if (consentToProcessingText == null) {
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

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerProgressBarLayout;
      FrameLayout registerProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The cast of rootView is the last check and throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentRegisterBinding((LinearLayout) rootView, acceptInfoSwitch, appBarLayout,
          confirmPasswordEditText, confirmPasswordInputLayout, consentToProcessingText,
          inputFieldsLayout, loginEditText, loginInputLayout, passwordEditText,
          passwordInputLayout, phoneEditText, phoneInputLayout, registerButton,
          registerProgressBarLayout, toolbar);
    }
    // id still holds the value set just before the failed lookup, so getResourceName reports that
    // view in the form lanmevo.zozhcard:id/registerButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
