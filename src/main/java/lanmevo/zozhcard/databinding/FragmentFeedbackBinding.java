/*
 * Inflates R.layout.fragment_feedback and binds thirteen descendants, found by id, to final
 * fields, or throws naming the first id that is missing. The form's text fields come in pairs:
 * each AppCompatEditText is bound on its own, next to the TextInputLayout that wraps it. Text is
 * read from one, and hint or error state is set on the other. Besides the pairs, the binding holds
 * the form container, the send button, a progress bar and the app bar with its toolbar. Nothing
 * here reads input, validates it or changes visibility.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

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
 * Holds the views of R.layout.fragment_feedback: four input fields, each inside its
 * TextInputLayout, the send button and the progress bar shown while sending.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Read the entered text from this view. The TextInputLayout field below is the one that shows
   * the hint and error for it.
   */
  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputField;

  /**
   * The form's own container, a LinearLayout distinct from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final TextInputLayout nameInputField;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputField;

  /**
   * A MaterialProgressBar, a ProgressBar subclass from the materialprogressbar library. Show and
   * hide it with the ordinary View visibility calls.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final AppCompatEditText textEditText;

  @NonNull
  public final TextInputLayout textInputField;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatEditText emailEditText,
      @NonNull TextInputLayout emailInputField, @NonNull LinearLayout formLayout,
      @NonNull AppCompatEditText nameEditText, @NonNull TextInputLayout nameInputField,
      @NonNull AppCompatEditText phoneEditText, @NonNull TextInputLayout phoneInputField,
      @NonNull MaterialProgressBar progressBar, @NonNull Button sendButton,
      @NonNull AppCompatEditText textEditText, @NonNull TextInputLayout textInputField,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emailEditText = emailEditText;
    this.emailInputField = emailInputField;
    this.formLayout = formLayout;
    this.nameEditText = nameEditText;
    this.nameInputField = nameInputField;
    this.phoneEditText = phoneEditText;
    this.phoneInputField = phoneInputField;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
    this.textEditText = textEditText;
    this.textInputField = textInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater. With true it would return parent, and bind would
    // then look for these ids under the wrong view and cast it. parent still lends layout params.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id on the missing view. Example:
    // if R.id.sendButton were absent, the nine lookups before it succeed, id becomes
    // R.id.sendButton, and the exception names it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Edit texts and their TextInputLayouts are looked up as separate views, so the layout must
      // give both an id. Losing either id fails the whole bind.
      id = R.id.emailEditText;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputField;
      TextInputLayout emailInputField = ViewBindings.findChildViewById(rootView, id);
      if (emailInputField == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameInputField;
      TextInputLayout nameInputField = ViewBindings.findChildViewById(rootView, id);
      if (nameInputField == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputField;
      TextInputLayout phoneInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputField == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.textEditText;
      AppCompatEditText textEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditText == null) {
        break missingId;
      }

      id = R.id.textInputField;
      TextInputLayout textInputField = ViewBindings.findChildViewById(rootView, id);
      if (textInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all thirteen views are found. The root given to bind must be a
      // LinearLayout for this cast.
      return new FragmentFeedbackBinding((LinearLayout) rootView, appBarLayout, emailEditText,
          emailInputField, formLayout, nameEditText, nameInputField, phoneEditText,
          phoneInputField, progressBar, sendButton, textEditText, textInputField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
