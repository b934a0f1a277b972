/*
 * Converts the nullable network response into UserProfile, dropping records that lack a required
 * key and filling defaults for missing numbers and lists.
 */
@file:JvmName("UserProfileKt")

package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.extensions.YMDHMS_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.parseDate
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.responses.UserProfileResponse

fun UserProfileResponse.toUserProfile() = UserProfile(
    accounts?.mapNotNull { it.toAccount() } ?: listOf(),
    weather?.toWeather()
)

/**
 * Returns null without an id, so mapNotNull skips that account; a blank birthday becomes null
 * instead of being parsed.
 */
fun UserProfileResponse.Account.toAccount() = id?.let {
    UserProfile.Account(
        it,
        firstname,
        lastname,
        secondname,
        birthday?.takeIfNotBlank()?.parseDate(YMDHMS_DATETIME_FORMATTER),
        email,
        phone,
        balance ?: 0,
        bonus ?: 0,
        tickets?.mapNotNull(UserProfileResponse.Account.Ticket::toTicket) ?: listOf(),
        subscriptions?.mapNotNull(UserProfileResponse.Account.Subscription::toSubscription)
            ?: listOf(),
        skipasses ?: listOf()
    )
}

/**
 * Nameless tickets are dropped; a remain of "5" gives 5, while null or text such as "n/a" gives 0.
 */
fun UserProfileResponse.Account.Ticket.toTicket(): UserProfile.Account.Ticket? =
    name?.let { UserProfile.Account.Ticket(it, remain?.toIntOrNull() ?: 0) }

/**
 * Nameless subscriptions are dropped; a blank remain date becomes null.
 */
fun UserProfileResponse.Account.Subscription.toSubscription(): UserProfile.Account.Subscription? =
    name?.let {
        UserProfile.Account.Subscription(
            it,
            remain?.takeIfNotBlank()?.parseDate(YMDHMS_DATETIME_FORMATTER)
        )
    }
