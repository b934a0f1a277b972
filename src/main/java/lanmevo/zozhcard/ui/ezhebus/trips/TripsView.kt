/*
 * Contract for the trips screen: each command is kept as the latest of its kind and replayed to a
 * view attached later, except snackbar and unauthorized error, which run once.
 */
package lanmevo.zozhcard.ui.ezhebus.trips

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface TripsView : MvpView {
    fun showProgress()

    fun hideProgress()

    fun showError(text: String)

    fun hideError()

    fun showContent(items: List<TripsFragment.TripsItem>)

    fun hideContent()

    fun showSwipeRefreshProgress()

    fun hideSwipeRefreshProgress()

    @OneExecution
    fun showSnackbar(text: String)

    @OneExecution
    fun showUnauthorizedError()
}
