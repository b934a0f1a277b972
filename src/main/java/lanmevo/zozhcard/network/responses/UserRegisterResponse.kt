/*
 * Maps a registration reply with optional integer client_id and pin elements. Because pin is an
 * Int, a pin sent as 0123 becomes 123.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class UserRegisterResponse : BaseResponse() {
    @get:Element(name = "client_id", required = false)
    @set:Element(name = "client_id", required = false)
    var clientId: Int? = null

    @get:Element(name = "pin", required = false)
    @set:Element(name = "pin", required = false)
    var pin: Int? = null
}
