/*
 * Wraps an inflated booking-rooms layout in an object with direct references to its app bar,
 * toolbar, scroll container, room list, progress bars and error and empty-state views. The
 * included rooms header is held as its own nested binding rather than as a plain view. inflate
 * always finishes in bind. bind checks every required id in a fixed order, throws naming the first
 * id it cannot find, and otherwise builds the instance through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

/**
 * All public fields are final and set once by the constructor; callers reach views through them
 * instead of calling findViewById.
 */
public final class FragmentBookingRoomsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bookingErrorLayout;

  @NonNull
  public final MaterialProgressBar bookingProgressBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView roomsEmptyText;

  @NonNull
  public final Button roomsErrorButton;

  @NonNull
  public final LinearLayout roomsErrorLayout;

  @NonNull
  public final TextView roomsErrorText;

  /**
   * Typed as the header's binding class, so callers work with the header's bound views rather than
   * the raw included View.
   */
  @NonNull
  public final ItemBookingRoomsHeaderBinding roomsHeader;

  @NonNull
  public final MaterialProgressBar roomsProgressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument is null.
   */
  private FragmentBookingRoomsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bookingErrorLayout,
      @NonNull MaterialProgressBar bookingProgressBar, @NonNull LinearLayout contentLayout,
      @NonNull Button errorButton, @NonNull TextView errorText,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView roomsEmptyText, @NonNull Button roomsErrorButton,
      @NonNull LinearLayout roomsErrorLayout, @NonNull TextView roomsErrorText,
      @NonNull ItemBookingRoomsHeaderBinding roomsHeader,
      @NonNull MaterialProgressBar roomsProgressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bookingErrorLayout = bookingErrorLayout;
    this.bookingProgressBar = bookingProgressBar;
    this.contentLayout = contentLayout;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.roomsEmptyText = roomsEmptyText;
    this.roomsErrorButton = roomsErrorButton;
    this.roomsErrorLayout = roomsErrorLayout;
    this.roomsErrorText = roomsErrorText;
    this.roomsHeader = roomsHeader;
    this.roomsProgressBar = roomsProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentBookingRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from that
    // container without adding it; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_booking_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingRoomsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step below lands after this block with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bookingErrorLayout;
      LinearLayout bookingErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingErrorLayout == null) {
        break missingId;
      }

      id = R.id.bookingProgressBar;
      MaterialProgressBar bookingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bookingProgressBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roomsEmptyText;
      TextView roomsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (roomsEmptyText == null) {
        break missingId;
      }

      id = R.id.roomsErrorButton;
      Button roomsErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (roomsErrorButton == null) {
        break missingId;
      }

      id = R.id.roomsErrorLayout;
      LinearLayout roomsErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomsErrorLayout == null) {
        break missingId;
      }

      id = R.id.roomsErrorText;
      TextView roomsErrorText = ViewBindings.findChildViewById(rootView, id);
      if (roomsErrorText == null) {
        break missingId;
      }

      id = R.id.roomsHeader;
      // The include is looked up as a plain View, since only its id is needed here and its inner
      // views are resolved by the header's own bind.
      View roomsHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomsHeader == null) {
        break missingId;
      }
      // This runs before the progress bar and toolbar checks, so if either of those is missing the
      // header binding is built and then dropped when the exception is thrown.
      ItemBookingRoomsHeaderBinding binding_roomsHeader = ItemBookingRoomsHeaderBinding.bind(roomsHeader);

      id = R.id.roomsProgressBar;
      MaterialProgressBar roomsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roomsProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException if the layout root is
      // another type.
      return new FragmentBookingRoomsBinding((LinearLayout) rootView, appBarLayout,
          bookingErrorLayout, bookingProgressBar, contentLayout, errorButton, errorText,
          nestedScrollView, recyclerView, roomsEmptyText, roomsErrorButton, roomsErrorLayout,
          roomsErrorText, binding_roomsHeader, roomsProgressBar, toolbar);
    }
    // For example, a layout without roomsErrorText would break with id equal to
    // R.id.roomsErrorText, and the thrown message would give its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
