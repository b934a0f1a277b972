/*
 * Runs the booking order form. On first attach it loads the hotel list and shows the form
 * pre-filled, or leaves the screen if loading fails. Each pay click clears old errors and
 * validates the four customer fields. Only when they pass does it store them in the interactor and
 * open the payment choice screen. The interactor's stored customer fields win over the current
 * account's data whenever showContent fills the form.
 */
package lanmevo.zozhcard.ui.booking.order

import android.util.Patterns

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router

import kotlinx.coroutines.launch

import moxy.presenterScope

import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.model.EcviInteractor
import lanmevo.zozhcard.network.mappers.Hotel
import lanmevo.zozhcard.network.mappers.Reservation
import lanmevo.zozhcard.ui.base.BasePresenter

class BookingOrderPresenter(private val ecviInteractor: EcviInteractor,
                            private val profile: Profile,
                            private val router: Router,
                            private val metrics: AppMetrics,
                            private val reservation: Reservation,
                            private val price: Reservation.Price) : BasePresenter<BookingOrderView>() {

    companion object {
        private const val SCREEN_NAME = "[Booking] Бронирование"
    }


    /**
     * Moxy runs this once per presenter, when the first view attaches. The screen-opened metric
     * carries the room type name.
     */
    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME, mapOf("Номер" to reservation.roomTypeName))

        // The fetch runs in presenterScope, so it is cancelled together with the presenter. A
        // failure exits the screen rather than showing a form with no hotel.
        presenterScope.launch {
            when (val result = ecviInteractor.getHotels(false)) {
                is Result.Success -> showContent(result.value)

                is Result.Failure -> router.exit()
            }
        }
    }

    /**
     * The view passes the raw field texts. The validation metric fires on every click, but the "К
     * оплате" button metric fires only after validation passes.
     */
    fun onPayClick(customerFirstName: String, customerLastName: String, customerPhone: String, customerEmail: String) {
        metrics.actionInvoked("Валидация данных клиента", SCREEN_NAME)

        // Errors from an earlier attempt are cleared first, so after a failed check only the
        // current first failing field is marked.
        viewState.hideErrors()

        // Форма заполнена корректно?
        if (!validateForm(customerFirstName, customerLastName, customerPhone, customerEmail)) {

            return
        }

        metrics.buttonClicked("К оплате", SCREEN_NAME, mapOf("Номер" to reservation.roomTypeName))

        // Сохраняем данные клиента в интерактор
        ecviInteractor.customerFirstName = customerFirstName
        ecviInteractor.customerLastName = customerLastName
        ecviInteractor.customerPhone = customerPhone
        ecviInteractor.customerEmail = customerEmail

        // The payment choice screen gets the reservation with its price; BuySettings carries
        // price.price and the customer's email.
        router.navigateTo(Screens.BuyChoiceScreen(
            buyType = BuyType.Booking(reservation, price),
            buySettings = BuySettings(price.price, false, email = customerEmail)))
    }


    /**
     * Each field falls back from the interactor's saved value to the current account's value, then
     * to "". For example, with no saved name and no account, the first name is empty.
     * selectedHotelIndex must lie inside the loaded list, or the indexing throws.
     */
    private fun showContent(hotels: List<Hotel>) {
        viewState.showContent(
            customerFirstName = ecviInteractor.customerFirstName ?: profile.currentAccount?.firstName ?: "",
            customerLastName = ecviInteractor.customerLastName ?: profile.currentAccount?.lastName ?: "",
            customerPhone = ecviInteractor.customerPhone ?: profile.currentAccount?.phone ?: "",
            customerEmail = ecviInteractor.customerEmail ?: profile.currentAccount?.email ?: "",
            hotel = hotels[ecviInteractor.selectedHotelIndex],
            reservation = reservation,
            price = price,
            dateFrom = ecviInteractor.selectedDateFrom,
            dateTo = ecviInteractor.selectedDateTo)
    }

    /**
     * Fields are checked in the order first name, last name, phone, email, and only the first
     * failure is reported. For example, a blank last name plus a bad email shows just the
     * last-name error.
     */
    private fun validateForm(firstName: String, lastName: String, phone: String, email: String): Boolean {
        when {
            firstName.isBlank() -> viewState.showFirstNameError("Укажите своё имя")

            lastName.isBlank() -> viewState.showLastNameError("Укажите свою фамилию")

            !Patterns.PHONE.matcher(phone).matches() -> viewState.showPhoneError("Укажите корректный номер телефона")

            email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> viewState.showEmailError("Укажите корректный e-mail")

            else -> return true
        }

        // Reached after any error branch, because only the else branch returns true.
        return false
    }
}
