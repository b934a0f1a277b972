/*
 * Drives the room detail screen for one Reservation. On first attach it logs the screen opening,
 * then pushes a ReservationDetailsModel and the adult count of the preselected price to the view.
 * Adult-count choices replace selectedPrice, and onBookClick later passes it with the reservation
 * to the order screen.
 */
package lanmevo.zozhcard.ui.booking.detail

import com.github.terrakok.cicerone.Router
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.network.mappers.Reservation
import lanmevo.zozhcard.ui.base.BasePresenter

class BookingRoomDetailPresenter(
    private val router: Router,
    private val metrics: AppMetrics,
    private val selectedReservation: Reservation
) : BasePresenter<BookingRoomDetailView>() {

    // With several price options the second one is preselected
    private var selectedPrice: Reservation.Price? = when (selectedReservation.prices.size) {
        // An empty price list leaves nothing selected, so onBookClick cannot navigate.
        0 -> null
        1 -> selectedReservation.prices.first()
        else -> selectedReservation.prices[1]
    }

    override fun onFirstViewAttach() {
        metrics.screenOpened(
            SCREEN_NAME,
            mapOf("Номер" to selectedReservation.roomTypeName)
        )

        viewState.showContent(
            ReservationDetailsModel.build(selectedReservation)
        )

        // With no selected price this is skipped, and the view's count stays as it was.
        selectedPrice?.adultsCount?.also {
            viewState.updateAdultsCount(count = it)
        }
    }

    fun onPhotosClick() {
        metrics.buttonClicked(
            "Фото номера",
            SCREEN_NAME,
            mapOf("Номер" to selectedReservation.roomTypeName)
        )
        router.navigateTo(Screens.GalleryScreen(selectedReservation.photos))
    }

    fun onAdultsCountClick(price: Reservation.Price) {
        this.selectedPrice = price
        viewState.updateAdultsCount(count = price.adultsCount)
    }

    fun onBookClick() {
        metrics.buttonClicked(
            "Бронировать",
            SCREEN_NAME,
            mapOf("Номер" to selectedReservation.roomTypeName)
        )
        // With no price selected, the return exits before navigateTo runs, so the tap is logged
        // but nothing opens.
        router.navigateTo(
            Screens.BookingOrderScreen(
                selectedReservation,
                selectedPrice ?: return
            )
        )
    }

    companion object {
        private const val SCREEN_NAME = "[Booking] Детали номера"
    }
}
