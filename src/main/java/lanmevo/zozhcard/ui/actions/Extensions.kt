/*
 * Turns a future moment into a phrase of remaining days, hours and minutes, joined by " и ".
 */
package lanmevo.zozhcard.ui.actions

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.extensions.getDays
import lanmevo.zozhcard.extensions.getHours
import lanmevo.zozhcard.extensions.getMinutes

fun ZonedDateTime.buildExpirationTimeString(): String {
    // Milliseconds left from now; a past moment gives a negative diff, so no part below is
    // positive and the result is an empty string.
    val diff = this.toInstant().toEpochMilli() - Instant.now().toEpochMilli()

    val days = diff / (1000 * 60 * 60 * 24)
    val hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
    val minutes = (diff % (1000 * 60 * 60)) / (1000 * 60)

    val complete = ArrayList<String>()
    if (days > 0) complete.add(days.toInt().getDays())
    if (hours > 0) complete.add(hours.toInt().getHours())
    // Minutes are shown only when less than a day remains; for example 1 day 3 h 20 min gives the
    // day and hour parts, with the minutes dropped.
    if (days == 0L && minutes > 0) complete.add(minutes.toInt().getMinutes())

    return complete.joinToString(" и ")
}
