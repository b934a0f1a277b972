/*
 * These functions turn the network response into Reservation models. toReservations maps each raw
 * entry through toReservation and drops the entries that come back null. When the response has no
 * reservation list at all, it returns an empty list. toReservation replaces missing optional
 * fields with empty or zero defaults. toPrices turns the three nullable per-adult price fields
 * into a list of Price entries.
 */
@file:JvmName("ReservationKt")

package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.EcviReservationsResponse

fun EcviReservationsResponse.toReservations(pictureUrl: String) = run {
    reservations?.mapNotNull { reservation ->
        reservation.toReservation(pictureUrl)
    } ?: emptyList()
}

fun EcviReservationsResponse.Reservation.toReservation(pictureUrl: String): Reservation? {
    // An entry without roomTypeId yields null, so mapNotNull leaves it out of the result.
    val roomTypeId = roomTypeId ?: return null
    val roomTypeName = roomTypeName ?: ""
    val description = description
    val keyFeatures = features?.keyFeatures ?: emptyList()
    val features = features?.features ?: emptyList()
    val tariff = tariff!!
    val freeRoomsCount = freeRoomsCount ?: 0
    val prices = prices?.toPrices() ?: emptyList()
    // The prefix is joined with no separator, so "base/" plus "a.jpg" gives "base/a.jpg".
    val photos = photos?.map { image -> pictureUrl + image } ?: emptyList()

    return Reservation(roomTypeId, roomTypeName, description, keyFeatures, features, tariff, freeRoomsCount, prices, photos)
}

// One price entry per adult count that has a price set
fun EcviReservationsResponse.Reservation.Prices.toPrices() = mutableListOf<Reservation.Price>().apply {
    // With price1Adult 100, price2Adult null and price3Adult 250, the list is Price(1, 100)
    // followed by Price(3, 250).
    if (price1Adult != null) {
        add(Reservation.Price(1, price1Adult!!))
    }
    if (price2Adult != null) {
        add(Reservation.Price(2, price2Adult!!))
    }
    if (price3Adult != null) {
        add(Reservation.Price(3, price3Adult!!))
    }
}
