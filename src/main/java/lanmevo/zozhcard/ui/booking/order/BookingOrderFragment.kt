/*
 * Shows a booking order form for one reservation and its chosen price, and on pay click sends the
 * customer's first name, last name, phone and email to a Moxy presenter. `newInstance` stores the
 * reservation and price in the fragment arguments. Delegates read them back lazily, and
 * `providePresenter` passes them to the presenter it gets from the Koin scope. The presenter then
 * drives the screen through the view interface: `showContent` fills the fields and the summary,
 * each `show…Error` marks one input and scrolls to the top, and `hideErrors` clears all four
 * inputs.
 */
package lanmevo.zozhcard.ui.booking.order

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentBookingOrderBinding
import lanmevo.zozhcard.extensions.BundleExtractorDelegate
import lanmevo.zozhcard.extensions.dmyINhmTimeFormatter
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.Hotel
import lanmevo.zozhcard.network.mappers.Reservation
import lanmevo.zozhcard.ui.base.BaseFragment

class BookingOrderFragment : BaseFragment(R.layout.fragment_booking_order),
    BookingOrderView {

    companion object {
        /**
         * The keys must match the ones the `reservation` and `price` delegates read. `bundleOf`
         * throws for value types a Bundle cannot hold.
         */
        fun newInstance(reservation: Reservation, price: Reservation.Price) =
            BookingOrderFragment().apply {
                arguments = bundleOf(
                    Parameters.RESERVATION to reservation,
                    Parameters.PRICE to price
                )
            }
    }

    object Parameters {
        const val RESERVATION = "reservation"
        const val PRICE = "price"
    }

    @InjectPresenter
    lateinit var presenter: BookingOrderPresenter

    @ProvidePresenter
    fun providePresenter(): BookingOrderPresenter {
        // This reads both delegates, so the arguments must already be set when Moxy asks for the
        // presenter; `parametersOf` passes them in the order reservation, then price.
        return getKoinScope().get { parametersOf(reservation, price) }
    }

    private val reservation: Reservation by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(Parameters.RESERVATION)
        // A value of the wrong type throws here and names the key. A missing argument passes this
        // check and then fails at the non-null cast below.
        if (value != null && value !is Reservation) {
            throw ClassCastException("Property ${Parameters.RESERVATION} has different class type")
        }
        value as Reservation
    }

    private val price: Reservation.Price by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(Parameters.PRICE)
        if (value != null && value !is Reservation.Price) {
            throw ClassCastException("Property ${Parameters.PRICE} has different class type")
        }
        value as Reservation.Price
    }

    private val viewBinding: FragmentBookingOrderBinding by viewBinding(FragmentBookingOrderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        with(viewBinding) {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            // The watcher rewrites the field as the user types, so the phone string sent on pay
            // includes the mask's formatting characters.
            with(MaskFormatWatcher(MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER))) {
                installOn(phoneEditText)
            }

            payButton.setOnClickListener {
                // Null editor text becomes an empty string, so the presenter always receives four
                // non-null strings.
                presenter.onPayClick(
                    firstNameEditText.text?.toString().orEmpty(),
                    lastNameEditText.text?.toString().orEmpty(),
                    phoneEditText.text?.toString().orEmpty(),
                    emailEditText.text?.toString().orEmpty()
                )
            }
        }
    }

    override fun showContent(
        customerFirstName: String,
        customerLastName: String,
        customerPhone: String,
        customerEmail: String,
        hotel: Hotel,
        reservation: Reservation,
        price: Reservation.Price,
        dateFrom: Calendar,
        dateTo: Calendar
    ) {
        with(viewBinding) {
            // Blank values are skipped, so a repeated `showContent` never overwrites typed input
            // with empty text.
            customerFirstName.takeIfNotBlank()?.let(firstNameEditText::setText)
            customerLastName.takeIfNotBlank()?.let(lastNameEditText::setText)
            customerPhone.takeIfNotBlank()?.let(phoneEditText::setText)
            customerEmail.takeIfNotBlank()?.let(emailEditText::setText)
            hotelNameText.text = hotel.name
            roomNameText.text = reservation.roomTypeName
            dateFromText.text = dmyINhmTimeFormatter.format(dateFrom.time)
            dateToText.text = dmyINhmTimeFormatter.format(dateTo.time)
            // The adults row shows only when the reservation has more than one price: two prices
            // show it, one hides it.
            adultsCountLayout.isVisible = reservation.prices.size > 1
            adultsCountText.text = price.adultsCount.toString()
            orderSumText.text = price.price.toPrice()
        }
    }

    override fun showFirstNameError(text: String) {
        showInputError(text, viewBinding.firstNameInputLayout)
    }

    override fun showLastNameError(text: String) {
        showInputError(text, viewBinding.lastNameInputLayout)
    }

    override fun showPhoneError(text: String) {
        showInputError(text, viewBinding.phoneInputLayout)
    }

    override fun showEmailError(text: String) {
        showInputError(text, viewBinding.emailInputLayout)
    }

    private fun showInputError(text: String, inputLayout: TextInputLayout) {
        // The scroll runs before the error is set so that the top inputs come into view. Errors
        // set on several fields all stay until `hideErrors`.
        viewBinding.rootLayout.smoothScrollTo(0, 0)
        inputLayout.error = text
    }

    override fun hideErrors() {
        with(viewBinding) {
            // Turning error off removes both the message and its reserved space; a later non-null
            // error assignment turns it back on.
            firstNameInputLayout.isErrorEnabled = false
            lastNameInputLayout.isErrorEnabled = false
            phoneInputLayout.isErrorEnabled = false
            emailInputLayout.isErrorEnabled = false
        }
    }
}
