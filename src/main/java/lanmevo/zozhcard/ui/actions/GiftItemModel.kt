/*
 * Builds display models for gift rows from one gift or a group, taking text and flags from the
 * first gift and deriving a status line from availability, activation and expiry.
 */
package lanmevo.zozhcard.ui.actions

import lanmevo.zozhcard.network.mappers.Gift

data class GiftItemModel(
        val gifts: List<Gift>,
        val name: String,
        val description: String,
        val count: String? = null,
        val status: String,
        val canActivate: Boolean,
        val activateText: String
) {
    companion object {
        /**
         * An empty list throws NoSuchElementException; a group of three gets count "3 шт.", while
         * a single gift leaves it null.
         */
        fun build(gifts: List<Gift>): GiftItemModel{
            return GiftItemModel(
                    gifts,
                    gifts.first().name,
                    gifts.first().description,
                    if (gifts.size == 1) null else "${gifts.size} шт.",
                    getStatusText(gifts.first()),
                    gifts.first().isAvailable,
                    if(gifts.first().canActivate) "Активировать" else "Как получить?"
            )
        }

        fun build(gift: Gift): GiftItemModel{
            return GiftItemModel(
                    gifts = listOf(gift),
                    name = gift.name,
                    description = gift.description,
                    status = getStatusText(gift),
                    canActivate = gift.isAvailable,
                    activateText = if(gift.canActivate) "Активировать" else "Как получить?"
            )
        }

        private fun getStatusText(statusText: Gift): String {
            // Availability is checked first, so an available gift shows its remaining time even
            // when isActivated is also set.
            return when {
                statusText.isAvailable -> "Действителен ещё ${statusText.expirationDate.buildExpirationTimeString()}"
                statusText.isActivated -> "Уже активирован"
                else -> "Срок активации истёк"
            }
        }
    }

}
