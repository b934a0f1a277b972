/*
 * Small independent Android helpers: converting dp to pixels, adding a span that opens the dialer,
 * loading drawables with optional tint, hiding the keyboard from a fragment, and reading the
 * theme's primary color.
 */
package lanmevo.zozhcard.extensions

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/**
 * Scales by densityDpi / 160 and truncates, so 10 at 480 dpi gives 30, and 1 at 120 dpi gives 0.
 */
fun Int.dp(context: Context): Int = (this * (context.resources.displayMetrics.densityDpi.toFloat() / 160)).toInt()

fun Spannable.setPhoneSpan(context: Context, phone: String, from: Int, to: Int) {
    setSpan(clickableSpan {
        val uri = Uri.parse("tel:$phone")
        // ACTION_DIAL only fills in the number in the dialer. The new-task flag lets the passed
        // context start the activity even when it is not an Activity.
        context.startActivity(Intent(Intent.ACTION_DIAL, uri).newTaskFlags())
    }, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

private fun clickableSpan(onClick: (View) -> Unit): ClickableSpan =
    object : ClickableSpan() {
        override fun onClick(widget: View) = onClick(widget)
    }

/**
 * Assigns rather than adds, so any flags already set on the intent are replaced.
 */
private fun Intent.newTaskFlags() = this.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }

fun Context.vector(@DrawableRes drawableRes: Int): Drawable =
    VectorDrawableCompat.create(resources, drawableRes, null)!!

fun Context.tintedVector(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable =
    VectorDrawableCompat.create(resources, drawableRes, null)!!.mutate().apply {
        DrawableCompat.setTint(this, color)
    }

fun Context.tintedDrawable(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable =
    ContextCompat.getDrawable(this, drawableRes)!!.mutate().apply {
        DrawableCompat.setTint(this, color)
    }

fun Fragment.hideKeyboard() {
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return)
        .hideSoftInputFromWindow(view?.windowToken ?: return, 0)
}

val Context.colorPrimary: Int
    @ColorInt
    get() {
        val typedValue = TypedValue()
        theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true);
        return typedValue.data
    }
