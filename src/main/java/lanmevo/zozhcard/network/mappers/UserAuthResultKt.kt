/*
 * Maps an auth response to a result; a null clientId or token throws.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.UserAuthResponse

internal fun UserAuthResponse.toUserAuthResult(): UserAuthResult {
    return UserAuthResult(clientId!!, token!!, phone)
}
