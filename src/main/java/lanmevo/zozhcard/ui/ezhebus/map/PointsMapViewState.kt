/*
 * Records every PointsMapView call made by the presenter and forwards it to the attached views.
 * Each method wraps its arguments in a command object and passes it to viewCommands, where the
 * command's strategy can queue or replace it. The method then delivers the call to every view in
 * views and calls afterApply. Commands issued while no view is attached stay in the queue and are
 * replayed through their apply methods when a view attaches. Map drawing, zoom and location marker
 * commands keep only their latest call; checks and location requests run once.
 */
package lanmevo.zozhcard.ui.ezhebus.map

import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import com.yandex.mapkit.geometry.Point
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PointsMapView$$State` : MvpViewState<PointsMapView>(), PointsMapView {

    /**
     * Every method here follows the same order: enqueue, return early without a view, deliver,
     * then let the strategy clean up.
     */
    override fun zoomToBounds(bounds: List<Point>) {
        val command = ZoomToBoundsCommand(bounds)
        // Called before the view check so the command is recorded even while detached; under
        // AddToEndSingle an earlier ZoomToBoundsCommand is removed, so after zooming to route A
        // and then route B only B's bounds would be replayed.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which leaves a one-shot command in the queue until a
        // view attaches.
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.zoomToBounds(bounds)
            }
        // For AddToEndSingle this keeps the command for later replay; the one-shot strategy
        // removes it here after delivery.
        viewCommands.afterApply(command)
    }

    /**
     * Runs once: if a view is attached the check happens now and the command is then dropped,
     * otherwise it waits for the next attach, so a re-created view does not repeat the check.
     */
    override fun checkPlayServicesAvailability() {
        val command = CheckPlayServicesAvailabilityCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.checkPlayServicesAvailability()
            }
        viewCommands.afterApply(command)
    }

    override fun checkLocationsPermission() {
        val command = CheckLocationsPermissionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.checkLocationsPermission()
            }
        viewCommands.afterApply(command)
    }

    override fun requestLocationSettings() {
        val command = RequestLocationSettingsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.requestLocationSettings()
            }
        viewCommands.afterApply(command)
    }

    /**
     * The resolvable exception is held inside the command, so a dialog request made while detached
     * can still be shown when a view attaches.
     */
    override fun showChangeLocationsSettingsDialog(exception: ResolvableApiException) {
        val command = ShowChangeLocationsSettingsDialogCommand(exception)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.showChangeLocationsSettingsDialog(exception)
            }
        viewCommands.afterApply(command)
    }

    override fun requestLocations() {
        val command = RequestLocationsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.requestLocations()
            }
        viewCommands.afterApply(command)
    }

    /**
     * Start and stop requests are separate one-shot commands; if both are queued while detached,
     * they replay in the order issued.
     */
    override fun stopLocationUpdates() {
        val command = StopLocationUpdatesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.stopLocationUpdates()
            }
        viewCommands.afterApply(command)
    }

    override fun enableLocationButton() {
        val command = EnableLocationButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.enableLocationButton()
            }
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest location marker command is kept, so a re-attached view shows the last fix
     * rather than every past one.
     */
    override fun showLocationPoint(location: Location) {
        val command = ShowLocationPointCommand(location)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.showLocationPoint(location)
            }
        viewCommands.afterApply(command)
    }

    override fun zoomToLocation(location: Location, withAnimation: Boolean) {
        val command = ZoomToLocationCommand(location, withAnimation)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.zoomToLocation(location, withAnimation)
            }
        viewCommands.afterApply(command)
    }

    override fun drawRoutePoints(points: List<Pair<String, Point>>, color: Int) {
        val command = DrawRoutePointsCommand(points, color)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views
            .forEach {
                it.drawRoutePoints(points, color)
            }
        viewCommands.afterApply(command)
    }


    /**
     * The tag string names the command and the strategy class decides how it sits in the queue;
     * apply repeats the original call with the stored arguments.
     */
    inner class ZoomToBoundsCommand(val bounds: List<Point>) :
        ViewCommand<PointsMapView>(
            "zoomToBounds",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.zoomToBounds(bounds)
        }
    }

    /**
     * A one-shot command with no arguments; the permission, settings, location start and location
     * stop commands below use the same shape.
     */
    inner class CheckPlayServicesAvailabilityCommand :
        ViewCommand<PointsMapView>(
            "checkPlayServicesAvailability",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.checkPlayServicesAvailability()
        }
    }

    inner class CheckLocationsPermissionCommand :
        ViewCommand<PointsMapView>(
            "checkLocationsPermission",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.checkLocationsPermission()
        }
    }

    inner class RequestLocationSettingsCommand :
        ViewCommand<PointsMapView>(
            "requestLocationSettings",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.requestLocationSettings()
        }
    }

    inner class ShowChangeLocationsSettingsDialogCommand(val exception: ResolvableApiException) :
        ViewCommand<PointsMapView>(
            "showChangeLocationsSettingsDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.showChangeLocationsSettingsDialog(exception)
        }
    }

    inner class RequestLocationsCommand :
        ViewCommand<PointsMapView>(
            "requestLocations",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.requestLocations()
        }
    }

    inner class StopLocationUpdatesCommand :
        ViewCommand<PointsMapView>(
            "stopLocationUpdates",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.stopLocationUpdates()
        }
    }

    inner class EnableLocationButtonCommand :
        ViewCommand<PointsMapView>(
            "enableLocationButton",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.enableLocationButton()
        }
    }

    inner class ShowLocationPointCommand(val location: Location) :
        ViewCommand<PointsMapView>(
            "showLocationPoint",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.showLocationPoint(location)
        }
    }

    /**
     * Stores withAnimation as well, so a replay after re-attach repeats the zoom with the same
     * animation choice.
     */
    inner class ZoomToLocationCommand(val location: Location, val withAnimation: Boolean) :
        ViewCommand<PointsMapView>(
            "zoomToLocation",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.zoomToLocation(location, withAnimation)
        }
    }

    /**
     * Holds the titled points and the resolved color int, so a re-created map can redraw the route
     * without asking the presenter again.
     */
    inner class DrawRoutePointsCommand(val points: List<Pair<String, Point>>, val color: Int) :
        ViewCommand<PointsMapView>(
            "drawRoutePoints",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PointsMapView) {
            view.drawRoutePoints(points, color)
        }
    }
}
