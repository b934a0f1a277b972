/*
 * Maps a flat product list in which each item element sits directly under the response root. Each
 * item carries its category as text instead of being nested under a category group.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class SalesProductListResponse : BaseResponse() {
    @get:ElementList(entry = "item", inline = true, required = false)
    @set:ElementList(entry = "item", inline = true, required = false)
    var items: List<Item>? = null

    /**
     * Non-strict, so extra item children or attributes are ignored.
     */
    @Root(name = "item", strict = false)
    class Item {
        @get:Element(name = "category", required = false)
        @set:Element(name = "category", required = false)
        var category: String? = null

        @get:Element(name = "id", required = false)
        @set:Element(name = "id", required = false)
        var id: Int? = null

        @get:Element(name = "name", required = false)
        @set:Element(name = "name", required = false)
        var name: String? = null

        @get:Element(name = "descr", required = false)
        @set:Element(name = "descr", required = false)
        var descr: String? = null

        @get:Element(name = "price", required = false)
        @set:Element(name = "price", required = false)
        var price: Int? = null

        /**
         * Unlike the fields above, this is read from an attribute of the item element, not from a
         * child element. Changing the annotation type would stop it matching.
         */
        @get:Attribute(name = "workday_allowed", required = false)
        @set:Attribute(name = "workday_allowed", required = false)
        var workdayAllowed: Int? = null

        @get:Attribute(name = "holiday_allowed", required = false)
        @set:Attribute(name = "holiday_allowed", required = false)
        var holidayAllowed: Int? = null
    }
}
