/*
 * Holds final references to seven views of the fragment_cards layout under a LinearLayout root.
 * inflate builds the view tree, attaches it to a parent only on request, and passes the root to
 * bind. bind finds each id in a fixed order and either returns a binding with every view set or
 * throws NullPointerException naming the first id not found.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

public final class FragmentCardsBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialProgressBar cardsProgressBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView editProfileButton;

  @NonNull
  public final TextView hideAccountButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind once all seven lookups succeed; stores the references unchecked.
   */
  private FragmentCardsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialProgressBar cardsProgressBar, @NonNull LinearLayout contentLayout,
      @NonNull TextView editProfileButton, @NonNull TextView hideAccountButton,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardsProgressBar = cardsProgressBar;
    this.contentLayout = contentLayout;
    this.editProfileButton = editProfileButton;
    this.hideAccountButton = hideAccountButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching, when asked, happens next
    // and needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so the break leaves it naming the first absent view, e.g.
   * "Missing required view with ID: lanmevo.zozhcard:id/recyclerView". Later views are not checked
   * once one is missing.
   */
  @NonNull
  public static FragmentCardsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Fixed order: with both cardsProgressBar and toolbar missing, the message names
      // cardsProgressBar.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardsProgressBar;
      MaterialProgressBar cardsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardsProgressBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editProfileButton;
      TextView editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.hideAccountButton;
      TextView hideAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (hideAccountButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view found under this id that is not a RecyclerView throws ClassCastException on
      // assignment instead of breaking.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast follows all seven lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only after every id is found.
      return new FragmentCardsBinding((LinearLayout) rootView, appBarLayout, cardsProgressBar,
          contentLayout, editProfileButton, hideAccountButton, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
