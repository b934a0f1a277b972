/*
 * Gives typed access to the period text and inner linear layout of the item_instructors_period
 * layout under a FrameLayout root. Both inflate overloads build the view tree and pass it to bind.
 * bind can also be called directly on a view that was already inflated. It finds each required
 * child by ID in a fixed order and throws as soon as one is absent.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class ItemInstructorsPeriodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final LinearLayout rootLayout;

  private ItemInstructorsPeriodBinding(@NonNull FrameLayout rootView,
      @NonNull TextView periodText, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.periodText = periodText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstructorsPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstructorsPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams are built for root, but attach stays false so
    // inflate returns root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_instructors_period, parent, false);
    if (attachToParent) {
      // parent is nullable, so calling with attachToParent true and a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstructorsPeriodBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the exact view that was
    // not found.
    int id;
    missingId: {
      TextView periodText;
      id = R.id.periodText;
      periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      LinearLayout rootLayout;
      id = R.id.rootLayout;
      rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast only succeeds when the layout's root is a FrameLayout; any other root type raises
      // ClassCastException.
      return new ItemInstructorsPeriodBinding((FrameLayout) rootView, periodText, rootLayout);
    }
    // getResourceName turns the numeric ID into a readable name such as
    // lanmevo.zozhcard:id/rootLayout for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
