/*
 * Converts the network response into SalesProductList and drops entries that lack required fields:
 * categories without a name and items without an id are skipped by mapNotNull. A missing category
 * list or item list becomes an empty list.
 */
@file:JvmName("SalesProductListKt")

package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.SalesGroupedProductListResponse

fun SalesGroupedProductListResponse.toSalesProductList(): SalesProductList {
    return SalesProductList(categories = categories?.mapNotNull { it.toCategory() } ?: emptyList())
}

fun SalesGroupedProductListResponse.Category.toCategory(): SalesProductList.Category? {
    return SalesProductList.Category(
        name = name ?: return null,
        items = items?.mapNotNull { it.toItem() } ?: emptyList(),
        )
}

fun SalesGroupedProductListResponse.Category.Item.toItem(): SalesProductList.Category.Item? {
    // Missing workday or holiday flags default to 1, so the item counts as allowed on those days;
    // a null name or price throws.
    return SalesProductList.Category.Item(
        id = id ?: return null,
        name = name!!,
        description = desc.orEmpty(),
        price = price!!,
        isWorkdayAllowed = (workdayAllowed ?: 1) == 1,
        isHolidayAllowed = (holidayAllowed ?: 1) == 1,
        )
}
