/*
 * Gives typed access to the search header of the item_instructors_search_header layout: two radio
 * groups inside a card, two spinners, date and time rows with icons and a reset image, and a
 * search button. Both inflate overloads create the tree and funnel it into bind. bind fetches each
 * of the thirteen children by ID and builds the binding only when all are present, so every public
 * field is non-null once a caller holds an instance. The class keeps no state beyond these final
 * references.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import lanmevo.zozhcard.R;

public final class ItemInstructorsSearchHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup categoryRadioGroup;

  @NonNull
  public final AppCompatImageView dateIcon;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RadioGroup equipmentRadioGroup;

  @NonNull
  public final AppCompatSpinner eventTypesSpinner;

  @NonNull
  public final AppCompatSpinner instructorsSpinner;

  @NonNull
  public final MaterialCardView radioGroupsCard;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final AppCompatImageView timeIcon;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final ImageView timeResetButton;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so instances come only from bind, which checks every view for null before calling it.
   */
  private ItemInstructorsSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup categoryRadioGroup, @NonNull AppCompatImageView dateIcon,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateText,
      @NonNull RadioGroup equipmentRadioGroup, @NonNull AppCompatSpinner eventTypesSpinner,
      @NonNull AppCompatSpinner instructorsSpinner, @NonNull MaterialCardView radioGroupsCard,
      @NonNull Button searchButton, @NonNull AppCompatImageView timeIcon,
      @NonNull LinearLayout timeLayout, @NonNull ImageView timeResetButton,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.categoryRadioGroup = categoryRadioGroup;
    this.dateIcon = dateIcon;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.equipmentRadioGroup = equipmentRadioGroup;
    this.eventTypesSpinner = eventTypesSpinner;
    this.instructorsSpinner = instructorsSpinner;
    this.radioGroupsCard = radioGroupsCard;
    this.searchButton = searchButton;
    this.timeIcon = timeIcon;
    this.timeLayout = timeLayout;
    this.timeResetButton = timeResetButton;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstructorsSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // whoever adds the returned view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstructorsSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the inflater returns the header root itself, not the parent, and
    // the optional add happens separately below.
    View root = inflater.inflate(R.layout.item_instructors_search_header, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstructorsSearchHeaderBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so whatever value it has at a break is the ID of the
    // first missing view.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path instead of
    // repeating the throw thirteen times.
    missingId: {
      RadioGroup categoryRadioGroup;
      id = R.id.categoryRadioGroup;
      // findChildViewById searches beneath rootView's children, so a view is found at any depth
      // inside the header, for example inside radioGroupsCard.
      categoryRadioGroup = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in declaration order and stop at the first absent view: if both dateIcon and
      // timeText were missing, the exception would name only dateIcon.
      if (categoryRadioGroup == null) {
        break missingId;
      }

      AppCompatImageView dateIcon;
      id = R.id.dateIcon;
      dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      LinearLayout dateLayout;
      id = R.id.dateLayout;
      dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      TextView dateText;
      id = R.id.dateText;
      dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      RadioGroup equipmentRadioGroup;
      id = R.id.equipmentRadioGroup;
      equipmentRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (equipmentRadioGroup == null) {
        break missingId;
      }

      AppCompatSpinner eventTypesSpinner;
      id = R.id.eventTypesSpinner;
      eventTypesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (eventTypesSpinner == null) {
        break missingId;
      }

      AppCompatSpinner instructorsSpinner;
      id = R.id.instructorsSpinner;
      instructorsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (instructorsSpinner == null) {
        break missingId;
      }

      MaterialCardView radioGroupsCard;
      id = R.id.radioGroupsCard;
      radioGroupsCard = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupsCard == null) {
        break missingId;
      }

      Button searchButton;
      id = R.id.searchButton;
      searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      AppCompatImageView timeIcon;
      id = R.id.timeIcon;
      timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      LinearLayout timeLayout;
      id = R.id.timeLayout;
      timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      ImageView timeResetButton;
      id = R.id.timeResetButton;
      timeResetButton = ViewBindings.findChildViewById(rootView, id);
      if (timeResetButton == null) {
        break missingId;
      }

      TextView timeText;
      id = R.id.timeText;
      timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type raises
      // ClassCastException even when all thirteen children exist.
      return new ItemInstructorsSearchHeaderBinding((LinearLayout) rootView, categoryRadioGroup,
          dateIcon, dateLayout, dateText, equipmentRadioGroup, eventTypesSpinner, instructorsSpinner,
          radioGroupsCard, searchButton, timeIcon, timeLayout, timeResetButton, timeText);
    }
    // Converts the failing numeric ID into its entry name, such as
    // lanmevo.zozhcard:id/searchButton, so the crash message points at the layout problem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
