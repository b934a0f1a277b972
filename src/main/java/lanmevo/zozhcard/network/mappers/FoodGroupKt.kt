/*
 * Maps a product-list group to FoodGroup, returning null when id or name is missing; description
 * and parent id may stay null.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.IikoGetProductsResponse

fun IikoGetProductsResponse.Group.toFoodGroup(): FoodGroup? {
    val id = this.id ?: return null
    val name = this.name ?: return null
    val description = this.description
    val parentGroupId = this.parentGroupId

    return FoodGroup(id, name, description, parentGroupId)
}
