/*
 * Supplies a new PointsMapView$$State as the view state for PointsMapPresenter.
 */
package lanmevo.zozhcard.ui.ezhebus.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PointsMapPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PointsMapView$$State`()
}
