/*
 * Builds Gift values from a gifts response. An entry is skipped when its id, name, gift date or
 * expiration date is missing or does not convert, and a null list gives an empty one.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.extensions.YMDHMS_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.parseDate
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.responses.GiftsResponse

fun GiftsResponse.toGifts(): List<Gift> =
    gifts?.mapNotNull { it.toGift() } ?: emptyList()

fun GiftsResponse.Gift.toGift(): Gift? {
    val id = giftId?.takeIfNotBlank() ?: return null
    // A missing type becomes 0 and a missing description becomes an empty string, instead of
    // dropping the gift.
    val type = giftType ?: 0
    val name = name ?: return null
    val description = description ?: ""
    val date = giftDatetime?.parseDate(YMDHMS_DATETIME_FORMATTER) ?: return null
    val expirationDate = giftExpirationDatetime?.parseDate(YMDHMS_DATETIME_FORMATTER) ?: return null
    val activationDate = giftActivationDatetime?.parseDate(YMDHMS_DATETIME_FORMATTER)
    // Only 1 allows activation; null or any other number gives false.
    val canActivate = enableActivation == 1

    return Gift(
        id,
        type,
        name,
        description,
        date,
        expirationDate,
        activationDate,
        canActivate
    )

}
