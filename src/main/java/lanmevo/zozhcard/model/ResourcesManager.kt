/*
 * Resolves color resource IDs to color ints through the held Context, using ContextCompat.
 */
package lanmevo.zozhcard.model

import android.content.Context

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class ResourcesManager(private val context: Context) {

    fun getColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }
}
