/*
 * Orders string pairs by their first element alone, using natural string ordering.
 */
package lanmevo.zozhcard.network

class PairFirstComparator : Comparator<Pair<String, String>> {

    override fun compare(
        a: Pair<String, String>,
        b: Pair<String, String>
    ): Int {
        return compareValues(a.first, b.first)
    }
}
