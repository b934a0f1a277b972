/*
 * Drives the bus ticket order screen. On first attach it logs the visit, prefills the customer's
 * name and phone, lists the user's accounts, and shows the trip with its stops and map. Every
 * route stop list leaves out the last point: the visible list, the map placemarks and the full map
 * screen. Picking another account in the spinner changes the profile's current account and may
 * refill the fields. On pay, the fields are validated and stored in the interactor, so showFields
 * prefers them next time, and the router opens payment for this trip's id, time and price.
 */
package lanmevo.zozhcard.ui.ezhebus.order

import android.util.Patterns

import com.github.terrakok.cicerone.Router

import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.HUMAN_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.toPoint
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.model.EzhebusInteractor
import lanmevo.zozhcard.model.ResourcesManager
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.ui.base.BasePresenter

class TripOrderPresenter(
    private val profile: Profile,
    private val ezhebusInteractor: EzhebusInteractor,
    private val resourcesManager: ResourcesManager,
    private val router: Router,
    private val metrics: AppMetrics,
    private val trip: BusTrip
) :
    BasePresenter<TripOrderView>() {

    companion object {
        private const val SCREEN_NAME = "[Ezhebus] Оформление билета"
    }

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME) {
            put("Маршрут", trip.route.title)
            put("Дата", trip.timeTo.format(HUMAN_DATETIME_FORMATTER))
        }

        showFields()
        viewState.showAccounts(profile.accounts, profile.currentAccountIndex)
        viewState.showContent(trip)
        // With one point or none, dropping the last leaves nothing to list, so the points block is
        // hidden.
        if (trip.route.points.size <= 1) {
            viewState.hidePoints()
        } else {
            showRoutePoints()
        }

        // The map is shown only if some stop other than the last has coordinates. For example,
        // three points where only the last has a latLng hide the map.
        val points = trip.route.points
            .dropLast(1)
            .mapNotNull { it.latLng }

        if (points.isEmpty()) {
            viewState.hideMap()
        } else {
            showMap()
        }
    }

    private fun showFields() {
        // Each field takes the value stored by the last successful pay, otherwise the current
        // account's value, otherwise an empty string.
        val firstName = ezhebusInteractor.customerFirstName ?: profile.currentAccount?.firstName ?: ""
        val lastName = ezhebusInteractor.customerLastName ?: profile.currentAccount?.lastName ?: ""
        val phone = ezhebusInteractor.customerPhone ?: profile.currentAccount?.phone ?: ""

        viewState.updateFields(firstName, lastName, phone)
    }

    private fun showRoutePoints() {
        viewState.showPoints(trip.route.points.dropLast(1))
    }

    private fun showMap() {
        val points = trip.route.points
            .dropLast(1)
            .mapNotNull { it.latLng }
            .map { it.toPoint() }

        val themeColor = resourcesManager.getColor(profile.glk.mainLightColorRes)
        viewState.zoomToBounds(points)
        viewState.drawPlacemarks(points, themeColor)
    }

    fun onChangeCardSpinnerPosition(
        position: Int,
        customerFirstName: String,
        customerLastName: String,
        customerPhone: String
    ) {
        // Reselecting the account that is already current changes nothing.
        if (position == profile.currentAccountIndex) return
        // These are read before currentAccountIndex is set, so they hold the previous account's
        // data for comparison with what the user has in the fields.
        val oldFirstNameFromProfile = profile.currentAccount?.firstName ?: ""
        val oldLastNameFromProfile = profile.currentAccount?.lastName ?: ""
        val oldPhoneFromProfile = profile.currentAccount?.phone ?: ""

        profile.currentAccountIndex = position
        profile.saveData()

        val newFirstNameFromProfile = profile.currentAccount?.firstName ?: ""
        val newLastNameFromProfile = profile.currentAccount?.lastName ?: ""
        val newPhoneFromProfile = profile.currentAccount?.phone ?: ""

        // A field is refilled only if it is empty or still holds the previous account's value
        val shouldUpdateFirstName = (customerFirstName.isBlank() || customerFirstName == oldFirstNameFromProfile)
            && newFirstNameFromProfile.isNotBlank()

        val shouldUpdateLastName = (customerLastName.isBlank() || customerLastName == oldLastNameFromProfile)
            && newLastNameFromProfile.isNotBlank()

        val shouldUpdatePhone = (customerPhone.isBlank() || customerPhone == oldPhoneFromProfile)
            && newPhoneFromProfile.isNotBlank()

        // If any one field qualifies, each qualifying field gets the new account's value and the
        // others keep their input.
        if (shouldUpdateFirstName || shouldUpdateLastName || shouldUpdatePhone) {
            viewState.updateFields(
                if (shouldUpdateFirstName) newFirstNameFromProfile else customerFirstName,
                if (shouldUpdateLastName) newLastNameFromProfile else customerLastName,
                if (shouldUpdatePhone) newPhoneFromProfile else customerPhone
            )
        }
    }

    fun onTripPointClick(point: BusTrip.Route.Point) {
        // Stops without coordinates are ignored. The focused placemark uses the main color, while
        // showMap draws the others in the light color.
        val latLng = point.latLng ?: return
        val focusedColor = resourcesManager.getColor(profile.glk.mainColorRes)
        viewState.drawFocusedPlacemark(latLng.toPoint(), focusedColor)
    }

    fun onMapClick() {
        metrics.buttonClicked("Карта маршрута", SCREEN_NAME)
        router.navigateTo(Screens.EzhebusPointsMapScreen(trip.route.points.dropLast(1)))
    }

    fun onPayClick(
        customerFirstName: String,
        customerLastName: String,
        customerPhone: String
    ) {
        // Errors from a previous attempt are cleared first, so only this validation's error stays
        // visible.
        viewState.hideErrors()

        metrics.actionInvoked("Валидация данных клиента", SCREEN_NAME)

        if (!validateForm(customerFirstName, customerLastName, customerPhone)) return

        // These are stored only after validation passes.
        ezhebusInteractor.customerFirstName = customerFirstName
        ezhebusInteractor.customerLastName = customerLastName
        ezhebusInteractor.customerPhone = customerPhone

        metrics.buttonClicked("К оплате", SCREEN_NAME) {
            put("Маршрут", trip.route.title)
            put("Дата", trip.timeTo.format(HUMAN_DATETIME_FORMATTER))
        }

        router.navigateTo(
            Screens.BuyChoiceScreen(
                BuyType.Bus(trip.id, trip.timeTo),
                BuySettings(trip.price, false)
            )
        )
    }

    private fun validateForm(
        firstName: String,
        lastName: String,
        phone: String
    ) = when {
        // Checks run in order and stop at the first failure, so at most one error shows. For
        // example, a blank first name together with a bad phone shows only the first-name error.
        firstName.isBlank() -> {
            viewState.showFirstNameError("Укажите своё имя")
            false
        }
        lastName.isBlank() -> {
            viewState.showLastNameError("Укажите свою фамилию")
            false
        }
        // The whole input must match Patterns.PHONE, so any extra text around a number fails.
        !Patterns.PHONE.matcher(phone).matches() -> {
            viewState.showPhoneError("Укажите корректный номер телефона")
            false
        }
        else -> true
    }
}
