/*
 * Gives typed access to the password-restore screen: eleven child views found by id under a
 * LinearLayout root. inflate builds the tree from R.layout.fragment_restore_password and passes
 * its root to bind; bind can also be called directly on an existing tree. bind checks the views
 * one at a time and throws NullPointerException naming the first id it cannot find, so a holder is
 * never built half-filled.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_restore_password. The two radio buttons are children of
 * restoreTypeRadioGroup, whose checked id the fragment maps back to a restore type.
 */
public final class FragmentRestorePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout inputFieldsLayout;

  @NonNull
  public final AppCompatEditText loginEditText;

  @NonNull
  public final TextInputLayout loginInputLayout;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final Button restoreButton;

  /**
   * The two radio buttons and their group are held as three separate fields, each found by its own
   * id. bind requires all three, whatever their nesting in the layout.
   */
  @NonNull
  public final RadioButton restoreTypeLogin;

  @NonNull
  public final RadioButton restoreTypePhone;

  @NonNull
  public final RadioGroup restoreTypeRadioGroup;

  @NonNull
  public final TextView successText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind once all eleven lookups returned views; the assignments copy
   * references, not views.
   */
  private FragmentRestorePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout inputFieldsLayout,
      @NonNull AppCompatEditText loginEditText, @NonNull TextInputLayout loginInputLayout,
      @NonNull MaterialProgressBar progressBar, @NonNull Button restoreButton,
      @NonNull RadioButton restoreTypeLogin, @NonNull RadioButton restoreTypePhone,
      @NonNull RadioGroup restoreTypeRadioGroup, @NonNull TextView successText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.inputFieldsLayout = inputFieldsLayout;
    this.loginEditText = loginEditText;
    this.loginInputLayout = loginInputLayout;
    this.progressBar = progressBar;
    this.restoreButton = restoreButton;
    this.restoreTypeLogin = restoreTypeLogin;
    this.restoreTypePhone = restoreTypePhone;
    this.restoreTypeRadioGroup = restoreTypeRadioGroup;
    this.successText = successText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is left unattached and its XML layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, which bind needs
    // to cast to LinearLayout; attaching, when asked for, happens right after.
    View root = inflater.inflate(R.layout.fragment_restore_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestorePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every branch that finds null breaks to the throw below, with id naming that view. The return
    // inside the block runs only when no branch broke.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      Button restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      // The lookup searches all descendants of rootView, so these buttons are found even when
      // nested inside restoreTypeRadioGroup.
      id = R.id.restoreTypeLogin;
      RadioButton restoreTypeLogin = ViewBindings.findChildViewById(rootView, id);
      if (restoreTypeLogin == null) {
        break missingId;
      }

      id = R.id.restoreTypePhone;
      RadioButton restoreTypePhone = ViewBindings.findChildViewById(rootView, id);
      if (restoreTypePhone == null) {
        break missingId;
      }

      id = R.id.restoreTypeRadioGroup;
      RadioGroup restoreTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (restoreTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.successText;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root's type is not checked until here, so a root that is not a LinearLayout throws
      // ClassCastException after all lookups succeeded.
      return new FragmentRestorePasswordBinding((LinearLayout) rootView, appBarLayout,
          inputFieldsLayout, loginEditText, loginInputLayout, progressBar, restoreButton,
          restoreTypeLogin, restoreTypePhone, restoreTypeRadioGroup, successText, toolbar);
    }
    // Runs only after a break. For example, if successText is absent but every earlier view
    // exists, id holds R.id.successText and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
