/*
 * Gives the menu screen's code typed access to nine views of its layout: the app bar with toolbar
 * and tabs, the pager, the counter button and the progress and error views. inflate builds the
 * tree, then bind locates each view below the root and only then calls the private constructor. A
 * single missing id aborts binding with an exception that names it, so every public field is
 * non-null once an instance exists. Nothing here changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.andremion.counterfab.CounterFab;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_food_products: the menu tabs and their pager, the basket
 * button with its counter, and the progress and error views.
 */
public final class FragmentFoodProductsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CounterFab counterFab;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout productsErrorLayout;

  @NonNull
  public final MaterialProgressBar productsProgressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentFoodProductsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CounterFab counterFab,
      @NonNull Button errorButton, @NonNull TextView errorText,
      @NonNull LinearLayout productsErrorLayout, @NonNull MaterialProgressBar productsProgressBar,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.counterFab = counterFab;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.productsErrorLayout = productsErrorLayout;
    this.productsProgressBar = productsProgressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for callers that add the root themselves; it passes a null parent and never attaches.
   */
  @NonNull
  public static FragmentFoodProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller wants attaching, because inflate would then
    // return parent instead of the layout root. The add is done by hand below.
    View root = inflater.inflate(R.layout.fragment_food_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodProductsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name, appBarLayout first and viewPager last, and
    // that order decides which name an error reports. With both tabLayout and toolbar absent, id
    // is left at R.id.tabLayout.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.counterFab;
      // Its id must sit on a CounterFab in the layout; otherwise the generic lookup's implicit
      // cast throws ClassCastException instead of reaching the break.
      CounterFab counterFab = ViewBindings.findChildViewById(rootView, id);
      if (counterFab == null) {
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

      id = R.id.productsErrorLayout;
      LinearLayout productsErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsErrorLayout == null) {
        break missingId;
      }

      id = R.id.productsProgressBar;
      MaterialProgressBar productsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (productsProgressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // A viewPager id placed on some other widget would likewise fail with ClassCastException
      // rather than with the missing-view message.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFoodProductsBinding((LinearLayout) rootView, appBarLayout, counterFab,
          errorButton, errorText, productsErrorLayout, productsProgressBar, tabLayout, toolbar,
          viewPager);
    }
    // Reached only through a break, when id holds the unresolved view. The NullPointerException
    // carries its resource name, for example one ending in :id/counterFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
