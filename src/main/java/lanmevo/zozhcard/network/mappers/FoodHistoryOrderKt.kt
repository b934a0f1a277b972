/*
 * Maps the lite order history response to FoodHistoryOrder lists, dropping orders without number
 * or date and product items without id, while other missing fields fall back to defaults.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.IikoHistoryLiteResponse

fun IikoHistoryLiteResponse.toFoodHistoryOrders(): List<FoodHistoryOrder> {
    return (this.items ?: listOf()).mapNotNull { it.toFoodHistoryOrder() }
}

fun IikoHistoryLiteResponse.OrderItem.toFoodHistoryOrder(): FoodHistoryOrder? {
    return FoodHistoryOrder(
        this.isFinish ?: false,
        this.number ?: return null,
        this.date ?: return null,
        this.sum ?: 0,
        this.status ?: "",
        (this.items ?: listOf()).mapNotNull { it.toProductItem() }
    )
}

fun IikoHistoryLiteResponse.OrderItem.ProductItem.toProductItem(): FoodHistoryOrder.ProductItem? {
    return FoodHistoryOrder.ProductItem(
        this.id ?: return null,
        this.name ?: "",
        this.sum ?: 0,
        this.amount ?: 1
    )
}
