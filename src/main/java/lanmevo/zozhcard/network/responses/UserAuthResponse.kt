/*
 * Maps an authentication reply of four optional child elements, each left null when the server
 * omits it.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class UserAuthResponse : BaseResponse() {
    /**
     * On the wire the element is spelled needToMakeChoise. Matching uses only this annotation
     * string, not the property name.
     */
    @get:Element(name = "needToMakeChoise", required = false)
    @set:Element(name = "needToMakeChoise", required = false)
    var needToMakeChoice: Int? = null

    @get:Element(name = "client_id", required = false)
    @set:Element(name = "client_id", required = false)
    var clientId: Int? = null

    @get:Element(name = "token", required = false)
    @set:Element(name = "token", required = false)
    var token: String? = null

    @get:Element(name = "phone", required = false)
    @set:Element(name = "phone", required = false)
    var phone: String? = null
}
