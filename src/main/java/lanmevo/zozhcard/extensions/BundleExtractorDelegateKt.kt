/*
 * Reads typed Fragment arguments: argument wraps extractFromBundle in a delegate that looks up the
 * key in the fragment's arguments and falls back to the default.
 */
package lanmevo.zozhcard.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

inline fun <reified T> argument(key: String, defaultValue: T? = null): ReadWriteProperty<Fragment, T> = BundleExtractorDelegate {
    val fromBundle = extractFromBundle<T>(it.arguments, key, defaultValue)
    return@BundleExtractorDelegate fromBundle as T
}

inline fun <reified T> extractFromBundle(bundle: Bundle?, key: String, defaultValue: T? = null): T {
    val element = (bundle?.get(key) ?: defaultValue)
    // Null passes the check, and a stored value of another type throws ClassCastException naming
    // the key.
    return if (element == null || element is T) element as T
    else throw ClassCastException("Property $key has different class type")
}
