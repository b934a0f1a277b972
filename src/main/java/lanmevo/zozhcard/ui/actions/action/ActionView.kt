/*
 * Declares the screen's view commands. AddToEndSingle keeps only the latest call of each method
 * for replay to reattached views.
 */
package lanmevo.zozhcard.ui.actions.action

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import lanmevo.zozhcard.network.mappers.CustomContent

@AddToEndSingle
interface ActionView : MvpView {
    fun showContent(action: CustomContent.Article)

    fun showProfileNotification(text: String)
}
