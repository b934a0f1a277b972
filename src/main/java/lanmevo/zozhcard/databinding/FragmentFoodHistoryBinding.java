/*
 * Turns the inflated food orders layout into one object whose fields reach its six named views
 * directly. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each view by id in a fixed order and builds the binding only once all six are found. If any
 * lookup fails, bind stops at that view and throws, so a caller never receives a binding with a
 * null field. The instance keeps no state beyond the references set in its private constructor.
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

/**
 * Holds the views of R.layout.fragment_food_history, the food orders page. The swipe-refresh
 * layout, the progress bar and the error layout are siblings in the root FrameLayout.
 */
public final class FragmentFoodHistoryBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; every other field is one of its descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout ordersListErrorLayout;

  @NonNull
  public final MaterialProgressBar ordersListProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so bind is the only way in, which guarantees each argument was found before
   * construction.
   */
  private FragmentFoodHistoryBinding(@NonNull FrameLayout rootView, @NonNull Button errorButton,
      @NonNull TextView errorText, @NonNull LinearLayout ordersListErrorLayout,
      @NonNull MaterialProgressBar ordersListProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.ordersListErrorLayout = ordersListErrorLayout;
    this.ordersListProgressBar = ordersListProgressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root comes
   * back without params of its own until it is added somewhere.
   */
  @NonNull
  public static FragmentFoodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs, while the parent is still used to build layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_food_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so on a break id names the first view that was
    // not found. For example, if errorButton is found but errorText is not, id is R.id.errorText
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.errorButton;
      // findChildViewById searches the descendants of rootView and is generic, so a view of
      // another class under this id fails with ClassCastException at this assignment rather than
      // returning null.
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ordersListErrorLayout;
      LinearLayout ordersListErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (ordersListErrorLayout == null) {
        break missingId;
      }

      id = R.id.ordersListProgressBar;
      MaterialProgressBar ordersListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ordersListProgressBar == null) {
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

      // The cast runs only after every lookup has succeeded; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new FragmentFoodHistoryBinding((FrameLayout) rootView, errorButton, errorText,
          ordersListErrorLayout, ordersListProgressBar, recyclerView, swipeRefreshLayout);
    }
    // getResourceName gives the full package:type/entry form, such as a name ending in
    // :id/errorText, which points the message at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
