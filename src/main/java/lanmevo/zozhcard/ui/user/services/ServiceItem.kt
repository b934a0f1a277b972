/*
 * Models each kind of row in the services list as a sealed hierarchy, so a when over ServiceItem
 * must handle every kind; Product wraps a sales item, and Subscription's remaining time may be
 * null.
 */
package lanmevo.zozhcard.ui.user.services

import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.network.mappers.SalesProductList

sealed class ServiceItem {
    data class Category(val text: String) : ServiceItem()
    data class Product(val item: SalesProductList.Category.Item) : ServiceItem()
    data class Title(val text: String) : ServiceItem()
    data class Ticket(val name: String, val count: Int) : ServiceItem()
    data class Subscription(val name: String, val remaining: ZonedDateTime?) : ServiceItem()
    data object Divider : ServiceItem()
}
