/*
 * Defines the one call the presenter makes on the order detail screen.
 */
package lanmevo.zozhcard.ui.food.orderdetail

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder

/**
 * AddToEndSingle keeps only the latest showContent in the state queue and replays it to every view
 * that attaches later.
 */
@AddToEndSingle
interface OrderDetailView : MvpView {

    fun showContent(order: FoodHistoryOrder)

}
