/*
 * Maps the response's integer flags to ServicesState; only the value 1 turns a flag on, and any
 * other value gives false.
 */
@file:JvmName("ServicesStateKt")

package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.ServicesStateResponse

fun ServicesStateResponse.toServicesState(): ServicesState {
    return ServicesState(
        useEcvi = ecvi == 1,
        useIiko = iiko == 1,
        useInstructors = instructors == 1,
        canBindCard = bankBindCard == 1,
        useGooglePay = googlePay == 1,
        useCertificates = certificate == 1,
        useBus = bus == 1,
        )
}
