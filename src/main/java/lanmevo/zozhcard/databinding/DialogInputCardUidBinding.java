/*
 * Binds the dialog_input_card_uid layout, a LinearLayout root with one AppCompatEditText, to a
 * public final field. inflate builds the tree and hands it to bind. bind returns a binding only
 * when the edit text is found, and otherwise throws a NullPointerException naming its ID.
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

@SuppressWarnings("ALL")
public final class DialogInputCardUidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText cardUidEditText;

  private DialogInputCardUidBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText cardUidEditText) {
    this.rootView = rootView;
    this.cardUidEditText = cardUidEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCardUidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCardUidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout parameters here. Attaching happens in the next step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_input_card_uid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCardUidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardUidEditText;
      AppCompatEditText cardUidEditText =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (cardUidEditText == null) {
        break missingId;
      }

      return new DialogInputCardUidBinding((LinearLayout) rootView, cardUidEditText);
    }
    // Only the single lookup can fail, so the message always names cardUidEditText as a full
    // package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
