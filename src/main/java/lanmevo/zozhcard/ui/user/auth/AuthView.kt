/*
 * Declares the auth screen calls a Moxy presenter issues; by default each call is queued and
 * replayed to a reattached view, keeping only the latest of each kind.
 */
package lanmevo.zozhcard.ui.user.auth

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import lanmevo.zozhcard.network.mappers.CustomContent

@AddToEndSingle
interface AuthView : MvpView {

    fun showFields()

    fun hideFields()

    fun showProgress()

    fun hideProgress()

    /**
     * Runs once on an attached view and is then dropped, so it is never replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setLogin(login: String)

    fun showLoginError(text: String)

    fun showPasswordError(text: String)

    fun hideError()

    fun showBanners(banners: List<CustomContent.Image>)

    @AddToEndSingle
    fun onAuthorizationStatusChanged()
}
