/*
 * Maps a list of gifts, each with an id, a type, a name, a description, three date-time strings
 * and an activation value. Values are bound as found, with no conversion beyond Int parsing, so
 * date handling and the meaning of the type and activation numbers are left to callers.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class GiftsResponse : BaseResponse() {

    @get:ElementList(name = "gifts", required = false)
    @set:ElementList(name = "gifts", required = false)
    var gifts: List<Gift>? = null

    @Root(name = "gift", strict = false)
    class Gift {
        /**
         * giftId is a String while giftType is an Int, so a non-numeric gift_type fails the read,
         * but any gift_id text is accepted.
         */
        @get:Element(name = "gift_id", required = false)
        @set:Element(name = "gift_id", required = false)
        var giftId: String? = null
        @get:Element(name = "gift_type", required = false)
        @set:Element(name = "gift_type", required = false)
        var giftType: Int? = null
        @get:Element(name = "name", required = false)
        @set:Element(name = "name", required = false)
        var name: String? = null
        @get:Element(name = "description", required = false)
        @set:Element(name = "description", required = false)
        var description: String? = null
        /**
         * The three date-time fields stay raw strings, and their format is not checked here.
         */
        @get:Element(name = "gift_datetime", required = false)
        @set:Element(name = "gift_datetime", required = false)
        var giftDatetime: String? = null
        @get:Element(name = "gift_expiration_datetime", required = false)
        @set:Element(name = "gift_expiration_datetime", required = false)
        var giftExpirationDatetime: String? = null
        @get:Element(name = "gift_activation_datetime", required = false)
        @set:Element(name = "gift_activation_datetime", required = false)
        var giftActivationDatetime: String? = null
        @get:Element(name = "enable_activation", required = false)
        @set:Element(name = "enable_activation", required = false)
        var enableActivation: Int? = null
    }

}
