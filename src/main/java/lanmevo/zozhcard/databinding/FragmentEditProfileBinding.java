/*
 * Binds the twelve views of fragment_edit_profile to final fields of one object, looked up once
 * instead of on each use. Both inflate overloads go through the three-argument form, which
 * inflates without attaching, adds the root to the parent on request and calls bind. bind checks
 * ids in alphabetical order. On the first one that has no view it throws NullPointerException with
 * that id's resource name; otherwise it casts the root to LinearLayout and builds the instance.
 * Fields are never reassigned after construction.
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
import com.google.android.material.textfield.TextInputLayout;

import lanmevo.zozhcard.R;

/**
 * Holds the views of the edit-profile layout so callers read fields instead of repeating
 * findViewById. Once an instance exists every field is non-null, because bind refuses to build one
 * while any of these views is absent.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatEditText birthdayEditText;

  @NonNull
  public final TextView consentToProcessingText;

  @NonNull
  public final FrameLayout editProfileProgressBarLayout;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final AppCompatEditText firstNameEditText;

  @NonNull
  public final LinearLayout inputFieldsLayout;

  @NonNull
  public final AppCompatEditText lastNameEditText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final AppCompatEditText secondNameEditText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind supplies every argument after its own null check.
   */
  private FragmentEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatEditText birthdayEditText,
      @NonNull TextView consentToProcessingText,
      @NonNull FrameLayout editProfileProgressBarLayout,
      @NonNull AppCompatEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull AppCompatEditText firstNameEditText, @NonNull LinearLayout inputFieldsLayout,
      @NonNull AppCompatEditText lastNameEditText, @NonNull Button saveButton,
      @NonNull AppCompatEditText secondNameEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.birthdayEditText = birthdayEditText;
    this.consentToProcessingText = consentToProcessingText;
    this.editProfileProgressBarLayout = editProfileProgressBarLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.firstNameEditText = firstNameEditText;
    this.inputFieldsLayout = inputFieldsLayout;
    this.lastNameEditText = lastNameEditText;
    this.saveButton = saveButton;
    this.secondNameEditText = secondNameEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding's View-typed getRoot with the narrower LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached and without
    // layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because the inflater would otherwise
    // return parent instead of the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // A null parent with attachToParent true throws at addView, so bind is never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup leave the block in one jump to the shared error code, and
    // id, declared outside, keeps the value of the failed step.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.birthdayEditText;
      AppCompatEditText birthdayEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEditText == null) {
        break missingId;
      }

      id = R.id.consentToProcessingText;
      TextView consentToProcessingText = ViewBindings.findChildViewById(rootView, id);
      if (consentToProcessingText == null) {
        break missingId;
      }

      id = R.id.editProfileProgressBarLayout;
      FrameLayout editProfileProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileProgressBarLayout == null) {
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

      id = R.id.firstNameEditText;
      AppCompatEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      // For example, with inputFieldsLayout and saveButton both absent, the seven earlier checks
      // pass, the break happens here, and the message names inputFieldsLayout; saveButton is never
      // looked up.
      id = R.id.inputFieldsLayout;
      LinearLayout inputFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsLayout == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      AppCompatEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.secondNameEditText;
      AppCompatEditText secondNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondNameEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached once all twelve views were found; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new FragmentEditProfileBinding((LinearLayout) rootView, appBarLayout,
          birthdayEditText, consentToProcessingText, editProfileProgressBarLayout, emailEditText,
          emailInputLayout, firstNameEditText, inputFieldsLayout, lastNameEditText, saveButton,
          secondNameEditText, toolbar);
    }
    // getResourceName converts the int held in id into its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
