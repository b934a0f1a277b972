/*
 * Maps the reply to a reservation request: one optional <reservation> element with an order number
 * and a nested url element read as OrderUrlResponse.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

class EcviMakeReservationResponse : BaseResponse() {

    @get:Element(name = "reservation", required = false)
    @set:Element(name = "reservation", required = false)
    var reservation: Reservation? = null

    @Root(name = "reservation", strict = false)
    class Reservation {
        /**
         * orderNum is parsed as an Int, so it must be numeric when present.
         */
        @get:Element(name = "orderNum", required = false)
        @set:Element(name = "orderNum", required = false)
        var orderNum: Int? = null
        @get:Element(name = "url", required = false)
        @set:Element(name = "url", required = false)
        var url: OrderUrlResponse? = null
    }

}
