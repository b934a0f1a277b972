/*
 * Builds Hotel values from the hotels response, skipping entries without an id or name. A null
 * list gives an empty one.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.EcviHotelsResponse

fun EcviHotelsResponse.toHotels(): List<Hotel> =
    hotels?.mapNotNull { it.toHotel() } ?: emptyList()

fun EcviHotelsResponse.Hotel.toHotel(): Hotel? {
    val id: Int = id ?: return null
    val name: String = name ?: return null
    return Hotel(id, name)
}
