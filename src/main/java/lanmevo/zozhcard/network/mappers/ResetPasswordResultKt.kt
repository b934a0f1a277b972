/*
 * Builds a ResetPasswordResult from the response and throws NullPointerException if sms or login
 * is missing.
 */
@file:JvmName("ResetPasswordResultKt")

package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.UserResetPasswordResponse

fun UserResetPasswordResponse.toResetPasswordResult(): ResetPasswordResult {
    val sms = sms!!
    val login = login!!
    return ResetPasswordResult(sms, login)
}
