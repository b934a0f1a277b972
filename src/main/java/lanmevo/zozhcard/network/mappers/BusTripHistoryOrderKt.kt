@file:JvmName("BusTripHistoryOrderKt")

package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.extensions.HM_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.YMDHMS_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.parseDate
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.responses.BusOrdersHistoryResponse

fun BusOrdersHistoryResponse.toBusTripHistoryOrders(): List<BusTripHistoryOrder> {
    // A missing orders list gives an empty result, and orders lacking required fields are dropped
    // rather than failing the whole list.
    return orders?.mapNotNullTo(arrayListOf(), BusOrdersHistoryResponse.Order::toBusTripHistoryOrder)
        ?: emptyList()
}

/**
 * Returns [BusTripHistoryOrder] created as the copy of the
 * [BusOrdersHistoryResponse.Order] receiver instance if its
 * non-optional [BusOrdersHistoryResponse.Order] fields are not null
 * and its required dates can be parsed, null otherwise.
 * A null [BusOrdersHistoryResponse.Order.route] also gives null.
 *
 * Optional [BusOrdersHistoryResponse.Order] fields are:
 *
 * - [BusOrdersHistoryResponse.Order.email]
 * - [BusOrdersHistoryResponse.Order.updatedAt]
 * - [BusOrdersHistoryResponse.Order.fio]
 * - [BusOrdersHistoryResponse.Order.phone]
 * - [BusOrdersHistoryResponse.Order.timeGoing]
 * - [BusOrdersHistoryResponse.Order.sum]
 * - [BusOrdersHistoryResponse.Order.accountType]
 */
fun BusOrdersHistoryResponse.Order.toBusTripHistoryOrder(): BusTripHistoryOrder? {
    // Arguments are evaluated in order, so a missing required field returns null before the
    // remaining fields are mapped. An absent sum becomes 0.
    return BusTripHistoryOrder(
        id = id ?: return null,
        fio = fio?.takeIfNotBlank(),
        phone = phone?.takeIfNotBlank(),
        email = email?.takeIfNotBlank(),
        clientId = clientId ?: return null,
        accountId = accountId ?: return null,
        accountType = accountType,
        status = status ?: return null,
        sum = sum ?: 0,
        travelDate = travelDate?.parseDate(YMDHMS_DATETIME_FORMATTER) ?: return null,
        timeTo = timeTo?.parseDate(HM_DATETIME_FORMATTER) ?: return null,
        timeBack = timeBack?.parseDate(HM_DATETIME_FORMATTER) ?: return null,
        timeGoing = timeGoing?.takeIfNotBlank(),
        createdAt = createdAt?.parseDate(YMDHMS_DATETIME_FORMATTER) ?: return null,
        updatedAt = updatedAt?.parseDate(YMDHMS_DATETIME_FORMATTER),
        route = (route ?: return null).toBusTripRoute()
    )
}
