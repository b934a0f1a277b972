/*
 * Turns a Reservation into display text and flags for the room detail screen. The private hasRooms
 * check decides the free-rooms text, and it also decides whether booking and the adults chooser
 * are offered.
 */
package lanmevo.zozhcard.ui.booking.detail

import lanmevo.zozhcard.network.mappers.Reservation

data class ReservationDetailsModel(
    val name: String,
    val description: String,
    val features: String,
    val freeRooms: String,
    val showAdultsCountChooser: Boolean,
    val enableBookingButton: Boolean,
    val photos: List<String>,
    val prices: List<Reservation.Price>
) {

    companion object {

        /**
         * Key features come first, each after a dash on its own line: ["Wi-Fi", "TV"] gives "—
         * Wi-Fi", a newline, then "— TV". Empty lists give just "— ".
         */
        fun build(reservation: Reservation): ReservationDetailsModel =
            ReservationDetailsModel(
                name = reservation.roomTypeName,
                description = reservation.description
                    ?: "Описание отсутствует.",
                features = (reservation.keyFeatures + reservation.features)
                    .joinToString("\n— ", prefix = "— "),
                freeRooms = if (reservation.hasRooms) {
                    "Свободных номеров: ${reservation.freeRoomsCount}"
                } else {
                    "Нет свободных номеров"
                },
                showAdultsCountChooser = reservation.hasRooms
                        && reservation.prices.count() > 1,
                enableBookingButton = reservation.hasRooms,
                photos = reservation.photos,
                prices = reservation.prices
            )

        private val Reservation.hasRooms: Boolean
            get() {
                // All three must hold: for example, 3 free rooms with no prices gives false.
                return freeRoomsCount > 0 && tariff != 0 && prices.isNotEmpty()
            }
    }
}
