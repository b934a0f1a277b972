/*
 * Converts a product from the products response into a FoodProduct. It returns null when id or
 * name is missing, and builds each image separately through toImage.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.IikoGetProductsResponse

fun IikoGetProductsResponse.Product.toFoodProduct(): FoodProduct? {
    val id = id ?: return null
    val name = name ?: return null
    val description = description
    val additionalInfo = additionalInfo
    val measureUnit = measureUnit
    // A missing price becomes 0 rather than rejecting the product.
    val price = price ?: 0
    val productCategoryId = productCategoryId
    val type = type
    val parentGroupId = parentGroupId
    // A null image list gives an empty list. An image missing its id, url or upload date is
    // dropped on its own, and the rest of the product is kept.
    val images = images?.mapNotNull { it.toImage() } ?: emptyList()

    return FoodProduct(
        id,
        name,
        description,
        additionalInfo,
        measureUnit,
        price,
        productCategoryId,
        type,
        parentGroupId,
        images
    )
}

fun IikoGetProductsResponse.Product.Image.toImage(): FoodProduct.Image? {
    val id: String = id ?: return null
    val url: String = url ?: return null
    val uploadDate: String = uploadDate ?: return null
    return FoodProduct.Image(id, url, uploadDate)
}
