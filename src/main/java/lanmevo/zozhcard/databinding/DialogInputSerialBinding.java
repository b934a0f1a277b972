/*
 * Wraps the dialog_input_serial layout, whose LinearLayout root holds one AppCompatEditText,
 * serialEditText, for typing a serial. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up the text field by id and builds the binding, so callers read
 * serialEditText and show getRoot in the dialog.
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

import lanmevo.zozhcard.R;

public final class DialogInputSerialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText serialEditText;

  private DialogInputSerialBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText serialEditText) {
    this.rootView = rootView;
    this.serialEditText = serialEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // parameters. Attaching is done by hand below, which means a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputSerialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.serialEditText;
      AppCompatEditText serialEditText = ViewBindings.findChildViewById(rootView, id);
      if (serialEditText == null) {
        break missingId;
      }

      return new DialogInputSerialBinding((LinearLayout) rootView, serialEditText);
    }
    // Reached only after the lookup failed. id still holds that view's id, so the message names
    // it, for example "lanmevo.zozhcard:id/serialEditText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
