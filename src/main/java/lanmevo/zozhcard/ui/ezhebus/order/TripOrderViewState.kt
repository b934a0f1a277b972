/*
 * Implements TripOrderView as a Moxy view state that records each call as a command object and
 * forwards it to every attached view. Each interface method builds its command and passes it to
 * viewCommands.beforeApply so the queue is updated. It returns early when no view is attached;
 * otherwise it calls the same method on all views and then afterApply. Commands carry the call's
 * arguments, so the queue can replay them later through apply. The strategy class given to each
 * command decides whether it stays queued: map, list and form commands keep their latest call,
 * while error commands run once.
 */
package lanmevo.zozhcard.ui.ezhebus.order

import com.yandex.mapkit.geometry.Point
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.network.mappers.UserProfile

/**
 * Holds the views and the command queue inherited from MvpViewState. Every override below follows
 * the same record-then-forward sequence, so a new TripOrderView method needs a matching command
 * class and override here.
 */
class `TripOrderView$$State` : MvpViewState<TripOrderView>(), TripOrderView {
    /**
     * The tag string passed to ViewCommand identifies the command. Under AddToEndSingleStrategy a
     * new showContent call replaces the older queued one with the same tag, so a reattached view
     * gets only the latest trip.
     */
    inner class ShowContentCommand internal constructor(val trip: BusTrip) :
        ViewCommand<TripOrderView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.showContent(trip)
        }
    }

    override fun showContent(trip: BusTrip) {
        val command = ShowContentCommand(trip)
        // beforeApply runs before the view check, so the call is kept in the queue even when no
        // view is attached; a view attached later receives it through apply.
        viewCommands.beforeApply(command)

        // With no view there is nothing to forward, and afterApply is skipped, which leaves the
        // command queued for replay.
        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showContent(trip) }
        // Under AddToEndSingleStrategy afterApply leaves the command in the queue, so it is
        // replayed on the next attach.
        viewCommands.afterApply(command)
    }

    /**
     * The account list and the selected position are stored together, so a replay restores the
     * selection along with the list it indexes.
     */
    inner class ShowAccountsCommand internal constructor(val zozhAccounts : List<UserProfile.Account>, val accountPosition: Int) :
        ViewCommand<TripOrderView>("showAccounts", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.showAccounts(zozhAccounts, accountPosition)
        }
    }

    override fun showAccounts(zozhAccounts: List<UserProfile.Account>, accountPosition: Int) {
        val command = ShowAccountsCommand(zozhAccounts, accountPosition)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showAccounts(zozhAccounts, accountPosition) }
        viewCommands.afterApply(command)
    }

    /**
     * Replaying this restores the last first name, last name and phone values the presenter pushed
     * into the form.
     */
    inner class UpdateFieldsCommand internal constructor(val customerFirstName: String, val customerLastName: String, val customerPhone: String) :
        ViewCommand<TripOrderView>("updateFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.updateFields(customerFirstName, customerLastName, customerPhone)
        }
    }

    override fun updateFields(customerFirstName: String, customerLastName: String, customerPhone: String) {
        val command = UpdateFieldsCommand(customerFirstName, customerLastName, customerPhone)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updateFields(customerFirstName, customerLastName, customerPhone) }
        viewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so repeated hideMap calls collapse into one queued entry under
     * AddToEndSingleStrategy.
     */
    inner class HideMapCommand internal constructor() :
        ViewCommand<TripOrderView>("hideMap", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.hideMap()
        }
    }

    override fun hideMap() {
        val command = HideMapCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.hideMap() }
        viewCommands.afterApply(command)
    }

    inner class ShowPointsCommand internal constructor(val points: List<BusTrip.Route.Point>) :
        ViewCommand<TripOrderView>("showPoints", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.showPoints(points)
        }
    }

    override fun showPoints(points: List<BusTrip.Route.Point>) {
        val command = ShowPointsCommand(points)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showPoints(points) }
        viewCommands.afterApply(command)
    }

    inner class HidePointsCommand internal constructor() :
        ViewCommand<TripOrderView>("hidePoints", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.hidePoints()
        }
    }

    override fun hidePoints() {
        val command = HidePointsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.hidePoints() }
        viewCommands.afterApply(command)
    }

    /**
     * Bounds and placemarks are queued under separate tags, so both the last camera bounds and the
     * last placemark set survive a view recreation.
     */
    inner class ZoomToBoundsCommand internal constructor(val bounds: List<Point>) :
        ViewCommand<TripOrderView>("zoomToBounds", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.zoomToBounds(bounds)
        }
    }

    override fun zoomToBounds(bounds: List<Point>) {
        val command = ZoomToBoundsCommand(bounds)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.zoomToBounds(bounds) }
        viewCommands.afterApply(command)
    }

    inner class DrawPlacemarksCommand internal constructor(val points: List<Point>, val color: Int) :
        ViewCommand<TripOrderView>("drawPlacemarks", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.drawPlacemarks(points, color)
        }
    }

    override fun drawPlacemarks(points: List<Point>, color: Int) {
        val command = DrawPlacemarksCommand(points, color)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.drawPlacemarks(points, color) }
        viewCommands.afterApply(command)
    }

    /**
     * The focused placemark has its own tag, so it is kept alongside the ordinary placemarks in
     * the queue rather than replacing them.
     */
    inner class DrawFocusedPlacemarkCommand internal constructor(val point: Point, val color: Int) :
        ViewCommand<TripOrderView>("drawFocusedPlacemark", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.drawFocusedPlacemark(point, color)
        }
    }

    override fun drawFocusedPlacemark(point: Point, color: Int) {
        val command = DrawFocusedPlacemarkCommand(point, color)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.drawFocusedPlacemark(point, color) }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps the command only until it has been applied once, so an error
     * message is not shown again when the view is recreated.
     */
    inner class ShowFirstNameErrorCommand internal constructor(val text: String) :
        ViewCommand<TripOrderView>("showFirstNameError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.showFirstNameError(text)
        }
    }

    override fun showFirstNameError(text: String) {
        val command = ShowFirstNameErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showFirstNameError(text) }
        // For one-execution commands afterApply removes the command from the queue. If no view was
        // attached, the early return skips this step, and the error is delivered once to the next
        // view that attaches.
        viewCommands.afterApply(command)
    }

    inner class ShowLastNameErrorCommand internal constructor(val text: String) :
        ViewCommand<TripOrderView>("showLastNameError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.showLastNameError(text)
        }
    }

    override fun showLastNameError(text: String) {
        val command = ShowLastNameErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showLastNameError(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowPhoneErrorCommand internal constructor(val text: String) :
        ViewCommand<TripOrderView>("showPhoneError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.showPhoneError(text)
        }
    }

    override fun showPhoneError(text: String) {
        val command = ShowPhoneErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showPhoneError(text) }
        viewCommands.afterApply(command)
    }

    /**
     * hideErrors is also one-execution, so it reaches only the views present at call time, or the
     * next one to attach if none is present.
     */
    inner class HideErrorsCommand internal constructor() :
        ViewCommand<TripOrderView>("hideErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TripOrderView) {
            view.hideErrors()
        }
    }

    override fun hideErrors() {
        val command = HideErrorsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.hideErrors() }
        viewCommands.afterApply(command)
    }
}
