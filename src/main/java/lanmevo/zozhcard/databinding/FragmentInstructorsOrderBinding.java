/*
 * Binds the instructors order form layout: a LinearLayout root with an app bar and toolbar, a
 * ScrollView, text views named for instructor, category, equipment, event type, date and order
 * sum, a card, first name, last name and phone edit texts each with its own TextInputLayout, and a
 * pay button. inflate creates the views and hands the root to bind. bind checks the seventeen ids
 * in a fixed order and builds the holder only when all were found, so every public field is
 * non-null. A holder is never built half-filled; the first absent id ends the walk with an
 * exception.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import lanmevo.zozhcard.R;

public final class FragmentInstructorsOrderBinding implements ViewBinding {
  /**
   * Outer LinearLayout returned by getRoot; it is a different view from rootLayout, which is a
   * ScrollView found by id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView categoryNameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView equipmentNameText;

  @NonNull
  public final TextView eventTypeNameText;

  /**
   * The edit text is found by its own id rather than through its TextInputLayout, so both ids must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final AppCompatEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  /**
   * Typed as CardView: the view with this id must be a CardView, or the assignment in bind fails
   * with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final CardView inputFieldsLayout;

  @NonNull
  public final TextView instructorNameText;

  @NonNull
  public final AppCompatEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final TextView orderSumText;

  @NonNull
  public final Button payButton;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  /**
   * A child ScrollView found by id like the others, not the root of this binding.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, and only after all seventeen lookups returned non-null views, in
   * the same order as the parameters.
   */
  private FragmentInstructorsOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView categoryNameText,
      @NonNull TextView dateText, @NonNull TextView equipmentNameText,
      @NonNull TextView eventTypeNameText, @NonNull AppCompatEditText firstNameEditText,
      @NonNull TextInputLayout firstNameInputLayout, @NonNull CardView inputFieldsLayout,
      @NonNull TextView instructorNameText, @NonNull AppCompatEditText lastNameEditText,
      @NonNull TextInputLayout lastNameInputLayout, @NonNull TextView orderSumText,
      @NonNull Button payButton, @NonNull AppCompatEditText phoneEditText,
      @NonNull TextInputLayout phoneInputLayout, @NonNull ScrollView rootLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.categoryNameText = categoryNameText;
    this.dateText = dateText;
    this.equipmentNameText = equipmentNameText;
    this.eventTypeNameText = eventTypeNameText;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.inputFieldsLayout = inputFieldsLayout;
    this.instructorNameText = instructorNameText;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.orderSumText = orderSumText;
    this.payButton = payButton;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructorsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructorsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the third argument is always false, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.fragment_instructors_order, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent or this
      // line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructorsOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are checked in alphabetical field order, so with both payButton and toolbar absent the
    // exception names payButton, not toolbar.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.categoryNameText;
      TextView categoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.equipmentNameText;
      TextView equipmentNameText = ViewBindings.findChildViewById(rootView, id);
      if (equipmentNameText == null) {
        break missingId;
      }

      id = R.id.eventTypeNameText;
      TextView eventTypeNameText = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeNameText == null) {
        break missingId;
      }

      // The edit text is checked before its input layout, so a layout missing both reports
      // firstNameEditText.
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

      id = R.id.instructorNameText;
      TextView instructorNameText = ViewBindings.findChildViewById(rootView, id);
      if (instructorNameText == null) {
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

      id = R.id.orderSumText;
      TextView orderSumText = ViewBindings.findChildViewById(rootView, id);
      if (orderSumText == null) {
        break missingId;
      }

      id = R.id.payButton;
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

      id = R.id.rootLayout;
      ScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException after all the child lookups have already succeeded.
      return new FragmentInstructorsOrderBinding((LinearLayout) rootView, appBarLayout,
          categoryNameText, dateText, equipmentNameText, eventTypeNameText, firstNameEditText,
          firstNameInputLayout, inputFieldsLayout, instructorNameText, lastNameEditText,
          lastNameInputLayout, orderSumText, payButton, phoneEditText, phoneInputLayout, rootLayout,
          toolbar);
    }
    // getResourceName returns "package:type/entry", e.g. "lanmevo.zozhcard:id/payButton". An id
    // missing from the resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, is what keeps the @NonNull return true for every
    // caller of bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
