/*
 * A property delegate that computes its value from the owner on first read, caches it, and lets a
 * write replace it.
 */
package lanmevo.zozhcard.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleExtractorDelegate<in R, T>(
    private val initializer: (R) -> T
) : ReadWriteProperty<R, T> {

    /**
     * A sentinel marking "not yet computed", so a stored null is still treated as a real value.
     */
    private object EMPTY

    private var value: Any? = EMPTY

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value === EMPTY) value = initializer(thisRef)
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
