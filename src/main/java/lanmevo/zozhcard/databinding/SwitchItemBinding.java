/*
 * Binds the switch_item layout, a RelativeLayout root with no child views referenced, so the
 * binding carries only the root.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanmevo.zozhcard.R;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SwitchItemBinding(@NonNull final RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Returns the layout's own root because attach is false. The parent, if given, only shapes its
    // layout params, and attaching is done next when requested.
    final View root = inflater.inflate(R.layout.switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull final View rootView) {
    // Rejects null explicitly so the failure names rootView instead of surfacing later. A root
    // that is not a RelativeLayout then fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SwitchItemBinding((RelativeLayout) rootView);
  }
}
