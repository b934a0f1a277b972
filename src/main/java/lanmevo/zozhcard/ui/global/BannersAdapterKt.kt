/*
 * Indexes a list by remainder when it has more than one element, so any large position wraps
 * around.
 */
@file:JvmName("BannersAdapterKt")

package lanmevo.zozhcard.ui.global

internal fun <E> List<E>.item(index: Int): E {
    return if (size > 1) {
        this[index % size]
    } else {
        this[index]
    }
}
