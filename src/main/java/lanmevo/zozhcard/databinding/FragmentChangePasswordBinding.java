/*
 * Inflates the change-password layout and returns one object holding final references to its
 * LinearLayout root and twelve views beneath it, so callers use fields instead of repeated id
 * lookups. Both inflate overloads lead into bind, which looks up every required id below the root
 * and only then calls the private constructor, so no instance exists with a missing view. If a
 * view is missing, bind throws a NullPointerException naming that id. An instance holds only these
 * references, each assigned once and never changed.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final MaterialProgressBar changePasswordProgressBar;

  @NonNull
  public final FrameLayout changePasswordProgressBarLayout;

  @NonNull
  public final AppCompatEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final CardView inputFieldsLayout;

  @NonNull
  public final AppCompatEditText newPasswordEditText;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  @NonNull
  public final AppCompatEditText oldPasswordEditText;

  @NonNull
  public final TextInputLayout oldPasswordInputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button changePasswordButton,
      @NonNull MaterialProgressBar changePasswordProgressBar,
      @NonNull FrameLayout changePasswordProgressBarLayout,
      @NonNull AppCompatEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordInputLayout, @NonNull CardView inputFieldsLayout,
      @NonNull AppCompatEditText newPasswordEditText,
      @NonNull TextInputLayout newPasswordInputLayout,
      @NonNull AppCompatEditText oldPasswordEditText,
      @NonNull TextInputLayout oldPasswordInputLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordProgressBar = changePasswordProgressBar;
    this.changePasswordProgressBarLayout = changePasswordProgressBarLayout;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.inputFieldsLayout = inputFieldsLayout;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.oldPasswordEditText = oldPasswordEditText;
    this.oldPasswordInputLayout = oldPasswordInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attach is forced
    // to false so inflate returns the layout's own root rather than the parent; attaching is done
    // on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a view is missing the exception is thrown after the
    // root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names and checking stops at the first miss,
      // so if both appBarLayout and toolbar were absent only appBarLayout would be reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.changePasswordProgressBar;
      MaterialProgressBar changePasswordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordProgressBar == null) {
        break missingId;
      }

      id = R.id.changePasswordProgressBarLayout;
      FrameLayout changePasswordProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordProgressBarLayout == null) {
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

      id = R.id.inputFieldsLayout;
      CardView inputFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      AppCompatEditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordInputLayout;
      TextInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.oldPasswordEditText;
      AppCompatEditText oldPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordInputLayout;
      TextInputLayout oldPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, appBarLayout,
          changePasswordButton, changePasswordProgressBar, changePasswordProgressBarLayout,
          confirmPasswordEditText, confirmPasswordInputLayout, inputFieldsLayout,
          newPasswordEditText, newPasswordInputLayout, oldPasswordEditText, oldPasswordInputLayout,
          toolbar);
    }
    // id still holds the last id tried; for example, if only the toolbar is missing,
    // getResourceName returns a name of the form package:id/toolbar, and the message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
