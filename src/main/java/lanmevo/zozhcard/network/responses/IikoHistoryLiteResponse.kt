/*
 * Parses an order history reply whose item entries sit directly under the root, with no wrapping
 * list element, into OrderItem objects. Each order has a finish attribute, the elements number,
 * date, sum and status, and its own wrapped items list of ProductItem lines. Both nested classes
 * use the @Root name item. The same tag therefore means an order at the top level and a product
 * line inside an order's items element.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class IikoHistoryLiteResponse : BaseResponse() {
	@get:ElementList(inline = true, entry = "item", required = false)
	@set:ElementList(inline = true, entry = "item", required = false)
	var items: List<IikoHistoryLiteResponse.OrderItem>? = null

	@Root(name = "item", strict = false)
	class OrderItem {
		/**
		 * Read from an attribute on the item tag rather than from a child element; an absent
		 * attribute leaves it null.
		 */
		@get:Attribute(name = "finish", required = false)
		@set:Attribute(name = "finish", required = false)
		var isFinish: Boolean? = null
		@get:Element(name = "number", required = false)
		@set:Element(name = "number", required = false)
		var number: Int? = null
		@get:Element(name = "date", required = false)
		@set:Element(name = "date", required = false)
		var date: String? = null
		@get:Element(name = "sum", required = false)
		@set:Element(name = "sum", required = false)
		var sum: Int? = null
		@get:Element(name = "status", required = false)
		@set:Element(name = "status", required = false)
		var status: String? = null
		@get:ElementList(name = "items", required = false)
		@set:ElementList(name = "items", required = false)
		var items: List<IikoHistoryLiteResponse.OrderItem.ProductItem>? = null
        @Root(name = "item", strict = false)
		class ProductItem {
			@get:Element(name = "id", required = false)
			@set:Element(name = "id", required = false)
			var id: String? = null
			@get:Element(name = "name", required = false)
			@set:Element(name = "name", required = false)
			var name: String? = null
			@get:Element(name = "sum", required = false)
			@set:Element(name = "sum", required = false)
			var sum: Int? = null
			@get:Element(name = "amount", required = false)
			@set:Element(name = "amount", required = false)
			var amount: Int? = null
		}
	}
}
