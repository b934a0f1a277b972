/*
 * Holds the id of feedback the server reported as sent.
 */
package lanmevo.zozhcard.network.mappers

data class SentFeedback(
    val id: Int,
)
