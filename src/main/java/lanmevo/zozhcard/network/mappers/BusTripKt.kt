/*
 * Converts a bus-trips network response into BusTrip objects, going from trip to route to route
 * point. A trip that lacks a required field is dropped, so one bad trip does not empty the whole
 * list. A null route title or point title throws instead of being skipped.
 */
@file:JvmName("BusTripKt")

package lanmevo.zozhcard.network.mappers

import com.google.android.gms.maps.model.LatLng
import lanmevo.zozhcard.extensions.HM_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.YMD_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.parseDate
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.responses.BusTripsResponse

/**
 * A null trips list gives an empty list, and trips whose conversion returns null are left out.
 */
fun BusTripsResponse.toBusTrips(): List<BusTrip> {
    return trips?.mapNotNull { it.toBusTrip() } ?: listOf()
}

/**
 * Returns null if id, type, price, route or any of the four date and time fields is null after
 * parsing. A missing typeTitle becomes an empty string, a missing orders count becomes 0, and week
 * days without a number are dropped.
 */
fun BusTripsResponse.Trip.toBusTrip(): BusTrip? {
    return BusTrip(
        id = id ?: return null,
        type = type ?: return null,
        typeTitle = typeTitle ?: String(),
        dateStart = dateStart?.parseDate(YMD_DATETIME_FORMATTER) ?: return null,
        dateEnd = dateEnd?.parseDate(YMD_DATETIME_FORMATTER) ?: return null,
        price = price ?: return null,
        timeTo = timeTo?.parseDate(HM_DATETIME_FORMATTER) ?: return null,
        timeBack = timeBack?.parseDate(HM_DATETIME_FORMATTER) ?: return null,
        timeGoing = timeGoing?.takeIfNotBlank(),
        route = route?.toBusTripRoute() ?: return null,
        ordersCount = orders?.count ?: 0,
        weekDays = weekDays?.mapNotNull { it.num } ?: listOf(),
    )
}

fun BusTripsResponse.Trip.Route.toBusTripRoute(): BusTrip.Route {
    return BusTrip.Route(
        title = title!!,
        points = points?.map { it.toBusTripRoutePoint() } ?: listOf()
    )
}

/**
 * latLng can be null, while a null title throws.
 */
fun BusTripsResponse.Trip.Route.Point.toBusTripRoutePoint(): BusTrip.Route.Point {
    return BusTrip.Route.Point(
        title = title!!,
        latLng = toLatLng(),
        description = description?.takeIfNotBlank(),
    )
}

/**
 * Returns null unless both strings parse as doubles, so "55.7" with "abc" gives null.
 */
fun BusTripsResponse.Trip.Route.Point.toLatLng(): LatLng? {
    return LatLng(
        latitude?.toDoubleOrNull() ?: return null,
        longitude?.toDoubleOrNull() ?: return null
    )
}
