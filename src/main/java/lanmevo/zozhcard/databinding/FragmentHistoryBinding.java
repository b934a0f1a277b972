/*
 * Maps the operations history layout onto eight public view fields plus its root. Callers either
 * inflate, which builds the tree and then binds it, or call bind on a tree they already hold; both
 * routes end in the same checks. bind finds each view among the root's descendants by id and stops
 * at the first absent one, throwing with its resource name. Otherwise it builds the binding
 * through the private constructor, and the references stay fixed from then on.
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
 * Holds the views of R.layout.fragment_history, the operations history. The toolbar becomes the
 * activity's support action bar, which carries the filter menu item.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind, so getRoot returns it without the cast a
   * plain View would need.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout historyErrorLayout;

  @NonNull
  public final MaterialProgressBar historyProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button errorButton,
      @NonNull TextView errorText, @NonNull LinearLayout historyErrorLayout,
      @NonNull MaterialProgressBar historyProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.historyErrorLayout = historyErrorLayout;
    this.historyProgressBar = historyProgressBar;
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
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled by an explicit addView after inflation, so the inflater's own attach
   * path, which would return parent, is never used. A null parent with attachToParent true fails
   * at addView.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call to the throw below, with id
    // holding the id of the lookup that failed.
    missingId: {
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

      // errorButton and errorText share their names with the other screens' layouts, while this
      // view and historyProgressBar carry screen-specific ids. The search runs only under this
      // root, so the shared names do not collide here.
      id = R.id.historyErrorLayout;
      LinearLayout historyErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyErrorLayout == null) {
        break missingId;
      }

      id = R.id.historyProgressBar;
      MaterialProgressBar historyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (historyProgressBar == null) {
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

      // A root that is not a LinearLayout reaches this cast only after the eight lookups succeed,
      // and then throws ClassCastException.
      return new FragmentHistoryBinding((LinearLayout) rootView, appBarLayout, errorButton,
          errorText, historyErrorLayout, historyProgressBar, recyclerView, swipeRefreshLayout,
          toolbar);
    }
    // For example, if only historyProgressBar is absent, id equals R.id.historyProgressBar and the
    // message ends with :id/historyProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
