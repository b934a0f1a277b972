/*
 * Maps the inflated fragment_actions_list layout to eight typed fields plus a private root. Both
 * inflate overloads feed bind. bind checks every id in alphabetical order and either builds the
 * instance or throws NullPointerException naming the first absent view. Nothing is cached between
 * calls; each bind repeats its lookups, so binding the same root twice gives two objects pointing
 * at the same views.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_actions_list. The swipe-refresh layout, the progress bar
 * and the error layout are siblings, so each can be shown or hidden on its own.
 */
public final class FragmentActionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsListErrorLayout;

  @NonNull
  public final MaterialProgressBar actionsListProgressBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after each argument has been checked non-null.
   */
  private FragmentActionsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsListErrorLayout,
      @NonNull MaterialProgressBar actionsListProgressBar, @NonNull AppBarLayout appBarLayout,
      @NonNull Button errorButton, @NonNull TextView errorText,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionsListErrorLayout = actionsListErrorLayout;
    this.actionsListProgressBar = actionsListProgressBar;
    this.appBarLayout = appBarLayout;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root not attached to anything; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so inflation itself never attaches; when it
    // is true and parent is null, the addView below throws before bind runs.
    View root = inflater.inflate(R.layout.fragment_actions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionsListBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block instead of nested ifs: each null check breaks straight to the error code
    // after the block, and the block cannot end normally because its last statement returns.
    missingId: {
      // Example: a layout missing only recyclerView passes the first five checks and breaks at the
      // sixth with id equal to R.id.recyclerView, and the message carries that id's resource name.
      id = R.id.actionsListErrorLayout;
      LinearLayout actionsListErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsListErrorLayout == null) {
        break missingId;
      }

      id = R.id.actionsListProgressBar;
      MaterialProgressBar actionsListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (actionsListProgressBar == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast assumes the layout's root is
      // a LinearLayout.
      return new FragmentActionsListBinding((LinearLayout) rootView, actionsListErrorLayout,
          actionsListProgressBar, appBarLayout, errorButton, errorText, recyclerView,
          swipeRefreshLayout, toolbar);
    }
    // id still holds the value set just before the failed lookup, which is why it is declared
    // outside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
