/*
 * Moxy sits between the presenter and the RouteView instances attached to it. Each method wraps
 * its arguments in a command object, records it in viewCommands, then forwards the call to every
 * view attached at that moment. Views that attach later get the recorded commands replayed through
 * each command's apply. AddToEndSingleStrategy keeps only the latest command of each kind, so a
 * new zoom replaces an older one in the replay queue.
 */
package lanmevo.zozhcard.ui.global.route

import com.yandex.mapkit.geometry.Point
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

public class `RouteView$$State` : MvpViewState<lanmevo.zozhcard.ui.global.route.RouteView>()
    , lanmevo.zozhcard.ui.global.route.RouteView {
  override fun drawPolygon(
    bounds: List<Point>,
    fillColor: Int,
    strokeColor: Int,
  ) {
    val command = DrawPolygonCommand(bounds, fillColor, strokeColor)
    // The command is recorded before the hasNotView check, so a call made while no view is
    // attached is still replayed when one attaches.
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    // Every attached view receives the call directly, and afterApply runs only after all of them
    // have been updated.
    for (controller in views) {
      controller.drawPolygon(bounds, fillColor, strokeColor)
    }
    viewCommands.afterApply(command)
  }

  override fun zoomToBounds(bounds: List<Point>) {
    val command = ZoomToBoundsCommand(bounds)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for (controller in views) {
      controller.zoomToBounds(bounds)
    }
    viewCommands.afterApply(command)
  }

  override fun drawPlacemark(point: Point) {
    val command = DrawPlacemarkCommand(point)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for (controller in views) {
      controller.drawPlacemark(point)
    }
    viewCommands.afterApply(command)
  }

  /**
   * Holds the arguments of one drawPolygon call so it can be replayed later; a newer drawPolygon
   * replaces it in the queue.
   */
  public inner class DrawPolygonCommand(
    public val bounds: List<Point>,
    public val fillColor: Int,
    public val strokeColor: Int,
  ) : ViewCommand<lanmevo.zozhcard.ui.global.route.RouteView>("drawPolygon",
      AddToEndSingleStrategy::class.java) {
    override fun apply(controller: lanmevo.zozhcard.ui.global.route.RouteView) {
      controller.drawPolygon(bounds, fillColor, strokeColor)
    }
  }

  /**
   * Only the bounds of the latest zoomToBounds call are kept for replay.
   */
  public inner class ZoomToBoundsCommand(
    public val bounds: List<Point>,
  ) : ViewCommand<lanmevo.zozhcard.ui.global.route.RouteView>("zoomToBounds",
      AddToEndSingleStrategy::class.java) {
    override fun apply(controller: lanmevo.zozhcard.ui.global.route.RouteView) {
      controller.zoomToBounds(bounds)
    }
  }

  /**
   * A replayed placemark command calls drawPlacemark again on the newly attached view, so only the
   * latest point is drawn there.
   */
  public inner class DrawPlacemarkCommand(
    public val point: Point,
  ) : ViewCommand<lanmevo.zozhcard.ui.global.route.RouteView>("drawPlacemark",
      AddToEndSingleStrategy::class.java) {
    override fun apply(controller: lanmevo.zozhcard.ui.global.route.RouteView) {
      controller.drawPlacemark(point)
    }
  }
}
