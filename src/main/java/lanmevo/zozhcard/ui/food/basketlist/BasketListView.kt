/*
 * Lists the operations the basket presenter drives on its screen, which are queued by default
 * under AddToEndSingle.
 */
package lanmevo.zozhcard.ui.food.basketlist

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip
import lanmevo.zozhcard.network.mappers.FoodProduct

@AddToEndSingle
interface BasketListView : MvpView {
    fun showContent(items: List<Pair<FoodProduct, Int>>)
    fun hideContent()
    fun showProgress()
    fun hideProgress()
    fun showError(text: String)
    fun hideError()
    fun updateOrderSum(sum: Float)
    /**
     * Skip overrides the interface default, so row edits are not queued for views that attach
     * later.
     */
    @Skip fun removeItem(index: Int)
    @Skip fun updateItem(index: Int, item: Pair<FoodProduct, Int>)
}
