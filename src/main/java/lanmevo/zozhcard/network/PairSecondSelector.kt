/*
 * Selects a pair's second string, usable as a joinToString transform.
 */
package lanmevo.zozhcard.network

object PairSecondSelector : (Pair<String, String>) -> CharSequence {
    override fun invoke(p: Pair<String, String>) = p.second
}
