/*
 * Helpers for maps of mutable collections and for indexing collections: addToList and addToSet
 * append under a key and create the collection on first use, while toMap keys elements by a picked
 * value.
 */
package lanmevo.zozhcard.extensions

fun <K, V> MutableMap<K, MutableList<V>>.addToList(key: K, vararg items: V) {
    // A key mapped to null counts as absent, so a fresh collection replaces it.
    if (this[key] != null) {
        this.getValue(key).addAll(items)
    } else {
        put(key, mutableListOf<V>().also { it.addAll(items) })
    }
}

fun <K, V> MutableMap<K, MutableSet<V>>.addToSet(key: K, items: Collection<V>) {
    if (this[key] != null) {
        this.getValue(key).addAll(items)
    } else {
        put(key, mutableSetOf<V>().also { it.addAll(items) })
    }
}

fun <K, V> MutableMap<K, MutableSet<V>>.addToSet(key: K, vararg items: V) {
    if (this[key] != null) {
        this.getValue(key).addAll(items)
    } else {
        put(key, mutableSetOf<V>().also { it.addAll(items) })
    }
}

/**
 * keys.single() throws unless the map has exactly one key; the result is that entry as a Pair.
 */
fun <K, V> Map<K, V>.single() = keys.single() to getValue(keys.single())

fun <T, K> Collection<T>.toMap(keyPicker: (T) -> K): Map<K, T> {
    val map = mutableMapOf<K, T>()
    this.forEach {
        // Later elements with an equal key overwrite earlier ones, e.g. picking length from "ab"
        // and "cd" keeps only "cd".
        map[keyPicker(it)] = it
    }
    return map
}

fun <T, K> Array<T>.toMap(keyPicker: (T) -> K): Map<K, T> {
    val map = mutableMapOf<K, T>()
    this.forEach {
        map[keyPicker(it)] = it
    }
    return map
}

fun <I, E> Collection<I>.findByEquals(value: E, valuePicker: (I) -> E): I? {
    // Returns the first element whose picked value equals value, or null.
    return find { valuePicker(it) == value }
}
