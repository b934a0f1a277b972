/*
 * Holds typed references to the views of the orders-history layout: an error panel with its text
 * and button, a progress bar, a list inside a pull-to-refresh container, and a second text view,
 * all under a FrameLayout root. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * child by id in a fixed order and builds the instance only when all of them are present. Once
 * built, the object does not change and only exposes the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

public final class FragmentEzhebusOrdersHistoryBinding implements ViewBinding {
  /**
   * Kept private, so the root is reached only through getRoot, which returns it typed as
   * FrameLayout rather than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout ezhebusOrdersErrorLayout;

  @NonNull
  public final MaterialProgressBar ezhebusOrdersProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView unauthorizedErorText;

  private FragmentEzhebusOrdersHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull Button errorButton, @NonNull TextView errorText,
      @NonNull LinearLayout ezhebusOrdersErrorLayout,
      @NonNull MaterialProgressBar ezhebusOrdersProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView unauthorizedErorText) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.ezhebusOrdersErrorLayout = ezhebusOrdersErrorLayout;
    this.ezhebusOrdersProgressBar = ezhebusOrdersProgressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.unauthorizedErorText = unauthorizedErorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEzhebusOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEzhebusOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when a parent is given; a non-null parent only supplies
    // layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_ezhebus_orders_history, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEzhebusOrdersHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        // Breaking leaves id set to the view just looked up. If errorButton is absent, the report
        // names errorButton even when later views are missing too.
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ezhebusOrdersErrorLayout;
      LinearLayout ezhebusOrdersErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (ezhebusOrdersErrorLayout == null) {
        break missingId;
      }

      id = R.id.ezhebusOrdersProgressBar;
      MaterialProgressBar ezhebusOrdersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ezhebusOrdersProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.unauthorizedErorText;
      TextView unauthorizedErorText = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedErorText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast still throws ClassCastException if
      // the view passed to bind is not a FrameLayout.
      return new FragmentEzhebusOrdersHistoryBinding((FrameLayout) rootView, errorButton, errorText,
          ezhebusOrdersErrorLayout, ezhebusOrdersProgressBar, recyclerView, swipeRefreshLayout,
          unauthorizedErorText);
    }
    // getResourceName returns the full package:type/entry name, so the message is the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
