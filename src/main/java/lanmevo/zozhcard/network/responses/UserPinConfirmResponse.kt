/*
 * Reads only the needToMakeChoise element, under that wire spelling, and leaves it null when
 * absent.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class UserPinConfirmResponse : BaseResponse() {
    @get:Element(name = "needToMakeChoise", required = false)
    @set:Element(name = "needToMakeChoise", required = false)
    var needToMakeChoice: Int? = null
}
