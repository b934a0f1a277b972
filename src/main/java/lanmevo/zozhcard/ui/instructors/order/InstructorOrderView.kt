/*
 * Declares the screen's view commands. The class-level AddToEndSingle strategy makes showContent
 * keep only its latest call, which is replayed to a re-attached view. The OneExecution error
 * commands and hideErrors each run once and are not replayed, so a recreated screen does not show
 * stale validation messages.
 */
package lanmevo.zozhcard.ui.instructors.order

import java.util.Calendar

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorsDictionary

@AddToEndSingle
interface InstructorOrderView : MvpView {
    fun showContent(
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

    @OneExecution
    fun showFirstNameError(text: String)

    @OneExecution
    fun showLastNameError(text: String)

    @OneExecution
    fun showPhoneError(text: String)

    @OneExecution
    fun hideErrors()
}
