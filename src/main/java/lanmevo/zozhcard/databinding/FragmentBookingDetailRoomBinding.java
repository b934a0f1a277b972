/*
 * Wraps the inflated fragment_booking_detail_room layout in an object with a final field for each
 * of its ten views. inflate inflates the layout, attaches it to the parent only when asked, and
 * delegates to bind. bind walks the ids alphabetically from adultsCountLayout to toolbar, and the
 * first lookup that returns null ends the walk with a NullPointerException naming that id. On
 * success the root is cast to LinearLayout and exposed through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_booking_detail_room. The chip group starts empty: the
 * adults-count chips are added to it in code.
 */
public final class FragmentBookingDetailRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adultsCountLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button bookButton;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView featuresText;

  @NonNull
  public final TextView freeRoomsText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is a view that bind has already found, stored as is; the constructor does no
   * checks of its own.
   */
  private FragmentBookingDetailRoomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adultsCountLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull Button bookButton, @NonNull ChipGroup chipGroup,
      @NonNull TextView descriptionText, @NonNull TextView featuresText,
      @NonNull TextView freeRoomsText, @NonNull TextView nameText,
      @NonNull RecyclerView photosRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adultsCountLayout = adultsCountLayout;
    this.appBarLayout = appBarLayout;
    this.bookButton = bookButton;
    this.chipGroup = chipGroup;
    this.descriptionText = descriptionText;
    this.featuresText = featuresText;
    this.freeRoomsText = freeRoomsText;
    this.nameText = nameText;
    this.photosRecyclerView = photosRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentBookingDetailRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the parent-less call means no container's layout parameters are
    // generated for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingDetailRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_booking_detail_room, parent, false);
    // When attachToParent is true, addView places the root after parent's existing children, and
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingDetailRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then looks up, then breaks on null; the order of the steps decides
    // which id is reported when several views are missing.
    missingId: {
      id = R.id.adultsCountLayout;
      LinearLayout adultsCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (adultsCountLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bookButton;
      Button bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      // For example, a layout without chipGroup passes adultsCountLayout, appBarLayout and
      // bookButton, then breaks here with id equal to R.id.chipGroup, leaving the six later views
      // unchecked.
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.featuresText;
      TextView featuresText = ViewBindings.findChildViewById(rootView, id);
      if (featuresText == null) {
        break missingId;
      }

      id = R.id.freeRoomsText;
      TextView freeRoomsText = ViewBindings.findChildViewById(rootView, id);
      if (freeRoomsText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.photosRecyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all ten lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentBookingDetailRoomBinding((LinearLayout) rootView, adultsCountLayout,
          appBarLayout, bookButton, chipGroup, descriptionText, featuresText, freeRoomsText,
          nameText, photosRecyclerView, toolbar);
    }
    // The message turns the failed numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
