/*
 * Builds a FoodMenu from a products response: null lists become empty, null conversions are
 * dropped, and only the first product per id is kept.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.IikoGetProductsResponse

fun IikoGetProductsResponse.toFoodMenu(): FoodMenu {
    return FoodMenu(
        groups = groups?.mapNotNull { it.toFoodGroup() } ?: listOf(),
        products = products?.mapNotNull { it.toFoodProduct() }?.distinctBy { it.id } ?: listOf()
    )
}
