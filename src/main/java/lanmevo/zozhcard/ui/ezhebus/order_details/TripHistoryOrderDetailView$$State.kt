/*
 * Records each call made on TripHistoryOrderDetailView as a command and passes it on to the
 * attached views, so that a view attaching later can be brought up to the same state. Every method
 * follows the same path. It wraps its arguments in a command, hands the command to the shared
 * viewCommands queue, and returns early when no view is attached. Otherwise it calls the same
 * method on each attached view and then reports the command to the queue again. All commands use
 * AddToEndSingleStrategy, so the queue keeps only the newest command of each kind for replay.
 */
package lanmevo.zozhcard.ui.ezhebus.order_details

import com.yandex.mapkit.geometry.Point
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder

class `TripHistoryOrderDetailView$$State` : MvpViewState<TripHistoryOrderDetailView>(), TripHistoryOrderDetailView {
    /**
     * Keeps the order so that replaying this command on a newly attached view shows the same
     * content.
     */
    inner class ShowContentCommand(
        val order: BusTripHistoryOrder
    ) : ViewCommand<TripHistoryOrderDetailView>(
        "showContent",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TripHistoryOrderDetailView) {
            view.showContent(order)
        }
    }

    override fun showContent(order: BusTripHistoryOrder) {
        val command = ShowContentCommand(order)
        // The command is queued before the view check, so it is kept for replay even when the
        // early return below skips delivery.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showContent(order)
        }

        // Reached only when at least one view was attached and has received the call.
        viewCommands.afterApply(command)
    }

    /**
     * Carries no arguments, so replaying it just hides the map again.
     */
    inner class HideMapCommand :
        ViewCommand<TripHistoryOrderDetailView>("hideMap", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripHistoryOrderDetailView) {
            view.hideMap()
        }
    }

    override fun hideMap() {
        val command = HideMapCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideMap()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the route points as they were passed in, so a replay draws the same list.
     */
    inner class ShowPointsCommand(
        val points: List<BusTrip.Route.Point>
    ) : ViewCommand<TripHistoryOrderDetailView>(
        "showPoints",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TripHistoryOrderDetailView) {
            view.showPoints(points)
        }
    }

    override fun showPoints(list: List<BusTrip.Route.Point>) {
        val command = ShowPointsCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPoints(list)
        }

        viewCommands.afterApply(command)
    }

    inner class HidePointsCommand :
        ViewCommand<TripHistoryOrderDetailView>("hidePoints", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripHistoryOrderDetailView) {
            view.hidePoints()
        }
    }

    override fun hidePoints() {
        val command = HidePointsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hidePoints()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Replaying this command zooms a new view to the same list of bounds that was last sent.
     */
    inner class ZoomToBoundsCommand(
        val bounds: List<Point>
    ) : ViewCommand<TripHistoryOrderDetailView>(
        "zoomToBounds",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TripHistoryOrderDetailView) {
            view.zoomToBounds(bounds)
        }
    }

    override fun zoomToBounds(list: List<Point>) {
        val command = ZoomToBoundsCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.zoomToBounds(list)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the color together with the points, so a replay draws the placemarks in the same
     * color.
     */
    inner class DrawPlacemarksCommand(
        val points: List<Point>,
        val color: Int
    ) : ViewCommand<TripHistoryOrderDetailView>(
        "drawPlacemarks",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TripHistoryOrderDetailView) {
            view.drawPlacemarks(points, color)
        }
    }

    /**
     * The parameter named i is the color; it is stored in the command and forwarded to each view
     * unchanged.
     */
    override fun drawPlacemarks(list: List<Point>, i: Int) {
        val command = DrawPlacemarksCommand(list, i)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.drawPlacemarks(list, i)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds a single point and its color, so a replay redraws the same focused placemark.
     */
    inner class DrawFocusedPlacemarkCommand(
        val point: Point,
        val color: Int
    ) : ViewCommand<TripHistoryOrderDetailView>(
        "drawFocusedPlacemark",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TripHistoryOrderDetailView) {
            view.drawFocusedPlacemark(point, color)
        }
    }

    override fun drawFocusedPlacemark(point: Point, i: Int) {
        val command = DrawFocusedPlacemarkCommand(point, i)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.drawFocusedPlacemark(point, i)
        }

        viewCommands.afterApply(command)
    }

}
