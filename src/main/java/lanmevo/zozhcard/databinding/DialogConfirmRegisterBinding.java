/*
 * Binds the dialog_confirm_register layout, a LinearLayout root with a TextInputLayout and an
 * AppCompatEditText for a PIN, to public final fields. inflate builds the view tree and calls
 * bind. bind looks up the edit text first and then the input layout, and throws naming whichever
 * is missing first.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import lanmevo.zozhcard.R;

@SuppressWarnings("ALL")
public final class DialogConfirmRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText pinEditText;

  @NonNull
  public final TextInputLayout pinInputLayout;

  private DialogConfirmRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText pinEditText, @NonNull TextInputLayout pinInputLayout) {
    this.rootView = rootView;
    this.pinEditText = pinEditText;
    this.pinInputLayout = pinInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. A true attachToParent adds the
    // root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the whole subtree below the root, not only direct children, so
      // either view may sit at any depth.
      id = R.id.pinEditText;
      AppCompatEditText pinEditText =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.pinInputLayout;
      TextInputLayout pinInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinInputLayout == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogConfirmRegisterBinding((LinearLayout) rootView, pinEditText, pinInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
