/*
 * Sits between BookingOrderPresenter and its attached views. Each BookingOrderView call is wrapped
 * in a command, recorded in the command queue and then forwarded to every attached view. Every
 * method follows the same order: beforeApply queues the command by its strategy, the call goes to
 * each view, then afterApply lets the strategy drop or keep it. The error and hideErrors commands
 * use OneExecutionStateStrategy. showContent uses AddToEndSingleStrategy, so a view that attaches
 * later gets the latest content again.
 */
package lanmevo.zozhcard.ui.booking.order

import java.util.Calendar

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import lanmevo.zozhcard.network.mappers.Hotel
import lanmevo.zozhcard.network.mappers.Reservation

class `BookingOrderView$$State` : MvpViewState<BookingOrderView>(), BookingOrderView {

    override fun showFirstNameError(text: String) {
        val command = ShowFirstNameErrorCommand(text)

        // The command must be queued before the no-view check, so a call made while detached is
        // not lost.
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued from beforeApply and is replayed when a
        // view attaches; afterApply is skipped in that case.
        if (hasNotView()) return

        for (v in views) {
            v.showFirstNameError(text)
        }

        // For one-execution commands, afterApply removes the command, so a view that reattaches
        // does not see this error again.
        viewCommands.afterApply(command)
    }

    override fun showLastNameError(text: String) {
        val command = ShowLastNameErrorCommand(text)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) {
            v.showLastNameError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showPhoneError(text: String) {
        val command = ShowPhoneErrorCommand(text)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) {
            v.showPhoneError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmailError(text: String) {
        val command = ShowEmailErrorCommand(text)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) {
            v.showEmailError(text)
        }

        viewCommands.afterApply(command)
    }


    /**
     * Uses the same one-execution flow, so a hide issued while no view is attached is delivered
     * once on the next attach.
     */
    override fun hideErrors() {
        val command = HideErrorsCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) {
            v.hideErrors()
        }

        viewCommands.afterApply(command)
    }


    /**
     * Every argument is captured in ShowContentCommand before forwarding, so the same call can be
     * replayed to views that attach later. The Calendar, Hotel and Reservation objects are held by
     * reference, not copied.
     */
    override fun showContent(customerFirstName: String,
                             customerLastName: String,
                             customerPhone: String,
                             customerEmail: String,
                             hotel: Hotel,
                             reservation: Reservation,
                             price: Reservation.Price,
                             dateFrom: Calendar,
                             dateTo: Calendar) {
        val command = ShowContentCommand(customerFirstName,
                customerLastName,
                customerPhone,
                customerEmail,
                hotel,
                reservation,
                price,
                dateFrom,
                dateTo)

        // Under AddToEndSingle, this replaces any earlier showContent command in the queue, so
        // only the newest content is kept.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) {
            v.showContent(customerFirstName,
                    customerLastName,
                    customerPhone,
                    customerEmail,
                    hotel,
                    reservation,
                    price,
                    dateFrom,
                    dateTo)
        }

        // The command stays in the queue after this, which is what lets a recreated view be filled
        // again.
        viewCommands.afterApply(command)
    }


    /**
     * The command name matches the view method name, and the strategy class tells the queue how to
     * treat the command.
     */
    inner class ShowFirstNameErrorCommand(val text: String)
        : ViewCommand<BookingOrderView>("showFirstNameError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: BookingOrderView) {
            view.showFirstNameError(text)
        }
    }

    inner class ShowLastNameErrorCommand(val text: String)
        : ViewCommand<BookingOrderView>("showLastNameError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: BookingOrderView) {
            view.showLastNameError(text)
        }
    }

    inner class ShowPhoneErrorCommand(val text: String)
        : ViewCommand<BookingOrderView>("showPhoneError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: BookingOrderView) {
            view.showPhoneError(text)
        }
    }

    inner class ShowEmailErrorCommand(val text: String)
        : ViewCommand<BookingOrderView>("showEmailError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: BookingOrderView) {
            view.showEmailError(text)
        }
    }

    /**
     * Takes no arguments, so apply just calls hideErrors on the given view.
     */
    inner class HideErrorsCommand : ViewCommand<BookingOrderView>("hideErrors", OneExecutionStateStrategy::class.java) {

        override fun apply(view: BookingOrderView) {
            view.hideErrors()
        }
    }

    /**
     * Holds all nine arguments so that apply can repeat the full call on any view it is given.
     */
    inner class ShowContentCommand(val customerFirstName: String,
                                   val customerLastName: String,
                                   val customerPhone: String,
                                   val customerEmail: String,
                                   val hotel: Hotel,
                                   val reservation: Reservation,
                                   val price: Reservation.Price,
                                   val dateFrom: Calendar,
                                   val dateTo: Calendar)
        : ViewCommand<BookingOrderView>("showContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BookingOrderView) {
            view.showContent(customerFirstName,
                    customerLastName,
                    customerPhone,
                    customerEmail,
                    hotel,
                    reservation,
                    price,
                    dateFrom,
                    dateTo)
        }
    }
}
