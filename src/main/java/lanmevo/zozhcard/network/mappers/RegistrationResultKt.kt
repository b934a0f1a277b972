/*
 * Converts a registration response into a RegistrationResult and throws if clientId or pin is
 * null.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.UserRegisterResponse

fun UserRegisterResponse.toRegistrationResult() =
        RegistrationResult(clientId!!, pin!!)
