/*
 * Maps the network events response to UserEvents, skipping incomplete entries and turning amounts
 * into integer hundredths.
 */
package lanmevo.zozhcard.network.mappers

import kotlin.math.round
import lanmevo.zozhcard.extensions.DMYHMS_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.parseDate
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.responses.UserEventsResponse

internal fun UserEventsResponse.toUserEvents(): UserEvents {
    // Null lists become empty, and entries the helpers reject are dropped instead of failing the
    // whole mapping.
    val events = events?.mapNotNull(::toEvent) ?: emptyList()
    val types = eventTypes?.mapNotNull(::toType) ?: emptyList()
    return UserEvents(events, types)
}

/**
 * A null name, null date or null parse result skips the event; rounding keeps 0.29, whose product
 * 28.999… would truncate to 28, at 29.
 */
private fun toEvent(event: UserEventsResponse.Event): UserEvents.Event? {
    // Amounts are converted to hundredths of the currency unit
    return UserEvents.Event(
            event.event ?: return null,
            event.date?.parseDate(DMYHMS_DATETIME_FORMATTER) ?: return null,
            round((event.deposit ?: 0.0) * 100).toInt(),
            round((event.bonus ?: 0.0) * 100).toInt()
    )
}

/**
 * Kept only when id is present and takeIfNotBlank gives a value.
 */
private fun toType(type: UserEventsResponse.EventType): UserEvents.Type? {
    return UserEvents.Type(type.id ?: return null, type.value?.takeIfNotBlank() ?: return null)
}
