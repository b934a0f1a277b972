/*
 * Wraps the fragment_accounts layout, whose LinearLayout root contains an app bar, a toolbar, two
 * RecyclerViews, a page indicator, three RelativeLayout buttons each with an image and a label, a
 * floating add button, a swipe-refresh container and a weather area. inflate loads the layout and
 * hands the root to bind. bind resolves twenty views by id, stops at the first one missing, and
 * wraps the weatherContent view in its own LayoutWeatherBinding. Every field is final and set once
 * by the private constructor, so each new inflation needs a fresh binding.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import lanmevo.zozhcard.R;
import lanmevo.zozhcard.views.OnlyVerticalSwipeRefreshLayout;

public final class FragmentAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView bannersRecyclerView;

  /**
   * Typed as MaterialCardView, so the view under this id must be a card view; any other class
   * fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final MaterialCardView buttonsLayout;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  @NonNull
  public final RelativeLayout chargeButton;

  @NonNull
  public final ImageView chargeButtonImage;

  @NonNull
  public final TextView chargeButtonText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout historyButton;

  @NonNull
  public final ImageView historyButtonImage;

  @NonNull
  public final TextView historyButtonText;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * Holds the same object as rootView, because bind fills both from the one cast root. Changes
   * made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout serviceButton;

  @NonNull
  public final ImageView serviceButtonImage;

  @NonNull
  public final TextView serviceButtonText;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds a binding rather than a view. It is built by LayoutWeatherBinding.bind from the view
   * found under this id, and its own fields give access to the weather views.
   */
  @NonNull
  public final LayoutWeatherBinding weatherContent;

  @NonNull
  public final FrameLayout weatherLayout;

  /**
   * Being private, the constructor is reached only through bind, which does all lookups and null
   * checks first. It only stores the references it receives.
   */
  private FragmentAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull AppBarLayout appBarLayout,
      @NonNull RecyclerView bannersRecyclerView, @NonNull MaterialCardView buttonsLayout,
      @NonNull RecyclerView cardsRecyclerView, @NonNull RelativeLayout chargeButton,
      @NonNull ImageView chargeButtonImage, @NonNull TextView chargeButtonText,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout historyButton,
      @NonNull ImageView historyButtonImage, @NonNull TextView historyButtonText,
      @NonNull ScrollingPagerIndicator indicator, @NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout serviceButton, @NonNull ImageView serviceButtonImage,
      @NonNull TextView serviceButtonText,
      @NonNull OnlyVerticalSwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull LayoutWeatherBinding weatherContent, @NonNull FrameLayout weatherLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.appBarLayout = appBarLayout;
    this.bannersRecyclerView = bannersRecyclerView;
    this.buttonsLayout = buttonsLayout;
    this.cardsRecyclerView = cardsRecyclerView;
    this.chargeButton = chargeButton;
    this.chargeButtonImage = chargeButtonImage;
    this.chargeButtonText = chargeButtonText;
    this.coordinatorLayout = coordinatorLayout;
    this.historyButton = historyButton;
    this.historyButtonImage = historyButtonImage;
    this.historyButtonText = historyButtonText;
    this.indicator = indicator;
    this.rootLayout = rootLayout;
    this.serviceButton = serviceButton;
    this.serviceButtonImage = serviceButtonImage;
    this.serviceButtonText = serviceButtonText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.weatherContent = weatherContent;
    this.weatherLayout = weatherLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the returned View is the layout root itself. A true attachToParent
    // with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in a fixed order and the first null ends the block, so only the earliest
      // missing id is reported. For example, if both chargeButton and toolbar are absent, the
      // exception names chargeButton.
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannersRecyclerView;
      RecyclerView bannersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannersRecyclerView == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      MaterialCardView buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cardsRecyclerView;
      RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.chargeButton;
      RelativeLayout chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      id = R.id.chargeButtonImage;
      ImageView chargeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (chargeButtonImage == null) {
        break missingId;
      }

      id = R.id.chargeButtonText;
      TextView chargeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (chargeButtonText == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.historyButton;
      RelativeLayout historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.historyButtonImage;
      ImageView historyButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (historyButtonImage == null) {
        break missingId;
      }

      id = R.id.historyButtonText;
      TextView historyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (historyButtonText == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // No lookup is needed because the layout root itself is this view. The cast throws
      // ClassCastException if the root is not a LinearLayout, before the remaining lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.serviceButton;
      RelativeLayout serviceButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceButton == null) {
        break missingId;
      }

      id = R.id.serviceButtonImage;
      ImageView serviceButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceButtonImage == null) {
        break missingId;
      }

      id = R.id.serviceButtonText;
      TextView serviceButtonText = ViewBindings.findChildViewById(rootView, id);
      if (serviceButtonText == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      OnlyVerticalSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weatherContent;
      // Kept as a plain View because only its presence is checked here; turning it into typed
      // fields is left to LayoutWeatherBinding.bind.
      View weatherContent = ViewBindings.findChildViewById(rootView, id);
      if (weatherContent == null) {
        break missingId;
      }
      // Any exception from LayoutWeatherBinding.bind propagates from here and does not go through
      // the missingId path below.
      LayoutWeatherBinding binding_weatherContent = LayoutWeatherBinding.bind(weatherContent);

      id = R.id.weatherLayout;
      FrameLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as rootView for getRoot and once for the rootLayout
      // field.
      return new FragmentAccountsBinding(rootLayout, addButton, appBarLayout, bannersRecyclerView,
          buttonsLayout, cardsRecyclerView, chargeButton, chargeButtonImage, chargeButtonText,
          coordinatorLayout, historyButton, historyButtonImage, historyButtonText, indicator,
          rootLayout, serviceButton, serviceButtonImage, serviceButtonText, swipeRefreshLayout,
          toolbar, binding_weatherContent, weatherLayout);
    }
    // Reached only after a break, with id holding the view that was not found. getResourceName
    // turns it into a readable name such as "lanmevo.zozhcard:id/weatherLayout" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
