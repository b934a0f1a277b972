/*
 * Formats a pair as unencoded key=value text, e.g. ("a", 1) gives "a=1".
 */
package lanmevo.zozhcard.network

object QueryPairFormatter : (Pair<String, Any>) -> CharSequence {
    override fun invoke(p: Pair<String, Any>) = "${p.first}=${p.second}"
}
