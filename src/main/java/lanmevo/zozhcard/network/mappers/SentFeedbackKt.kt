/*
 * Maps a feedback response to SentFeedback; a missing feedback or id gives id 0.
 */
@file:JvmName("SentFeedbackKt")

package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.FeedbackResponse

fun FeedbackResponse.toSentFeedback(): SentFeedback {
    return SentFeedback(
        id = feedback?.id ?: 0,
        )
}
