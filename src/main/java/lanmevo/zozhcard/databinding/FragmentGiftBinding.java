/*
 * Binds the gift sheet layout to typed fields: seven text views, a button and a progress bar found
 * by id, plus the root exposed a second time as a public field. inflate creates the tree and
 * passes its root to bind. bind resolves the views in a fixed order and gives up at the first
 * absent one with an exception naming it. Every field is final and set once in the private
 * constructor.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

/**
 * Holds the views of R.layout.fragment_gift, the gift bottom sheet. The root CoordinatorLayout is
 * also the coordinatorLayout field, the anchor for snackbars.
 */
public final class FragmentGiftBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final TextView activationDateText;

  /**
   * Not looked up by id; bind sets it from the root cast, so it can never disagree with getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView expirationDateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView receiveDateText;

  @NonNull
  public final TextView ticketNumberText;

  @NonNull
  public final TextView ticketNumberTitleText;

  /**
   * Receives the root twice, once as rootView and once as coordinatorLayout.
   */
  private FragmentGiftBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button activateButton, @NonNull TextView activationDateText,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView descriptionText,
      @NonNull TextView expirationDateText, @NonNull TextView nameText,
      @NonNull MaterialProgressBar progressBar, @NonNull TextView receiveDateText,
      @NonNull TextView ticketNumberText, @NonNull TextView ticketNumberTitleText) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activationDateText = activationDateText;
    this.coordinatorLayout = coordinatorLayout;
    this.descriptionText = descriptionText;
    this.expirationDateText = expirationDateText;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.receiveDateText = receiveDateText;
    this.ticketNumberText = ticketNumberText;
    this.ticketNumberTitleText = ticketNumberTitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. If
    // receiveDateText alone is absent, the message names receiveDateText and the two ticket
    // lookups never run.
    missingId: {
      id = R.id.activateButton;
      Button activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.activationDateText;
      TextView activationDateText = ViewBindings.findChildViewById(rootView, id);
      if (activationDateText == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the CoordinatorLayout that is the root
      // itself is taken by cast. rootView and coordinatorLayout end up as the same object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The root cast above runs before this lookup and does not update id, so a root of the wrong
      // class fails with ClassCastException even when later views are also missing.
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.expirationDateText;
      TextView expirationDateText = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // A view with this id that is not a MaterialProgressBar throws ClassCastException through
      // the generic lookup instead of breaking out.
      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.receiveDateText;
      TextView receiveDateText = ViewBindings.findChildViewById(rootView, id);
      if (receiveDateText == null) {
        break missingId;
      }

      id = R.id.ticketNumberText;
      TextView ticketNumberText = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberText == null) {
        break missingId;
      }

      id = R.id.ticketNumberTitleText;
      TextView ticketNumberTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberTitleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups passed. This root cast cannot fail, because the same
      // cast already succeeded before descriptionText was looked up.
      return new FragmentGiftBinding((CoordinatorLayout) rootView, activateButton,
          activationDateText, coordinatorLayout, descriptionText, expirationDateText, nameText,
          progressBar, receiveDateText, ticketNumberText, ticketNumberTitleText);
    }
    // Turns the stored id into its resource name for the exception message; no binding is returned
    // on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
