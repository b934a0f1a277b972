/*
 * Wraps the dialog_zozh_cards layout, whose LinearLayout root contains a RecyclerView,
 * cardsRecyclerView, and a TextView, messageText. Either inflate overload inflates the layout and
 * passes the root to bind. bind finds each view by id, in the same order as the fields, and builds
 * the binding only when both exist. Callers fill the list and the message through the public
 * fields and show getRoot.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class DialogZozhCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  @NonNull
  public final TextView messageText;

  private DialogZozhCardsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardsRecyclerView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cardsRecyclerView = cardsRecyclerView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZozhCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller decides where the returned root goes, such as
    // into a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZozhCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the returned View is the layout root itself, which bind expects;
    // attaching follows separately.
    View root = inflater.inflate(R.layout.dialog_zozh_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZozhCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cardsRecyclerView is searched first, so if both views are absent the exception names
      // cardsRecyclerView.
      id = R.id.cardsRecyclerView;
      RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded, so the constructor never receives null views.
      return new DialogZozhCardsBinding((LinearLayout) rootView, cardsRecyclerView, messageText);
    }
    // id still holds the view that was not found; its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
