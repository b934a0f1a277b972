/*
 * Extension helpers for Android views: a spinner listener that passes only the selected position,
 * a holder cached in a view's tag, and an image button toggle that greys its icon while disabled.
 * Nothing happens when the spinner selection is cleared.
 */
package lanmevo.zozhcard.extensions

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.Spinner
import androidx.core.content.ContextCompat

fun Spinner.setOnItemSelectedListener(listener: (Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            listener(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            //nothing
        }
    }
}

/**
 * Reuses the holder already stored in the tag when it casts to H. Otherwise, for example when the
 * tag is null, it builds one and stores it, so later calls on the same view skip the builder.
 */
fun <H> View.getOrCreateHolder(holderBuilder: (View) -> H): H {
    @Suppress("UNCHECKED_CAST")
    val holder = tag as? H ?: holderBuilder(this)
    tag = holder
    return holder
}

fun ImageButton.setButtonEnabled(enabled: Boolean, iconResId: Int) {
    var icon: Drawable = ContextCompat.getDrawable(context, iconResId)!!
    if (!enabled) {
        // Drawables loaded from one resource can share state. Mutating first keeps the grey filter
        // off other users of the same icon.
        icon = icon.mutate()
        icon.convertToGrayscale()
    }
    setImageDrawable(icon)
    isEnabled = enabled
}

private fun Drawable.convertToGrayscale() {
    // Both branches apply the same gray SRC_IN filter, which fills the icon's opaque pixels with
    // gray. API 29 and newer use BlendModeColorFilter; older versions fall back to the PorterDuff
    // overload.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        this.colorFilter = android.graphics.BlendModeColorFilter(Color.GRAY, android.graphics.BlendMode.SRC_IN)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
    }
}
