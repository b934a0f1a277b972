/*
 * Declares the commands the history presenter sends to its view; the interface-level
 * @AddToEndSingle keeps the latest of each for replay, while showSnackbar's @OneExecution runs
 * just once.
 */
package lanmevo.zozhcard.ui.ezhebus.history

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder

@AddToEndSingle
interface TripsOrdersHistoryView : MvpView {

    fun showUnauthorizedError()

    fun showProgress()
    fun hideProgress()

    fun showError(text: String)
    fun hideError()

    fun showContent(items: List<BusTripHistoryOrder>)
    fun hideContent()

    fun showSwipeRefreshProgress()
    fun hideSwipeRefreshProgress()

    @OneExecution
    fun showSnackbar(text : String)
}
