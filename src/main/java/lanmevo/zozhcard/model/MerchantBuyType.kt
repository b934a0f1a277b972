/*
 * Lists eight kinds of merchant purchase; declaration order fixes each ordinal.
 */
package lanmevo.zozhcard.model

enum class MerchantBuyType {
    FOOD,
    BOOKING,
    CHARGE,
    SERVICES,
    CARD_BINDING,
    INSTRUCTOR,
    CERTIFICATE,
    BUS
}
