/*
 * Wraps the dialog_unsaved_tracks layout: a LinearLayout root holding a TextView, messageText, and
 * a RecyclerView, tracksRecyclerView. inflate loads the layout and hands the root to bind. bind
 * finds both views by id and returns a binding only if both are present. Callers set the message
 * text and give the RecyclerView its adapter and layout manager through the public fields.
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

public final class DialogUnsavedTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView tracksRecyclerView;

  private DialogUnsavedTracksBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText, @NonNull RecyclerView tracksRecyclerView) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.tracksRecyclerView = tracksRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnsavedTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnsavedTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, and it throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_unsaved_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnsavedTracksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only if messageText was found. A layout lacking both views reports messageText,
      // because the first failed lookup ends the block.
      id = R.id.tracksRecyclerView;
      RecyclerView tracksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tracksRecyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new DialogUnsavedTracksBinding((LinearLayout) rootView, messageText,
          tracksRecyclerView);
    }
    // The message is built from the resource name of the last id tried, for example
    // "lanmevo.zozhcard:id/tracksRecyclerView" when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
