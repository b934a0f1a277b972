/*
 * Contract for the basket screen; its one command, closeFragment, runs once, not replayed.
 */
package lanmevo.zozhcard.ui.food.basket

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BasketView : MvpView {

    @OneExecution
    fun closeFragment()
}
