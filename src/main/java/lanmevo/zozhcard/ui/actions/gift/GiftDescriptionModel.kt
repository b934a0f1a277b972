/*
 * Turns a Gift, a count and a list of coupon numbers into display texts and visibility flags for a
 * gift detail screen. build derives every field from the gift's isTicket, isActivated, isAvailable
 * and canActivate flags. It passes button and expiry wording to private helpers, and every date
 * goes through one formatter in the device's time zone.
 */
package lanmevo.zozhcard.ui.actions.gift

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.extensions.HUMAN_DATETIME_FORMATTER
import lanmevo.zozhcard.network.mappers.Gift

data class GiftDescriptionModel(
        val name: String,
        val description: String,
        val showReceivingDate: Boolean,
        val showActivationDate: Boolean,
        val showExpirationDate: Boolean,
        val showTicketNumber: Boolean,
        val enableActivationButton: Boolean,
        val activationButtonText: String,
        val receiveDateText: String?,
        val expirationDateText: String?,
        val activationDateText: String?,
        val ticketNumberTitleText: String?,
        val ticketNumberText: String
) {

    companion object {

        fun build(
                gift: Gift,
                count: Int,
                numbers: List<String>
        ): GiftDescriptionModel {
            // A count above 1 appends it, so count 3 gives "name (3 шт.)"; counts of 0 or 1 leave
            // the name bare.
            val nameText = if (count > 1) "${gift.name} ($count шт.)" else gift.name
            val description = gift.description

            val showReceivingDate = !gift.isTicket
            val showActivationDate = !gift.isTicket && gift.isActivated
            val showExpirationDate = !gift.isTicket && gift.isAvailable
            val ticket = gift.isTicket

            // Tickets never enable the button; a non-ticket needs both availability and
            // canActivate.
            val enableActivationButton = !gift.isTicket && gift.isAvailable && gift.canActivate
            val activationButtonText = getActivationButtonText(gift)

            // All date texts are built even when their show flags are false (the activation text
            // only once there is an activation date); the flags alone decide visibility.
            val receiveDateText = "Получен ${formatted(gift.date)}"
            val expirationDateText = getExpirationDateText(gift)
            val activationDateText = gift.activationDate?.let { "Активирован ${formatted(it)}" }

            // The title's plural form follows count, not the size of numbers, so the two can
            // disagree.
            val ticketNumberTitleText =
                    if (count > 1) "Номера купонов:"
                    else "Номер купона:"
            // Numbers appear one per line; an empty list yields an empty string.
            val ticketNumberText = numbers.joinToString("\n")

            return GiftDescriptionModel(
                    nameText,
                    description,
                    showReceivingDate,
                    showActivationDate,
                    showExpirationDate,
                    ticket,
                    enableActivationButton,
                    activationButtonText,
                    receiveDateText,
                    expirationDateText,
                    activationDateText,
                    ticketNumberTitleText,
                    ticketNumberText
            )
        }

        /**
         * Tickets, and gifts with canActivate false, get the no-activation text; otherwise
         * availability wins, then isActivated separates already activated from expired.
         */
        private fun getActivationButtonText(gift: Gift) =
                if (!gift.isTicket && gift.canActivate)
                    if (gift.isAvailable)
                        "Активировать"
                    else
                        if (gift.isActivated) "Уже активирован" else "Срок активации истёк"
                else "Не требует активации"

        private fun getExpirationDateText(gift: Gift) =
                if (gift.isAvailable)
                    "Истекает ${formatted(gift.expirationDate)}"
                else
                    "Истёк ${formatted(gift.expirationDate)}"

        /**
         * Uses the device's default zone, so the same instant can read differently on devices set
         * to other zones.
         */
        private fun formatted(date: ZonedDateTime) = date.format(HUMAN_DATETIME_FORMATTER.withZone(ZoneId.systemDefault()))
    }
}
