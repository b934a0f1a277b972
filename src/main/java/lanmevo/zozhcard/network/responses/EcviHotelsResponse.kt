/*
 * Maps a hotel list reply: a <hotels> wrapper of <hotel> entries, each with an optional numeric id
 * and a name.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class EcviHotelsResponse : BaseResponse() {

    @get:ElementList(name = "hotels", required = false)
    @set:ElementList(name = "hotels", required = false)
    var hotels: List<Hotel>? = null

    @Root(name = "hotel", strict = false)
    class Hotel {
        /**
         * id is parsed as an Int, so a non-numeric value fails the read.
         */
        @get:Element(name = "id", required = false)
        @set:Element(name = "id", required = false)
        var id: Int? = null
        @get:Element(name = "name", required = false)
        @set:Element(name = "name", required = false)
        var name: String? = null
    }
}
