/*
 * Maps a password-reset reply onto BaseResponse, adding optional login and sms elements that stay
 * null when the XML omits them.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class UserResetPasswordResponse : BaseResponse() {
    @get:Element(name = "login", required = false)
    @set:Element(name = "login", required = false)
    var login: String? = null

    @get:Element(name = "sms", required = false)
    @set:Element(name = "sms", required = false)
    var sms: String? = null
}
