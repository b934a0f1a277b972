/*
 * Declares the screen commands that the products presenter sends to its view. The interface-level
 * annotation makes newly attached views receive only the latest call of each method.
 */
package lanmevo.zozhcard.ui.food.products

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import lanmevo.zozhcard.network.mappers.FoodGroup
import lanmevo.zozhcard.network.mappers.FoodProduct

@AddToEndSingle
interface ProductsView : MvpView {

    fun updateFabCount(count: Int)
    fun showFab()

    fun showContent(foodMenu: List<Pair<FoodGroup, List<FoodProduct>>>, withHistory: Boolean)
    fun hideContent()

    fun showProgress()
    fun hideProgress()

    fun showError(text: String)
    fun hideError()

    /**
     * Overrides the interface default, so the error is shown once and not replayed.
     */
    @OneExecution
    fun showUnauthorizedError()
}
