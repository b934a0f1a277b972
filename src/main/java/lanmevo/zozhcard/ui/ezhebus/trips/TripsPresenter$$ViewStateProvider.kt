package lanmevo.zozhcard.ui.ezhebus.trips

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives TripsPresenter a new TripsView$$State, which records and replays its view commands.
 */
class `TripsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `TripsView$$State`()
}
