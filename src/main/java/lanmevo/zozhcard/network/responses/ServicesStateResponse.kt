/*
 * Maps a services-state reply in which each service appears as an optional integer child element.
 * An element that is not sent leaves its property null, and callers must tell that apart from a
 * sent value.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class ServicesStateResponse : BaseResponse() {
    @get:Element(name = "iiko", required = false)
    @set:Element(name = "iiko", required = false)
    var iiko: Int? = null

    @get:Element(name = "ecvi", required = false)
    @set:Element(name = "ecvi", required = false)
    var ecvi: Int? = null

    @get:Element(name = "instructors", required = false)
    @set:Element(name = "instructors", required = false)
    var instructors: Int? = null

    /**
     * The XML names keep underscores while the properties use camel case. Only the annotation
     * strings have to match the server.
     */
    @get:Element(name = "bank_bind_card", required = false)
    @set:Element(name = "bank_bind_card", required = false)
    var bankBindCard: Int? = null

    @get:Element(name = "google_pay", required = false)
    @set:Element(name = "google_pay", required = false)
    var googlePay: Int? = null

    @get:Element(name = "certificate", required = false)
    @set:Element(name = "certificate", required = false)
    var certificate: Int? = null

    @get:Element(name = "bus", required = false)
    @set:Element(name = "bus", required = false)
    var bus: Int? = null
}
