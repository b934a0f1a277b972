/*
 * Binds the activity_select_glk layout, a LinearLayout root holding a background image, two image
 * buttons and a label, to public final fields. inflate creates the view tree and calls bind. bind
 * checks the four child IDs in order and throws on the first one that is missing. mainLayout needs
 * no lookup because it is the root.
 */
package lanmevo.zozhcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanmevo.zozhcard.R;

@SuppressWarnings("ALL")
public final class ActivitySelectGlkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView ezhButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView uktusButton;

  private ActivitySelectGlkBinding(@NonNull LinearLayout rootView, @NonNull ImageView background,
      @NonNull ImageView ezhButton, @NonNull TextView labelText, @NonNull LinearLayout mainLayout,
      @NonNull ImageView uktusButton) {
    this.rootView = rootView;
    this.background = background;
    this.ezhButton = ezhButton;
    this.labelText = labelText;
    this.mainLayout = mainLayout;
    this.uktusButton = uktusButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGlkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGlkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters of the inflated root. addView
    // below does the attaching, so a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_glk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGlkBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, and that is what the code after the block
    // reports. If ezhButton is absent, for instance, background has already been found and the
    // exception names ezhButton.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ezhButton;
      ImageView ezhButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ezhButton == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // mainLayout and rootView are the same LinearLayout. A root of any other type makes this
      // cast throw ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.uktusButton;
      ImageView uktusButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uktusButton == null) {
        break missingId;
      }

      return new ActivitySelectGlkBinding((LinearLayout) rootView, background, ezhButton, labelText,
          mainLayout, uktusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
