/*
 * Inflates the services screen and resolves its views into typed, final fields, so callers reach
 * them without repeated lookups. Both inflate overloads pass a freshly inflated tree to bind,
 * which can also be called on its own with an existing tree. bind checks each required id in a
 * fixed order. It either builds the binding through the private constructor or throws an exception
 * that names the first id it could not find. The spinner area is exposed as its own nested binding
 * rather than as a plain view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

public final class FragmentServicesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so passing a
   * tree whose root is another view class fails with ClassCastException.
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
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout servicesErrorLayout;

  @NonNull
  public final MaterialProgressBar servicesProgressBar;

  @NonNull
  public final LinearLayout servicesProgressLayout;

  /**
   * Holds a nested binding instead of a View, so the views inside the spinner area are reached as
   * fields of spinnerLayout.
   */
  @NonNull
  public final ItemZozhCardSpinnerBinding spinnerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance exists only after bind has found every view, which is what lets each
   * field be marked NonNull.
   */
  private FragmentServicesBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button errorButton, @NonNull TextView errorText, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout servicesErrorLayout,
      @NonNull MaterialProgressBar servicesProgressBar, @NonNull LinearLayout servicesProgressLayout,
      @NonNull ItemZozhCardSpinnerBinding spinnerLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.servicesErrorLayout = servicesErrorLayout;
    this.servicesProgressBar = servicesProgressBar;
    this.servicesProgressLayout = servicesProgressLayout;
    this.spinnerLayout = spinnerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is passed only so the
    // inflater can build matching layout params, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id always holds the id being tried, so after a break it names the view that failed. With
    // several views absent, only the first one in this order is reported.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.servicesErrorLayout;
      LinearLayout servicesErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesErrorLayout == null) {
        break missingId;
      }

      id = R.id.servicesProgressBar;
      MaterialProgressBar servicesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (servicesProgressBar == null) {
        break missingId;
      }

      id = R.id.servicesProgressLayout;
      LinearLayout servicesProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesProgressLayout == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      // The included spinner area is found as a plain View and then handed to
      // ItemZozhCardSpinnerBinding.bind, which resolves its inner views relative to that view.
      View spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }
      ItemZozhCardSpinnerBinding binding_spinnerLayout = ItemZozhCardSpinnerBinding.bind(spinnerLayout);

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

      // Reached only when all eleven lookups returned non-null. The root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentServicesBinding((LinearLayout) rootView, appBarLayout, errorButton,
          errorText, recyclerView, scrollView, servicesErrorLayout, servicesProgressBar,
          servicesProgressLayout, binding_spinnerLayout, swipeRefreshLayout, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
