/*
 * Binds the instructors search layout: a LinearLayout root with an app bar and toolbar, a
 * NestedScrollView, a content panel, an included header bound through its own binding class, a
 * card item and a RecyclerView. It also holds two sets of progress bar and error panel, one plain
 * and one prefixed with search, plus an empty-results text. inflate feeds bind, which walks the
 * sixteen child ids in order and runs the header's own bind partway through. The holder is built
 * only when every lookup succeeded.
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
import com.google.android.material.card.MaterialCardView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import lanmevo.zozhcard.R;

public final class FragmentInstructorsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This error button, layout and text are separate views from the search-prefixed set further
   * down, each under its own id, and all six must exist for bind to succeed.
   */
  @NonNull
  public final Button errorButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  /**
   * Holds a nested binding rather than a view; the header's views are reached through its fields
   * and its root through its getRoot.
   */
  @NonNull
  public final ItemInstructorsSearchHeaderBinding headerLayout;

  @NonNull
  public final MaterialCardView instructorsListItem;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Separate from searchProgressBar; both ids are required even if a screen only ever shows one of
   * them.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchEmptyText;

  @NonNull
  public final Button searchErrorButton;

  @NonNull
  public final LinearLayout searchErrorLayout;

  @NonNull
  public final TextView searchErrorText;

  @NonNull
  public final MaterialProgressBar searchProgressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind passes the nested header binding here, not the header view it looked up.
   */
  private FragmentInstructorsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout contentLayout,
      @NonNull Button errorButton, @NonNull LinearLayout errorLayout, @NonNull TextView errorText,
      @NonNull ItemInstructorsSearchHeaderBinding headerLayout,
      @NonNull MaterialCardView instructorsListItem, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchEmptyText, @NonNull Button searchErrorButton,
      @NonNull LinearLayout searchErrorLayout, @NonNull TextView searchErrorText,
      @NonNull MaterialProgressBar searchProgressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.errorButton = errorButton;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.headerLayout = headerLayout;
    this.instructorsListItem = instructorsListItem;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchEmptyText = searchEmptyText;
    this.searchErrorButton = searchErrorButton;
    this.searchErrorLayout = searchErrorLayout;
    this.searchErrorText = searchErrorText;
    this.searchProgressBar = searchProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructorsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructorsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is always off in this call and done
    // below when requested.
    View root = inflater.inflate(R.layout.fragment_instructors_search, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructorsSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The first failing id wins: with both contentLayout and toolbar absent, contentLayout is
    // reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // Looked up as a plain View because only its id is known here; the typed views inside it
      // come from the nested bind call.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the header lacks one of its own
      // views, that call throws with its own message and the lookups after it never run, so this
      // method's message is never built in that case.
      ItemInstructorsSearchHeaderBinding binding_headerLayout = ItemInstructorsSearchHeaderBinding.bind(headerLayout);

      id = R.id.instructorsListItem;
      MaterialCardView instructorsListItem = ViewBindings.findChildViewById(rootView, id);
      if (instructorsListItem == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEmptyText;
      TextView searchEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyText == null) {
        break missingId;
      }

      id = R.id.searchErrorButton;
      Button searchErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorButton == null) {
        break missingId;
      }

      id = R.id.searchErrorLayout;
      LinearLayout searchErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorLayout == null) {
        break missingId;
      }

      id = R.id.searchErrorText;
      TextView searchErrorText = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorText == null) {
        break missingId;
      }

      id = R.id.searchProgressBar;
      MaterialProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; a root of another type throws ClassCastException only after
      // all sixteen lookups and the nested bind have passed.
      return new FragmentInstructorsSearchBinding((LinearLayout) rootView, appBarLayout,
          contentLayout, errorButton, errorLayout, errorText, binding_headerLayout,
          instructorsListItem, nestedScrollView, progressBar, recyclerView, searchEmptyText,
          searchErrorButton, searchErrorLayout, searchErrorText, searchProgressBar, toolbar);
    }
    // id still holds the failing lookup's id, e.g. "lanmevo.zozhcard:id/searchEmptyText" once
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every public field non-null: no holder exists unless every lookup succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
