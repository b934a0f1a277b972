/*
 * Declares paired show and hide calls for content, progress, swipe progress and error; the
 * AddToEndSingle annotation applies that strategy to every method.
 */
package lanmevo.zozhcard.ui.food.orderslist

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder

@AddToEndSingle
interface OrdersListView : MvpView {
    fun showContent(items: List<FoodHistoryOrder>)
    fun hideContent()
    fun showProgress()
    fun hideProgress()
    fun showSwipeProgress()
    fun hideSwipeProgress()
    fun showError(text: String)
    fun hideError()
}
