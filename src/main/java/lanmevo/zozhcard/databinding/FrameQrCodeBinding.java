/*
 * Inflates a layout with three TextViews and binds them, together with its LinearLayout root, into
 * typed, final fields. inflate passes the new tree to bind, which looks up the three ids in order.
 * bind either builds the binding or throws, naming the first id it could not find.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

public final class FrameQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionTextView;

  /**
   * Typed as TextView although named as a button, so only TextView methods are available on it
   * through this field.
   */
  @NonNull
  public final TextView foreignAppButton;

  @NonNull
  public final TextView manualInputButton;

  /**
   * Private, so instances come only from bind once all three views have been found.
   */
  private FrameQrCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView actionTextView,
      @NonNull TextView foreignAppButton, @NonNull TextView manualInputButton) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.foreignAppButton = foreignAppButton;
    this.manualInputButton = manualInputButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The parent is used only for layout params, and the addView below
    // attaches the view when asked.
    View root = inflater.inflate(R.layout.frame_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameQrCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id holds the id being tried, so a break reports exactly that view. If both foreignAppButton
    // and manualInputButton were missing, only foreignAppButton would be named.
    missingId: {
      id = R.id.actionTextView;
      TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.foreignAppButton;
      TextView foreignAppButton = ViewBindings.findChildViewById(rootView, id);
      if (foreignAppButton == null) {
        break missingId;
      }

      id = R.id.manualInputButton;
      TextView manualInputButton = ViewBindings.findChildViewById(rootView, id);
      if (manualInputButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FrameQrCodeBinding((LinearLayout) rootView, actionTextView, foreignAppButton,
          manualInputButton);
    }
    // getResourceName converts the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
