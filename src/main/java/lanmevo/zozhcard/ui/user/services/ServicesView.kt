/*
 * Declares the calls a presenter makes to drive the services screen; by default Moxy keeps each
 * call in view state, replacing an earlier call to the same method, and replays it to any view
 * that attaches later.
 */
package lanmevo.zozhcard.ui.user.services

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import lanmevo.zozhcard.network.mappers.SalesProductList
import lanmevo.zozhcard.network.mappers.UserProfile

@AddToEndSingle
interface ServicesView : MvpView {
    fun showContent()
    fun hideContent()
    fun updateItems(items: List<ServiceItem>)
    fun updateZozhAccounts(zozhAccounts: List<UserProfile.Account>, accountPosition: Int)
    fun showProgress()
    fun hideProgress()
    fun showError(text: String)
    fun hideError()
    fun showSwipeRefreshProgress()
    fun hideSwipeRefreshProgress()
    /**
     * The two dialogs and the snackbar run once and are not replayed to a view that attaches
     * later.
     */
    @OneExecution
    fun showServicesInfoDialog(tariffsUrl: String)
    @OneExecution
    fun showServicesItemDialog(item: SalesProductList.Category.Item, warning: String?)
    @OneExecution
    fun showSnackbar(text: String)
}
