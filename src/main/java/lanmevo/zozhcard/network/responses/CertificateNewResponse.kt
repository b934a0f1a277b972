/*
 * Adds one optional url element, parsed as OrderUrlResponse, to the base response, in the same
 * shape as BusOrderResponse.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class CertificateNewResponse : BaseResponse(){
    @get:Element(name = "url", required = false)
    @set:Element(name = "url", required = false)
    var url: OrderUrlResponse? = null
}
