/*
 * Records each InstructorOrderView call as a command, runs it on every attached view, and lets
 * Moxy's strategies decide what stays queued for views that attach later. Every method follows one
 * order: build the command, pass it to beforeApply, stop if no view is attached, otherwise call
 * each view directly, then call afterApply. showContent uses AddToEndSingleStrategy, and the other
 * four commands use OneExecutionStateStrategy.
 */
package lanmevo.zozhcard.ui.instructors.order

import java.util.Calendar

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorsDictionary

class `InstructorOrderView$$State` : MvpViewState<InstructorOrderView>(), InstructorOrderView {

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
    ) {
        val command = ShowContentCommand(
            customerFirstName,
            customerLastName,
            customerPhone,
            instructor,
            equipment,
            category,
            eventType,
            date,
            time
        )
        // beforeApply runs even when no view is attached, so the command is always queued under
        // its strategy. For AddToEndSingle, this replaces any earlier showContent in the queue.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-execution command stays queued and is
        // delivered once when a view attaches.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showContent(
                customerFirstName,
                customerLastName,
                customerPhone,
                instructor,
                equipment,
                category,
                eventType,
                date,
                time
            )
        }

        // afterApply lets the strategy drop commands that must not be replayed after they have
        // been applied.
        viewCommands.afterApply(command)
    }

    override fun showFirstNameError(text: String) {
        val command = ShowFirstNameErrorCommand(text)
        // With OneExecutionStateStrategy, afterApply removes this command once the attached views
        // have shown it, so a re-attached view does not show the error again.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showFirstNameError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showLastNameError(text: String) {
        val command = ShowLastNameErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showLastNameError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showPhoneError(text: String) {
        val command = ShowPhoneErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showPhoneError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun hideErrors() {
        val command = HideErrorsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.hideErrors()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds every argument so that a view attaching later receives the same content. The date and
     * time Calendars are kept by reference, not copied.
     */
    inner class ShowContentCommand(
        val customerFirstName: String,
        val customerLastName: String,
        val customerPhone: String,
        val instructor: Instructor,
        val equipment: InstructorsDictionary.Equipment,
        val category: InstructorsDictionary.Category,
        val eventType: InstructorsDictionary.EventType,
        val date: Calendar,
        val time: Calendar
    ) : ViewCommand<InstructorOrderView>("showContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InstructorOrderView) {
            view.showContent(
                customerFirstName,
                customerLastName,
                customerPhone,
                instructor,
                equipment,
                category,
                eventType,
                date,
                time
            )
        }
    }

    /**
     * Keeps the message text so the error can be applied to a view later if none was attached when
     * it was issued.
     */
    inner class ShowFirstNameErrorCommand(
        val text: String
    ) : ViewCommand<InstructorOrderView>("showFirstNameError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InstructorOrderView) {
            view.showFirstNameError(text)
        }
    }

    inner class ShowLastNameErrorCommand(
        val text: String
    ) : ViewCommand<InstructorOrderView>("showLastNameError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InstructorOrderView) {
            view.showLastNameError(text)
        }
    }

    inner class ShowPhoneErrorCommand(
        val text: String
    ) : ViewCommand<InstructorOrderView>("showPhoneError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InstructorOrderView) {
            view.showPhoneError(text)
        }
    }

    /**
     * Carries no data, and each hideErrors call creates its own instance that runs once, like the
     * error commands.
     */
    inner class HideErrorsCommand : ViewCommand<InstructorOrderView>("hideErrors", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InstructorOrderView) {
            view.hideErrors()
        }
    }
}
