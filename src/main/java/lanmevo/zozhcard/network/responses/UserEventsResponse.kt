/*
 * Maps a user's event history: an events wrapper of event elements and an event_types wrapper of
 * id-value pairs. Both are optional and are read as separate lists.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

class UserEventsResponse : BaseResponse() {
    @get:ElementList(name = "events", required = false)
    @set:ElementList(name = "events", required = false)
    var events: List<Event>? = null

    @get:ElementList(name = "event_types", required = false)
    @set:ElementList(name = "event_types", required = false)
    var eventTypes: List<EventType>? = null

    @Root(name = "event", strict = false)
    class Event {
        @get:Attribute(name = "date", required = false)
        @set:Attribute(name = "date", required = false)
        var date: String? = null

        /**
         * Deposit and bonus are parsed as Double, so fractional amounts are kept here, unlike the
         * Int balance and bonus in the profile account.
         */
        @get:Attribute(name = "deposit", required = false)
        @set:Attribute(name = "deposit", required = false)
        var deposit: Double? = null

        @get:Attribute(name = "bonus", required = false)
        @set:Attribute(name = "bonus", required = false)
        var bonus: Double? = null

        /**
         * Takes the text content of the event element itself. The description is the element body,
         * while the date and amounts come from its attributes.
         */
        @get:Text(required = false)
        @set:Text(required = false)
        var event: String? = null
    }

    @Root(name = "event_type", strict = false)
    class EventType {
        @get:Attribute(name = "id", required = false)
        @set:Attribute(name = "id", required = false)
        var id: Int? = null

        @get:Attribute(name = "value", required = false)
        @set:Attribute(name = "value", required = false)
        var value: String? = null
    }
}
