/*
 * Inflates R.layout.fragment_food_basket and binds its app bar, toolbar and ViewPager to final
 * fields, throwing if one of the three is missing.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_food_basket. The pager's tab strip sits inside the pager as
 * a decor view without an id, so it has no field here.
 */
public final class FragmentFoodBasketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is the androidx.viewpager ViewPager, which takes a PagerAdapter, unlike the ViewPager2 on
   * the ezhebus main screen.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentFoodBasketBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the new root itself. With true, LayoutInflater would
    // return parent, and the LinearLayout cast in bind would apply to it. Attachment follows on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_food_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodBasketBinding bind(@NonNull View rootView) {
    int id;
    // The first null ends the block with id still set to that view's id. If R.id.viewPager were
    // absent, appBarLayout and toolbar would be found and the message would name viewPager.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentFoodBasketBinding((LinearLayout) rootView, appBarLayout, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
