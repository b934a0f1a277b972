/*
 * Maps an order-creation reply whose fields sit directly under the response root: a numeric
 * request id and order number, two string identifiers, and a nested url element read as
 * OrderUrlResponse.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class IIkoAddOrderResponse : BaseResponse() {

    @get:Element(name = "orderRequestId", required = false)
    @set:Element(name = "orderRequestId", required = false)
    var orderRequestId: Int? = null
    /**
     * orderGuid and orderExternalId stay strings, so their format is never checked.
     */
    @get:Element(name = "orderGuid", required = false)
    @set:Element(name = "orderGuid", required = false)
    var orderGuid: String? = null
    @get:Element(name = "orderExternalId", required = false)
    @set:Element(name = "orderExternalId", required = false)
    var orderExternalId: String? = null
    @get:Element(name = "number", required = false)
    @set:Element(name = "number", required = false)
    var number: Int? = null
    @get:Element(name = "url", required = false)
    @set:Element(name = "url", required = false)
    var url: OrderUrlResponse? = null

}
