/*
 * Adds one optional url element, parsed as OrderUrlResponse, to the base response fields.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class BusOrderResponse : BaseResponse(){

    @get:Element(name = "url", required = false)
    @set:Element(name = "url", required = false)
    var url: OrderUrlResponse? = null
}
