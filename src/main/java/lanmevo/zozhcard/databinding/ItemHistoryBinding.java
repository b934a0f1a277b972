/*
 * Exposes the four text views of an item_history row (bonus sum, deposit sum, event date and event
 * name) under a LinearLayout root. inflate produces the root and hands it to bind. bind searches
 * for each text view by id in turn and only constructs the binding when all four exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusSumText;

  @NonNull
  public final TextView depositSumText;

  @NonNull
  public final TextView eventDateText;

  @NonNull
  public final TextView eventNameText;

  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView bonusSumText,
      @NonNull TextView depositSumText, @NonNull TextView eventDateText,
      @NonNull TextView eventNameText) {
    this.rootView = rootView;
    this.bonusSumText = bonusSumText;
    this.depositSumText = depositSumText;
    this.eventDateText = eventDateText;
    this.eventNameText = eventNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attachToRoot is false. The explicit addView
    // attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is set before each search, it still names the failed view after a break. With
    // both eventDateText and eventNameText missing, only eventDateText is reported.
    missingId: {
      id = R.id.bonusSumText;
      TextView bonusSumText = ViewBindings.findChildViewById(rootView, id);
      if (bonusSumText == null) {
        break missingId;
      }

      id = R.id.depositSumText;
      TextView depositSumText = ViewBindings.findChildViewById(rootView, id);
      if (depositSumText == null) {
        break missingId;
      }

      id = R.id.eventDateText;
      TextView eventDateText = ViewBindings.findChildViewById(rootView, id);
      if (eventDateText == null) {
        break missingId;
      }

      id = R.id.eventNameText;
      TextView eventNameText = ViewBindings.findChildViewById(rootView, id);
      if (eventNameText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown.
      return new ItemHistoryBinding((LinearLayout) rootView, bonusSumText, depositSumText,
          eventDateText, eventNameText);
    }
    // Reached only by a break; getResourceName yields the package:type/entry form of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
