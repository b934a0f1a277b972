/*
 * Maps a product catalogue grouped by category. A categories wrapper holds category elements, and
 * each category names itself in an attribute and lists its item elements inline. Every value is
 * optional, so a missing attribute or list leaves its property null.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class SalesGroupedProductListResponse : BaseResponse() {
    /**
     * Wrapped list: entries are read from inside a categories element, unlike the inline items of
     * each category.
     */
    @get:ElementList(name = "categories", required = false)
    @set:ElementList(name = "categories", required = false)
    var categories: List<Category>? = null

    @Root(name = "category", strict = false)
    class Category {
        @get:Attribute(name = "name", required = false)
        @set:Attribute(name = "name", required = false)
        var name: String? = null

        @get:ElementList(entry = "item", inline = true, required = false)
        @set:ElementList(entry = "item", inline = true, required = false)
        var items: List<Item>? = null

        /**
         * Every item field here is an attribute, and the description is spelled desc. The flat
         * product list reads most of these values as child elements and spells it descr.
         */
        @Root(name = "item", strict = false)
        class Item {
            @get:Attribute(name = "id", required = false)
            @set:Attribute(name = "id", required = false)
            var id: Int? = null

            @get:Attribute(name = "name", required = false)
            @set:Attribute(name = "name", required = false)
            var name: String? = null

            @get:Attribute(name = "desc", required = false)
            @set:Attribute(name = "desc", required = false)
            var desc: String? = null

            @get:Attribute(name = "price", required = false)
            @set:Attribute(name = "price", required = false)
            var price: Int? = null

            /**
             * Parsed as Int, so the attribute text must be a whole number or the parse fails.
             */
            @get:Attribute(name = "workday_allowed", required = false)
            @set:Attribute(name = "workday_allowed", required = false)
            var workdayAllowed: Int? = null

            @get:Attribute(name = "holiday_allowed", required = false)
            @set:Attribute(name = "holiday_allowed", required = false)
            var holidayAllowed: Int? = null
        }
    }
}
