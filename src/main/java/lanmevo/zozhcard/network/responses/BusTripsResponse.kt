/*
 * Models a response that lists bus trips. Each trip has its dates and times, price, seats, type,
 * the weekdays it runs, an order count and a route made of points. Scalars come from XML
 * attributes, while week-days, orders, route, points and description are nested elements. Numeric
 * attributes become Int, and dates, times and coordinates stay strings. Every property is optional
 * and stays null when absent. strict = false on each nested root lets unknown content be skipped,
 * and the order history response reuses Route.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class BusTripsResponse : BaseResponse(){
    /**
     * Expects a trips element wrapping trip children. If that element is absent, the list stays
     * null, not empty.
     */
    @get:ElementList(name = "trips", required = false)
    @set:ElementList(name = "trips", required = false)
    var trips: List<Trip>? = null

    @Root(name = "trip", strict = false)
    class Trip{
        @get:Attribute(name = "id", required = false)
        @set:Attribute(name = "id", required = false)
        var id: Int? = null
        @get:Attribute(name = "date_start", required = false)
        @set:Attribute(name = "date_start", required = false)
        var dateStart: String? = null
        @get:Attribute(name = "date_end", required = false)
        @set:Attribute(name = "date_end", required = false)
        var dateEnd: String? = null
        /**
         * A week-days element wraps day children. Each child gives a number and a title, read by
         * Day below.
         */
        @get:ElementList(name = "week-days", required = false)
        @set:ElementList(name = "week-days", required = false)
        var weekDays: List<Day>? = null
        @get:Attribute(name = "time_going", required = false)
        @set:Attribute(name = "time_going", required = false)
        var timeGoing :String? = null
        @get:Attribute(name = "time_back", required = false)
        @set:Attribute(name = "time_back", required = false)
        var timeBack: String? = null
        @get:Attribute(name = "time_to", required = false)
        @set:Attribute(name = "time_to", required = false)
        var timeTo: String? = null
        @get:Attribute(name = "type", required = false)
        @set:Attribute(name = "type", required = false)
        var type: Int? = null
        @get:Attribute(name = "seats", required = false)
        @set:Attribute(name = "seats", required = false)
        var seats: Int? = null
        /**
         * price and seats are read as Int, so a non-integer attribute value fails the parse.
         */
        @get:Attribute(name = "price", required = false)
        @set:Attribute(name = "price", required = false)
        var price: Int? = null
        @get:Attribute(name = "type-title", required = false)
        @set:Attribute(name = "type-title", required = false)
        var typeTitle: String? = null
        /**
         * This is one element whose count attribute is read, not a list of orders as in the
         * history response.
         */
        @get:Element(name = "orders", required = false)
        @set:Element(name = "orders", required = false)
        var orders: Orders? = null
        @get:Element(name = "route", required = false)
        @set:Element(name = "route", required = false)
        var route: Route? = null

        /**
         * Holds only the count attribute of a trip's orders element. If the attribute is missing,
         * count is null rather than zero.
         */
        @Root(name = "orders", strict = false)
        class Orders{
            @get:Attribute(name = "count", required = false)
            @set:Attribute(name = "count", required = false)
            var count: Int? = null
        }
        @Root(name = "day", strict = false)
        class Day{
            @get:Attribute(name = "num", required = false)
            @set:Attribute(name = "num", required = false)
            var num :Int? = null
            @get:Attribute(name = "title", required = false)
            @set:Attribute(name = "title", required = false)
            var title :String? = null
        }
        /**
         * Also used by BusOrdersHistoryResponse.Order, so any change here affects both responses.
         */
        @Root(name = "route", strict = false)
        class Route{
            @get:Attribute(name = "title", required = false)
            @set:Attribute(name = "title", required = false)
            var title :String? = null
            /**
             * A points element wraps point children. If it is missing, points stays null.
             */
            @get:ElementList(name = "points", required = false)
            @set:ElementList(name = "points", required = false)
            var points: List<Point>? = null

            @Root(name = "point", strict = false)
            class Point{
                @get:Attribute(name = "title", required = false)
                @set:Attribute(name = "title", required = false)
                var title :String? = null
                /**
                 * Coordinates stay strings, so a malformed value passes parsing. Turning them into
                 * numbers is left to the code that reads them.
                 */
                @get:Attribute(name = "latitude", required = false)
                @set:Attribute(name = "latitude", required = false)
                var latitude: String? = null
                @get:Attribute(name = "longitude", required = false)
                @set:Attribute(name = "longitude", required = false)
                var longitude :String? = null
                /**
                 * Unlike the other point fields, description comes from the text of a child
                 * element rather than from an attribute.
                 */
                @get:Element(name = "description", required = false)
                @set:Element(name = "description", required = false)
                var description :String? = null
            }
        }

    }
}
