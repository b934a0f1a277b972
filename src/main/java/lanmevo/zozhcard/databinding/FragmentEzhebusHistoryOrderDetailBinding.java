/*
 * Inflates R.layout.fragment_ezhebus_history_order_detail and binds seventeen of its descendants,
 * found by id, to final fields: the app bar and toolbar, two FrameLayouts and the MapView, a
 * RecyclerView, a LinearLayout and ten text views. inflate hands bind the layout's own root. bind
 * returns an instance only once every lookup has succeeded. Lookups run in the order written and
 * stop at the first id not found, which is reported by name. Nothing here fills the text views or
 * sets up the list or the map; the binding only holds the references.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.mapkit.mapview.MapView;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_ezhebus_history_order_detail: the route preview map with
 * its click overlay, the ticket's details and the list of route points.
 */
public final class FragmentEzhebusHistoryOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView backTimeText;

  @NonNull
  public final TextView buyDateText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final FrameLayout mapContainerLayout;

  @NonNull
  public final FrameLayout mapOverlayLayout;

  /**
   * A Yandex MapKit MapView, as the import shows, not the Google Maps class with the same simple
   * name. Code that uses this field must import com.yandex.mapkit.mapview.MapView.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView phoneText;

  /**
   * Bound without an adapter; this class sets nothing on the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout routePointsLayout;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView toTimeText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView zozhCardNumberText;

  private FragmentEzhebusHistoryOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView backTimeText,
      @NonNull TextView buyDateText, @NonNull TextView dateText, @NonNull TextView emailText,
      @NonNull FrameLayout mapContainerLayout, @NonNull FrameLayout mapOverlayLayout,
      @NonNull MapView mapView, @NonNull TextView nameText, @NonNull TextView orderIdText,
      @NonNull TextView phoneText, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout routePointsLayout, @NonNull TextView sumText,
      @NonNull TextView toTimeText, @NonNull Toolbar toolbar,
      @NonNull TextView zozhCardNumberText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backTimeText = backTimeText;
    this.buyDateText = buyDateText;
    this.dateText = dateText;
    this.emailText = emailText;
    this.mapContainerLayout = mapContainerLayout;
    this.mapOverlayLayout = mapOverlayLayout;
    this.mapView = mapView;
    this.nameText = nameText;
    this.orderIdText = orderIdText;
    this.phoneText = phoneText;
    this.recyclerView = recyclerView;
    this.routePointsLayout = routePointsLayout;
    this.sumText = sumText;
    this.toTimeText = toTimeText;
    this.toolbar = toolbar;
    this.zozhCardNumberText = zozhCardNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEzhebusHistoryOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEzhebusHistoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // MapKitFactory.initialize must have run before this inflation creates the MapView.
    View root = inflater.inflate(R.layout.fragment_ezhebus_history_order_detail, parent, false);
    // attachToParent is applied by hand after inflating with false. Inflating with true would
    // return the parent, and bind would then cast the parent to LinearLayout. A true flag with a
    // null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind creates no views. The MapView it returns was built during inflation, so the same MapKit
    // rule holds when bind is used on a tree inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static FragmentEzhebusHistoryOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view not found. For
    // example, with R.id.recyclerView absent, the eleven lookups before it succeed and id ends as
    // R.id.recyclerView. getResourceName below then turns it into a name of the form
    // package:id/recyclerView for the message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backTimeText;
      TextView backTimeText = ViewBindings.findChildViewById(rootView, id);
      if (backTimeText == null) {
        break missingId;
      }

      id = R.id.buyDateText;
      TextView buyDateText = ViewBindings.findChildViewById(rootView, id);
      if (buyDateText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.mapContainerLayout;
      FrameLayout mapContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapContainerLayout == null) {
        break missingId;
      }

      id = R.id.mapOverlayLayout;
      FrameLayout mapOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.orderIdText;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.routePointsLayout;
      LinearLayout routePointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (routePointsLayout == null) {
        break missingId;
      }

      id = R.id.sumText;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.toTimeText;
      TextView toTimeText = ViewBindings.findChildViewById(rootView, id);
      if (toTimeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zozhCardNumberText;
      TextView zozhCardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (zozhCardNumberText == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups return views. The root passed to bind must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new FragmentEzhebusHistoryOrderDetailBinding((LinearLayout) rootView, appBarLayout,
          backTimeText, buyDateText, dateText, emailText, mapContainerLayout, mapOverlayLayout,
          mapView, nameText, orderIdText, phoneText, recyclerView, routePointsLayout, sumText,
          toTimeText, toolbar, zozhCardNumberText);
    }
    // Reached only through a break, so id always holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
