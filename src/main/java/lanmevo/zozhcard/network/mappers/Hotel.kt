/*
 * Holds an integer id and a name, with data-class equality over both.
 */
package lanmevo.zozhcard.network.mappers

data class Hotel(val id: Int, val name: String)
