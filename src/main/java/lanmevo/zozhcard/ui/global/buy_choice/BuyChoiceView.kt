/*
 * Declares what the purchase-choice presenter can ask its screen to do. By default only the latest
 * call of each method is kept and replayed to a view that attaches again, while the three calls
 * marked below are delivered once.
 */
package lanmevo.zozhcard.ui.global.buy_choice

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import lanmevo.zozhcard.network.mappers.UserProfile

@AddToEndSingle
interface BuyChoiceView : MvpView {
    fun invalidateDetailedView(buyViewState: BuyChoiceFragment.BuyViewState)
    fun showContent(types: List<BuyChoicePresenter.ChoiceType>, zozhAccounts: List<UserProfile.Account>)
    fun hideContent()
    fun showLoading()
    fun hideLoading()

    /**
     * One-shot: once delivered, this call is not replayed when the view attaches again.
     */
    @OneExecution
    fun setEmail(email: String)

    @OneExecution
    fun showSnackbar(text: String)

    @OneExecution
    fun showToast(text: String)
}
