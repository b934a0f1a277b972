/*
 * Models a response that lists bus orders: the shared base fields plus an optional list of order
 * elements. Each Order reads its scalar values from XML attributes. Numbers are parsed as Int, and
 * dates, times and contact data stay raw strings. Each order also embeds a route element that
 * reuses the trip route type from BusTripsResponse. A missing attribute or element leaves its
 * property null.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class BusOrdersHistoryResponse : BaseResponse(){
    /**
     * Expects an orders element wrapping order children. If that element is absent, the list stays
     * null rather than empty.
     */
    @get:ElementList(name = "orders", required = false)
    @set:ElementList(name = "orders", required = false)
    var orders: List<Order>? = null

    /**
     * With strict = false, extra attributes or children on an order are ignored instead of failing
     * the parse.
     */
    @Root(name = "order", strict = false)
    class Order{
        @get:Attribute(name = "id", required = false)
        @set:Attribute(name = "id", required = false)
        var id: Int? = null
        @get:Attribute(name = "trip_id", required = false)
        @set:Attribute(name = "trip_id", required = false)
        var tripId: Int? = null
        @get:Attribute(name = "status", required = false)
        @set:Attribute(name = "status", required = false)
        var status: Int? = null
        /**
         * The timestamps and travel times here are kept as strings with no parsing, so code that
         * reads them must interpret their format.
         */
        @get:Attribute(name = "created_at", required = false)
        @set:Attribute(name = "created_at", required = false)
        var createdAt :String? = null
        @get:Attribute(name = "updated_at", required = false)
        @set:Attribute(name = "updated_at", required = false)
        var updatedAt: String? = null
        @get:Attribute(name = "travel_date", required = false)
        @set:Attribute(name = "travel_date", required = false)
        var travelDate: String? = null
        @get:Attribute(name = "time_going", required = false)
        @set:Attribute(name = "time_going", required = false)
        var timeGoing: String? = null
        @get:Attribute(name = "time_back", required = false)
        @set:Attribute(name = "time_back", required = false)
        var timeBack :String? = null
        @get:Attribute(name = "time_to", required = false)
        @set:Attribute(name = "time_to", required = false)
        var timeTo :String? = null
        @get:Attribute(name = "fio", required = false)
        @set:Attribute(name = "fio", required = false)
        var fio: String? = null
        @get:Attribute(name = "email", required = false)
        @set:Attribute(name = "email", required = false)
        var email: String? = null
        @get:Attribute(name = "phone", required = false)
        @set:Attribute(name = "phone", required = false)
        var phone :String? = null
        @get:Attribute(name = "client_id", required = false)
        @set:Attribute(name = "client_id", required = false)
        var clientId: Int? = null
        /**
         * The property name differs from the attribute: the XML must carry account, which fills
         * accountId.
         */
        @get:Attribute(name = "account", required = false)
        @set:Attribute(name = "account", required = false)
        var accountId: String? = null
        @get:Attribute(name = "account_type", required = false)
        @set:Attribute(name = "account_type", required = false)
        var accountType :Int? = null
        /**
         * sum is parsed as an Int, so a value with a fractional part fails the parse.
         */
        @get:Attribute(name = "sum", required = false)
        @set:Attribute(name = "sum", required = false)
        var sum: Int? = null
        /**
         * Uses the same Route type as trips, so route titles and points parse identically in both
         * responses.
         */
        @get:Element(name = "route", required = false)
        @set:Element(name = "route", required = false)
        var route: BusTripsResponse.Trip.Route? = null

    }
}
