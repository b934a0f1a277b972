/*
 * Maps an XML root element named response with the Simple XML library, filling the result and
 * message fields shared by the other response classes. Every element is optional and strict =
 * false ignores unknown content, so absent values stay null.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "response", strict = false)
open class BaseResponse(){
    /**
     * Each property carries the same annotation on its getter and setter, so Simple XML maps it
     * through that accessor pair.
     */
    @get:Element(name = "result", required = false)
    @set:Element(name = "result", required = false)
    var result: Int? = null
    @get:Element(name = "info", required = false)
    @set:Element(name = "info", required = false)
    var info: String? = null
    @get:Element(name = "status", required = false)
    @set:Element(name = "status", required = false)
    var status: String? = null
    @get:Element(name = "type", required = false)
    @set:Element(name = "type", required = false)
    var type: String? = null
    @get:Element(name = "name", required = false)
    @set:Element(name = "name", required = false)
    var name: String? = null
    @get:Element(name = "message", required = false)
    @set:Element(name = "message", required = false)
    var message: String? = null
    @get:Element(name = "code", required = false)
    @set:Element(name = "code", required = false)
    var code: Int? = null

    /**
     * A response is a failure only when result is present and greater than zero: result 2 gives
     * true, while 0, a negative value or null give false.
     */
    fun isFailure() = if (result != null && result!! > 0) true else false

}
