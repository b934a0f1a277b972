/*
 * Holds the data of one order read from an XML reply. Simple XML fills each nullable property from
 * the child element of the same name, and the nested classes cover the customer, address, order
 * type, location, problem flag and the repeated item, guest and payment entries. Every element and
 * list is declared with required = false, so anything the reply leaves out stays null and callers
 * must null-check each value before use. Each property carries the same annotation on its getter
 * and its setter, so the library binds the two as one read/write pair. The class holds no logic
 * beyond these mappings and what it inherits from BaseResponse.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The top-level properties map the order's own child elements. The nested types below only
 * describe the structure of sub-elements and repeated entries.
 */
class IikoGetOrderInfoResponse: BaseResponse() {

    // Order main information
    @set:Element(required = false)
    @get:Element(required = false)
    var orderId: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var customerId: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var restaurantId: String? = null

    /**
     * The explicit name binds this property to the XML element "organization". Renaming the Kotlin
     * property does not change the element it reads, while changing the name string does.
     */
    @set:Element(required = false, name = "organization")
    @get:Element(required = false, name = "organization")
    var organizationId: String? = null

    /**
     * This and the other time properties are kept as raw text with no date parsing. Any format
     * handling is left to whoever reads them.
     */
    @set:Element(required = false)
    @get:Element(required = false)
    var createdTime: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var actualTime: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var cancelTime: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var closeTime: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var confirmTime: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var printTime: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var billTime: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var sendTime: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var marketingSource: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var operator: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var conception: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var comment: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var deliveryTerminal: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var deliveryCancelCause: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var deliveryCancelComment: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var deliveryDate: String? = null

    /**
     * Read as Int. Element text that is not a whole number cannot be converted, so the read fails
     * instead of leaving the property null.
     */
    @set:Element(required = false)
    @get:Element(required = false)
    var number: Int? = null

    /**
     * This is read as a Double, as a money sum may have a fractional part.
     */
    @set:Element(required = false)
    @get:Element(required = false)
    var sum: Double? = null

    /**
     * This is read as a Double like sum.
     */
    @set:Element(required = false)
    @get:Element(required = false)
    var discount: Double? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var durationInMinutes: Int? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var splitBetweenPersons: Boolean? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var personsCount: Int? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var orderType: IikoGetOrderInfoResponse.OrderType? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var orderLocationInfo: OrderLocationInfo? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var customer: Customer? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var iikoCard5Coupon: String? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var problem: Problem? = null

    /**
     * With inline = true, item entries appear directly under the order element with no wrapping
     * list element around them.
     */
    @set:ElementList(
        name = "items",
        required = false,
        inline = true
    )
    @get:ElementList(
        name = "items",
        required = false,
        inline = true
    )
    /**
     * Because the list is optional, callers should handle both null and empty before iterating.
     */
    var items: List<Item>? = null

    @set:Element(required = false)
    @get:Element(required = false)
    var address: Address? = null

    /**
     * Guests are an inline list like items, so each guest entry sits directly under the order
     * element.
     */
    @set:ElementList(
        name = "guests",
        required = false,
        inline = true
    )
    @get:ElementList(
        name = "guests",
        required = false,
        inline = true
    )
    var guests: List<Guest>? = null

    /**
     * Payments are also inline, and each entry is read into the nested Payment class.
     */
    @set:ElementList(
        name = "payments",
        required = false,
        inline = true
    )
    @get:ElementList(
        name = "payments",
        required = false,
        inline = true
    )
    var payments: List<Payment>? = null

    // Customer data
    @Root(name = "customer", strict = false)
    class Customer {

        @set:Element(required = false)
        @get:Element(required = false)
        var id: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var externalId: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var name: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var surName: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var nick: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var comment: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var phone: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var cultureName: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var birthday: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var email: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var middleName: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var shouldReceivePromoActionsInfo: Boolean? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var sex: Int? = null
    }

    // Problem string if has one
    @Root(name = "problem", strict = false)
    class Problem {

        @set:Element(required = false)
        @get:Element(required = false)
        var hasProblem: Boolean? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var problem: String? = null
    }

    // Address data
    @Root(name = "address", strict = false)
    class Address {

        @set:Element(required = false)
        @get:Element(required = false)
        var city: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var street: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var streetId: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var streetClassifierId: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var index: Int? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var home: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var housing: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var apartment: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var entrance: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var floor: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var doorphone: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var comment: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var regionId: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var externalCartographyId: String? = null
    }

    class Payment {

        @set:Element(required = false)
        @get:Element(required = false)
        var sum: Double? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var paymentType: PaymentType? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var name: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var additionalData: String? = null

        /**
         * Kotlin names this property's setter setProcessedExternally. The explicit name keeps the
         * XML element as isProcessedExternally instead of a name derived from the accessor.
         */
        @set:Element(required = false, name = "isProcessedExternally")
        @get:Element(required = false, name = "isProcessedExternally")
        var isProcessedExternally: Boolean? = null

        /**
         * The explicit name is needed here for the same reason, keeping the element name
         * isPreliminary.
         */
        @set:Element(required = false, name = "isPreliminary")
        @get:Element(required = false, name = "isPreliminary")
        var isPreliminary: Boolean? = null

        /**
         * The explicit name is needed here for the same reason, keeping the element name
         * isExternal.
         */
        @set:Element(required = false, name = "isExternal")
        @get:Element(required = false, name = "isExternal")
        var isExternal: Boolean? = null

        /**
         * Nested inside Payment, so each payment entry carries its own payment type object,
         * matched by the root name "paymentType".
         */
        @Root(name = "paymentType", strict = false)
        class PaymentType {

            @set:Element(required = false)
            @get:Element(required = false)
            var id: String? = null

            @set:Element(required = false)
            @get:Element(required = false)
            var code: String? = null

            @set:Element(required = false)
            @get:Element(required = false)
            var name: String? = null

            @set:Element(required = false)
            @get:Element(required = false)
            var comment: String? = null

            @set:Element(required = false)
            @get:Element(required = false)
            var combinable: Boolean? = null

            @set:Element(required = false)
            @get:Element(required = false)
            var externalRevision: Int? = null

            /**
             * Kept as a single string. The class does not split it into separate campaign entries.
             */
            @set:Element(required = false)
            @get:Element(required = false)
            var applicableMarketingCampaigns: String? = null

            @set:Element(required = false)
            @get:Element(required = false)
            var deleted: Boolean? = null
        }
    }

    /**
     * Item.guestId holds a guest identifier as text. Matching it to Guest.id is left to the code
     * that uses these objects.
     */
    class Guest {

        @set:Element(required = false)
        @get:Element(required = false)
        var id: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var name: String? = null
    }

    /**
     * Each entry of the inline items list maps to one Item. Both amount and sum are Doubles, so
     * fractional values are kept as read.
     */
    class Item {

        @set:Element(required = false)
        @get:Element(required = false)
        var id: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var code: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var name: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var category: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var amount: Double? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var sum: Double? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var guestId: String? = null

        /**
         * Kept as plain text with no nested structure.
         */
        @set:Element(required = false)
        @get:Element(required = false)
        var comboInformation: String? = null
    }

    /**
     * strict = false lets the order type element carry extra children that have no property here.
     */
    @Root(name = "orderType", strict = false)
    class OrderType {

        @set:Element(required = false)
        @get:Element(required = false)
        var id: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var name: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var orderServiceType: String? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var externalRevision: Int? = null
    }

    /**
     * Latitude and longitude are separate optional elements, so either one can be null while the
     * other is set. Check both before using the pair as a coordinate.
     */
    @Root(name = "orderLocationInfo", strict = false)
    class OrderLocationInfo {

        @set:Element(required = false)
        @get:Element(required = false)
        var latitude: Double? = null

        @set:Element(required = false)
        @get:Element(required = false)
        var longitude: Double? = null
    }
}
