/*
 * Holds typed references to the views of the trip-order form, all under a LinearLayout root with a
 * nested scroll view inside. These include the app bar and toolbar, date and time labels, and
 * first name, last name and phone inputs, each paired with its input layout. They also include a
 * map with container and overlay frames, a list, an order total and a pay button. One child is an
 * included layout bound through ItemZozhCardSpinnerBinding, so this class exposes a nested binding
 * rather than that raw view. Both inflate overloads funnel into bind, which resolves all
 * twenty-one children by id in a fixed order and builds the instance only if none is missing.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.mapkit.mapview.MapView;

import lanmevo.zozhcard.R;

public final class FragmentEzhebusTripOrderBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot. It is distinct from rootLayout, which is a
   * NestedScrollView found by id somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView backTimeText;

  @NonNull
  public final TextView dateText;

  /**
   * The edit text and its TextInputLayout are separate lookups with separate ids, so the text
   * field and the wrapper around it are held apart. The same split applies to the last-name and
   * phone pairs.
   */
  @NonNull
  public final AppCompatEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final CardView inputFieldsLayout;

  @NonNull
  public final AppCompatEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final FrameLayout mapContainerLayout;

  @NonNull
  public final FrameLayout mapOverlayLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView orderSumText;

  @NonNull
  public final Button payButton;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final LinearLayout routePointsLayout;

  /**
   * Holds the binding of the included spinner layout, not the view itself; the spinner's own
   * children are reached through this object.
   */
  @NonNull
  public final ItemZozhCardSpinnerBinding spinnerLayout;

  @NonNull
  public final TextView toTimeText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentEzhebusTripOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView backTimeText,
      @NonNull TextView dateText, @NonNull AppCompatEditText firstNameEditText,
      @NonNull TextInputLayout firstNameInputLayout, @NonNull CardView inputFieldsLayout,
      @NonNull AppCompatEditText lastNameEditText, @NonNull TextInputLayout lastNameInputLayout,
      @NonNull FrameLayout mapContainerLayout, @NonNull FrameLayout mapOverlayLayout,
      @NonNull MapView mapView, @NonNull TextView orderSumText, @NonNull Button payButton,
      @NonNull AppCompatEditText phoneEditText, @NonNull TextInputLayout phoneInputLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView rootLayout,
      @NonNull LinearLayout routePointsLayout, @NonNull ItemZozhCardSpinnerBinding spinnerLayout,
      @NonNull TextView toTimeText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backTimeText = backTimeText;
    this.dateText = dateText;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.inputFieldsLayout = inputFieldsLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.mapContainerLayout = mapContainerLayout;
    this.mapOverlayLayout = mapOverlayLayout;
    this.mapView = mapView;
    this.orderSumText = orderSumText;
    this.payButton = payButton;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.routePointsLayout = routePointsLayout;
    this.spinnerLayout = spinnerLayout;
    this.toTimeText = toTimeText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEzhebusTripOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEzhebusTripOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params, because inflation never attaches.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_ezhebus_trip_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEzhebusTripOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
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

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      AppCompatEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameInputLayout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.inputFieldsLayout;
      CardView inputFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsLayout == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      AppCompatEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameInputLayout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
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

      id = R.id.orderSumText;
      TextView orderSumText = ViewBindings.findChildViewById(rootView, id);
      if (orderSumText == null) {
        break missingId;
      }

      id = R.id.payButton;
      // If both payButton and toolbar are absent, the exception names payButton, since this check
      // exits the block before toolbar is ever looked up.
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      NestedScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.routePointsLayout;
      LinearLayout routePointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (routePointsLayout == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      // Found as a plain View because it is looked up only by its id; its inner views are resolved
      // by the nested binding on the next line.
      View spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method and skips
      // the missing-id report below. It is raised before toTimeText and toolbar are checked.
      ItemZozhCardSpinnerBinding binding_spinnerLayout = ItemZozhCardSpinnerBinding.bind(spinnerLayout);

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

      // The cast needs the view passed to bind to be a LinearLayout; otherwise ClassCastException
      // is thrown even though every child was found. The spinner slot receives the nested binding,
      // not the raw view.
      return new FragmentEzhebusTripOrderBinding((LinearLayout) rootView, appBarLayout, backTimeText,
          dateText, firstNameEditText, firstNameInputLayout, inputFieldsLayout, lastNameEditText,
          lastNameInputLayout, mapContainerLayout, mapOverlayLayout, mapView, orderSumText, payButton,
          phoneEditText, phoneInputLayout, recyclerView, rootLayout, routePointsLayout,
          binding_spinnerLayout, toTimeText, toolbar);
    }
    // id still holds the last id assigned before the break, which is the missing one.
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
