/*
 * Copies an add-order response into a FoodOrder, putting in a default OrderUrl when the response
 * has no url.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.IIkoAddOrderResponse

fun IIkoAddOrderResponse.toFoodOrder() =
    FoodOrder(
        orderRequestId = orderRequestId,
        orderGuid = orderGuid,
        orderExternalId = orderExternalId,
        number = number,
        url = url?.toOrderUrl() ?: OrderUrl()
    )
