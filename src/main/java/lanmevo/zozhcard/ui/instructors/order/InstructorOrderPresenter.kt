/*
 * Runs the booking form for one instructor slot: on first attach it logs the screen, loads the
 * instructors dictionary and fills the view, and on pay it validates the customer fields, saves
 * them in the interactor and opens the purchase choice screen. The dictionary field is set only by
 * a successful load, and onPayClick checks it first, so clicks before then do nothing.
 */
package lanmevo.zozhcard.ui.instructors.order

import android.util.Patterns

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router

import java.util.Calendar

import kotlinx.coroutines.launch

import moxy.presenterScope

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.EKB_ZONE_ID
import lanmevo.zozhcard.extensions.HUMAN_DATETIME_FORMATTER
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.model.InstructorsInteractor
import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorsDictionary
import lanmevo.zozhcard.ui.base.BasePresenter

/**
 * time is the slot as epoch milliseconds. It is turned into a Calendar both for the view and for
 * the metric parameters.
 */
class InstructorOrderPresenter(
    private val profile: Profile,
    private val instructorsInteractor: InstructorsInteractor,
    private val router: Router,
    private val metrics: AppMetrics,
    private val instructor: Instructor,
    private val time: Long
) : BasePresenter<InstructorOrderView>() {

    private lateinit var dictionary: InstructorsDictionary

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME) {
            // The label qualifier is required because inside apply on a Calendar, a bare time
            // would resolve to the Calendar's own time property instead of the slot timestamp.
            val timeCalendar = Calendar.getInstance()
                .apply { setTimeInMillis(this@InstructorOrderPresenter.time) }
            put("Инструктор", instructor.name)
            put("Время", timeCalendar.toHumanString())
        }
        presenterScope.launch {
            // Passes false to getDictionary, and any Failure closes the screen through the router
            // rather than showing an error.
            when (val result = instructorsInteractor.getDictionary(false)) {
                is Result.Success -> {
                    dictionary = result.value
                    showContent(result.value)
                }
                is Result.Failure -> {
                    router.exit()
                }
            }
        }
    }

    fun onPayClick(customerFirstName: String, customerLastName: String, customerPhone: String) {
        if (!::dictionary.isInitialized) return
        // Clears messages from an earlier attempt first, so only the current validation's error
        // stays visible.
        viewState.hideErrors()
        metrics.actionInvoked("Валидация данных клиента", SCREEN_NAME)
        if (!validateForm(customerFirstName, customerLastName, customerPhone)) return
        // These are written only after validation passes, and showContent reads them ahead of the
        // account data the next time it runs.
        instructorsInteractor.customerFirstName = customerFirstName
        instructorsInteractor.customerLastName = customerLastName
        instructorsInteractor.customerPhone = customerPhone

        metrics.buttonClicked(name = "К оплате", place = SCREEN_NAME) {
            val timeCalendar = Calendar.getInstance()
                .apply { setTimeInMillis(this@InstructorOrderPresenter.time) }
            put("Инструктор", instructor.name)
            put("Время", timeCalendar.toHumanString())
        }
        val buyType = BuyType.Instructor(instructor, time)
        // The price is taken from the event type that the interactor picks out of the loaded
        // dictionary.
        val buySettings = BuySettings(instructorsInteractor.getEventType(dictionary)!!.price)
        router.navigateTo(Screens.BuyChoiceScreen(buyType, buySettings))
    }

    private fun showContent(dictionary: InstructorsDictionary) {
        // Each text field falls back in order: interactor value, then current account value, then
        // an empty string. For example, a null interactor phone with an account phone shows the
        // account's phone, and no account at all gives an empty field.
        viewState.showContent(
            instructorsInteractor.customerFirstName ?: profile.getCurrentAccount()?.firstName ?: "",
            instructorsInteractor.customerLastName ?: profile.getCurrentAccount()?.lastName ?: "",
            instructorsInteractor.customerPhone ?: profile.getCurrentAccount()?.phone ?: "",
            instructor,
            instructorsInteractor.getEquipment(dictionary)!!,
            instructorsInteractor.getCategory(dictionary)!!,
            instructorsInteractor.getEventType(dictionary)!!,
            instructorsInteractor.selectedDate!!,
            Calendar.getInstance().apply { setTimeInMillis(this@InstructorOrderPresenter.time) }
        )
    }

    private fun validateForm(firstName: String, lastName: String, phone: String): Boolean {
        // Checks stop at the first failing field, so each click shows at most one error. A blank
        // first name together with a bad phone shows only the first-name error.
        return when {
            firstName.isBlank() -> {
                viewState.showFirstNameError("Укажите своё имя")
                false
            }
            lastName.isBlank() -> {
                viewState.showLastNameError("Укажите свою фамилию")
                false
            }
            !Patterns.PHONE.matcher(phone).matches() -> {
                viewState.showPhoneError("Укажите корректный номер телефона")
                false
            }
            else -> true
        }
    }

    companion object {

        private const val SCREEN_NAME = "[Instructors] Запись к инструктору"

        /**
         * Formats the calendar's moment in the zone EKB_ZONE_ID with HUMAN_DATETIME_FORMATTER, so
         * the text does not depend on the device's default zone.
         */
        private fun Calendar.toHumanString(): String {
            val instant = Instant.ofEpochMilli(time.time)
            val zonedDateTime = ZonedDateTime.ofInstant(instant, EKB_ZONE_ID)
            return zonedDateTime.format(HUMAN_DATETIME_FORMATTER)
        }
    }
}
