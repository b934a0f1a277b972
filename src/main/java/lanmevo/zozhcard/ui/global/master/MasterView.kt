/*
 * Lists the commands a master screen accepts: showing or hiding content, progress and errors, and
 * refreshing menu items from a services state.
 */
package lanmevo.zozhcard.ui.global.master

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

import lanmevo.zozhcard.network.mappers.ServicesState

@AddToEndSingle
interface MasterView: MvpView {

    fun showContent()
    fun hideContent()
    fun showProgress()
    fun hideProgress()
    fun showError(text: String)
    fun hideError()
    fun updateMenuItems(servicesState: ServicesState)

}
