/*
 * Records every call a presenter makes on the booking rooms view as a command object and forwards
 * it to each attached view, so that a view attaching later, or reattaching after recreation, can
 * be brought to the same screen state by replaying the queue. Each interface method follows the
 * same sequence: build a command, let the command queue apply its strategy, stop if no view is
 * attached, call every view, then notify the queue. Most commands use the add-to-end-single
 * strategy, which keeps only the latest call of each kind, while the two date picker dialogs run
 * once and are then dropped.
 */
package lanmevo.zozhcard.ui.booking.rooms

import java.util.Calendar

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import lanmevo.zozhcard.network.mappers.Hotel
import lanmevo.zozhcard.network.mappers.Reservation

/**
 * Implements the view interface itself, so a presenter talks to this object instead of a concrete
 * view; the attached views and the command queue come from MvpViewState.
 */
class `BookingRoomsView$$State` : MvpViewState<BookingRoomsView>(), BookingRoomsView {
    override fun showContent(hotels: List<Hotel>) {
        val command = ShowContentCommand(hotels)
        // The strategy is applied before checking for views, so the command is queued even when
        // nothing is attached and will be replayed on attach.
        viewCommands.beforeApply(command)
        // Returning here also skips afterApply, which leaves the command in the queue until a view
        // attaches.
        if (hasNotView()) return
        views.forEach { it.showContent(hotels) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the arguments of one showContent call so it can be replayed; the string is the command
     * tag, and the add-to-end-single strategy drops an earlier showContent command from the queue
     * before appending this one.
     */
    inner class ShowContentCommand(val hotels: List<Hotel>) : ViewCommand<BookingRoomsView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.showContent(hotels)
        }
    }

    /**
     * Show and hide are separate command kinds, so queuing hideContent does not remove a queued
     * showContent; both stay, and replay applies them in queue order, so the later one decides
     * what is visible.
     */
    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideContent() }
        viewCommands.afterApply(command)
    }

    inner class HideContentCommand : ViewCommand<BookingRoomsView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.hideContent()
        }
    }

    /**
     * Worked example: showProgress, hideProgress, showProgress leaves the queue as hideProgress
     * then showProgress, because the first showProgress is removed as a duplicate, so a view
     * attaching afterwards ends with progress shown.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand : ViewCommand<BookingRoomsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.showProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideProgress() }
        viewCommands.afterApply(command)
    }

    inner class HideProgressCommand : ViewCommand<BookingRoomsView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.hideProgress()
        }
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val text: String) : ViewCommand<BookingRoomsView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.showError(text)
        }
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideError() }
        viewCommands.afterApply(command)
    }

    inner class HideErrorCommand : ViewCommand<BookingRoomsView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.hideError()
        }
    }

    /**
     * The reservations list is stored by reference in the command, so replay passes whatever that
     * list holds when a view attaches.
     */
    override fun showSearchResult(reservations: List<Reservation>) {
        val command = ShowSearchResultCommand(reservations)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSearchResult(reservations) }
        viewCommands.afterApply(command)
    }

    inner class ShowSearchResultCommand(val reservations: List<Reservation>) : ViewCommand<BookingRoomsView>("showSearchResult", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.showSearchResult(reservations)
        }
    }

    override fun hideSearchResult() {
        val command = HideSearchResultCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideSearchResult() }
        viewCommands.afterApply(command)
    }

    inner class HideSearchResultCommand : ViewCommand<BookingRoomsView>("hideSearchResult", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.hideSearchResult()
        }
    }

    override fun showSearchEmpty() {
        val command = ShowSearchEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSearchEmpty() }
        viewCommands.afterApply(command)
    }

    inner class ShowSearchEmptyCommand : ViewCommand<BookingRoomsView>("showSearchEmpty", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.showSearchEmpty()
        }
    }

    override fun hideSearchEmpty() {
        val command = HideSearchEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideSearchEmpty() }
        viewCommands.afterApply(command)
    }

    inner class HideSearchEmptyCommand : ViewCommand<BookingRoomsView>("hideSearchEmpty", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.hideSearchEmpty()
        }
    }

    override fun showSearchProgress() {
        val command = ShowSearchProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSearchProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowSearchProgressCommand : ViewCommand<BookingRoomsView>("showSearchProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.showSearchProgress()
        }
    }

    override fun hideSearchProgress() {
        val command = HideSearchProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideSearchProgress() }
        viewCommands.afterApply(command)
    }

    inner class HideSearchProgressCommand : ViewCommand<BookingRoomsView>("hideSearchProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.hideSearchProgress()
        }
    }

    /**
     * Only the latest text is kept: two showSearchError calls leave one command carrying the
     * second message.
     */
    override fun showSearchError(text: String) {
        val command = ShowSearchErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSearchError(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowSearchErrorCommand(val text: String) : ViewCommand<BookingRoomsView>("showSearchError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.showSearchError(text)
        }
    }

    override fun hideSearchError() {
        val command = HideSearchErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideSearchError() }
        viewCommands.afterApply(command)
    }

    inner class HideSearchErrorCommand : ViewCommand<BookingRoomsView>("hideSearchError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.hideSearchError()
        }
    }

    /**
     * All three arguments go into a single command, so a replay restores the hotel position and
     * both dates together from the most recent call; the Calendar objects are stored by reference,
     * not copied.
     */
    override fun invalidateHeader(selectedHotelPosition: Int, selectedDateFrom: Calendar, selectedDateTo: Calendar) {
        val command = InvalidateHeaderCommand(selectedHotelPosition, selectedDateFrom, selectedDateTo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.invalidateHeader(selectedHotelPosition, selectedDateFrom, selectedDateTo) }
        viewCommands.afterApply(command)
    }

    inner class InvalidateHeaderCommand(val selectedHotelPosition: Int, val selectedDateFrom: Calendar, val selectedDateTo: Calendar) : ViewCommand<BookingRoomsView>("invalidateHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.invalidateHeader(selectedHotelPosition, selectedDateFrom, selectedDateTo)
        }
    }

    /**
     * Queued with the one-execution strategy: if a view is attached, it shows the dialog now and
     * afterApply removes the command, so recreating the view does not reopen the dialog.
     */
    override fun showDateFromPickedDialog(minDate: Calendar, maxDate: Calendar, selected: Calendar) {
        val command = ShowDateFromPickedDialogCommand(minDate, maxDate, selected)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDateFromPickedDialog(minDate, maxDate, selected) }
        viewCommands.afterApply(command)
    }

    /**
     * When no view was attached at call time, the command waits in the queue, runs on the first
     * attach, and is removed after that single execution.
     */
    inner class ShowDateFromPickedDialogCommand(val minDate: Calendar, val maxDate: Calendar, val selected: Calendar) : ViewCommand<BookingRoomsView>("showDateFromPickedDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.showDateFromPickedDialog(minDate, maxDate, selected)
        }
    }

    /**
     * Same one-shot handling as the start-date dialog; repeated calls made while no view is
     * attached are all kept, since this strategy drops no earlier command.
     */
    override fun showDateToPickedDialog(minDate: Calendar, maxDate: Calendar, selected: Calendar) {
        val command = ShowDateToPickedDialogCommand(minDate, maxDate, selected)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDateToPickedDialog(minDate, maxDate, selected) }
        viewCommands.afterApply(command)
    }

    inner class ShowDateToPickedDialogCommand(val minDate: Calendar, val maxDate: Calendar, val selected: Calendar) : ViewCommand<BookingRoomsView>("showDateToPickedDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookingRoomsView) {
            view.showDateToPickedDialog(minDate, maxDate, selected)
        }
    }
}
