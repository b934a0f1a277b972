/*
 * Declares what the charge screen can be told to display; ChargePresenter calls it through its
 * view state.
 */
package lanmevo.zozhcard.ui.user.charge

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.UserProfile

/**
 * Every method defaults to add-to-end-single, so a reattached view receives the latest call of
 * each method.
 */
@AddToEndSingle
interface ChargeView : MvpView {

    fun showContent(zozhAccounts: List<UserProfile.Account>, accountPosition: Int)

    fun updateSumText(sum: Int, commission: Int, orderSum: Int)

    fun showBanners(banners: List<CustomContent.TextualBanner>)

    /**
     * Overrides the default so that an error is shown once and is not repeated on reattach.
     */
    @OneExecution
    fun showErrorMessage(text: String)

}
