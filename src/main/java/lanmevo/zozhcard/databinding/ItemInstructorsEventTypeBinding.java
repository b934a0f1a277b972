/*
 * Binds an item_instructors_event_type row: a LinearLayout root with a price text and a title
 * text. Either inflate overload ends in bind, which finds both text views by id. bind returns the
 * binding only if both are found and otherwise throws naming the missing one.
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

public final class ItemInstructorsEventTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typePriceText;

  @NonNull
  public final TextView typeTitleText;

  private ItemInstructorsEventTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView typePriceText, @NonNull TextView typeTitleText) {
    this.rootView = rootView;
    this.typePriceText = typePriceText;
    this.typeTitleText = typeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstructorsEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstructorsEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-appropriate layout params.
    // Attachment waits for addView, so attachToParent true requires parent non-null.
    View root = inflater.inflate(R.layout.item_instructors_event_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstructorsEventTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The price text is checked first. If both views are absent, the exception names typePriceText
    // because id is assigned just before each lookup.
    missingId: {
      id = R.id.typePriceText;
      TextView typePriceText = ViewBindings.findChildViewById(rootView, id);
      if (typePriceText == null) {
        break missingId;
      }

      id = R.id.typeTitleText;
      TextView typeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (typeTitleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemInstructorsEventTypeBinding((LinearLayout) rootView, typePriceText,
          typeTitleText);
    }
    // getResourceName turns the failed id into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
