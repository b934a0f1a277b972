/*
 * Defines the screen calls a presenter makes; each call's latest instance is replayed when a view
 * reattaches.
 */
package lanmevo.zozhcard.ui.actions.gift

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface GiftView : MvpView {

    fun showContent(description: GiftDescriptionModel)

    fun showButton()

    fun hideButton()

    fun showProgress()

    fun hideProgress()

    fun showSnackbar(text: String)

    /**
     * Delivered to a view once, then dropped.
     */
    @OneExecution
    fun setResultAndGoBack()
}
