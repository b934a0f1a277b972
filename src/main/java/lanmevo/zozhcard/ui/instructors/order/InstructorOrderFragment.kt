/*
 * Shows the order form for booking an instructor and passes the customer's input to the Moxy
 * presenter. newInstance stores the instructor and a time in the arguments, and providePresenter
 * reads them back to build the presenter through Koin. So the fragment must be made through
 * newInstance before Moxy asks for the presenter. When pay is tapped, the name and phone text goes
 * to the presenter. The presenter then calls back through showContent to fill the form, through
 * the show*Error methods to mark invalid fields, and through hideErrors to clear them.
 */
package lanmevo.zozhcard.ui.instructors.order

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Calendar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentInstructorsOrderBinding
import lanmevo.zozhcard.extensions.dmyTimeFormatter
import lanmevo.zozhcard.extensions.getHour
import lanmevo.zozhcard.extensions.getPeople
import lanmevo.zozhcard.extensions.hmTimeFormatter
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorsDictionary
import lanmevo.zozhcard.ui.base.BaseFragment

/**
 * Instructor order fragment
 */

class InstructorOrderFragment : BaseFragment(R.layout.fragment_instructors_order),
    InstructorOrderView {

    /**
     * Bundle keys written by newInstance and read by providePresenter, so both sides must keep
     * using the same constants.
     */
    object Parameters {
        const val INSTRUCTOR = "instructor"
        const val TIME = "time"
    }

    companion object {
        /**
         * The instructor is stored with putParcelable and the time with putLong; providePresenter
         * reads both back with matching getters.
         */
        fun newInstance(instructor: Instructor, time: Long): InstructorOrderFragment {
            val bundle = Bundle()
            val fragment = InstructorOrderFragment()
            bundle.putParcelable(Parameters.INSTRUCTOR, instructor)
            bundle.putLong(Parameters.TIME, time)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The delegate binds lazily to the fragment's view, so it is used only from onViewCreated
     * onward.
     */
    private val viewBinding: FragmentInstructorsOrderBinding by viewBinding(FragmentInstructorsOrderBinding::bind)

    @InjectPresenter
    lateinit var presenter: InstructorOrderPresenter

    /**
     * Moxy calls this only when it has no retained presenter, and Koin receives the instructor and
     * then the time as definition parameters, in that order.
     */
    @ProvidePresenter
    fun providePresenter(): InstructorOrderPresenter {
        // requireArguments throws if no arguments were set, the !! fails if the instructor is
        // missing, and getLong yields 0 for a missing time.
        val presenter = get<InstructorOrderPresenter> {
            parametersOf(
                requireArguments().getParcelable<Parcelable>(Parameters.INSTRUCTOR)!!,
                requireArguments().getLong(Parameters.TIME)
            )
        }
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() = viewBinding.run {
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // A terminated mask accepts no characters beyond its phone-number slots.
        MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER).also {
            MaskFormatWatcher(it).installOn(phoneEditText)
        }

        // Null text becomes an empty string, so the presenter always gets three non-null values to
        // validate.
        payButton.setOnClickListener {
            presenter.onPayClick(
                firstNameEditText.text?.toString() ?: "",
                lastNameEditText.text?.toString() ?: "",
                phoneEditText.text?.toString() ?: ""
            )
        }
    }

    override fun showContent(
        customerFirstName: String,
        customerLastName: String,
        customerPhone: String,
        instructor: Instructor,
        equipment: InstructorsDictionary.Equipment,
        category: InstructorsDictionary.Category,
        eventType: InstructorsDictionary.EventType,
        date: Calendar,
        time: Calendar
    )
    {
        // info
        customerFirstName.takeIfNotBlank()?.also {
            // Customer fields are only overwritten when non-blank, so blank prefill values leave
            // the current text as it is.
            viewBinding.firstNameEditText.setText(it)
        }
        customerLastName.takeIfNotBlank()?.also { viewBinding.lastNameEditText.setText(it) }
        customerPhone.takeIfNotBlank()?.also { viewBinding.phoneEditText.setText(it) }

        with(viewBinding) {
            instructorNameText.text = instructor.name
            equipmentNameText.text = equipment.label
            categoryNameText.text = category.label
            // The label is chosen by isHoliday and shown in parentheses after the people count and
            // hours.
            val week = if (eventType.isHoliday) "вых." else "будни"
            eventTypeNameText.text = "${eventType.count.getPeople()} — ${eventType.hours.getHour()} ($week)"

            // The day comes from date and the start hour and minute from the separate time
            // calendar, each passed through its own formatter.
            dateText.text =
                "${dmyTimeFormatter.format(date.time)} г., с ${hmTimeFormatter.format(time.time)}"
            orderSumText.text = eventType.price.toPrice()
        }
    }

    // Errors
    override fun showFirstNameError(text: String) {
        // Each error handler first scrolls the root layout back to the top, then sets the message
        // on that field's input layout.
        viewBinding.rootLayout.smoothScrollTo(0, 0)
        viewBinding.firstNameInputLayout.error = text
    }

    override fun showLastNameError(text: String) {
        viewBinding.rootLayout.smoothScrollTo(0, 0)
        viewBinding.lastNameInputLayout.error = text
    }

    override fun showPhoneError(text: String) {
        viewBinding.rootLayout.smoothScrollTo(0, 0)
        viewBinding.phoneInputLayout.error = text
    }

    override fun hideErrors() {
        // Turning isErrorEnabled off clears the messages; setting error later turns the error
        // display back on.
        viewBinding.firstNameInputLayout.isErrorEnabled = false
        viewBinding.lastNameInputLayout.isErrorEnabled = false
        viewBinding.phoneInputLayout.isErrorEnabled = false
    }
}
