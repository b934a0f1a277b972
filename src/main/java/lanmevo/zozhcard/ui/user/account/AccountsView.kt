/*
 * Declares the commands a presenter sends to the accounts screen. Methods marked @OneExecution
 * reach a view once. The rest follow the interface-wide @AddToEndSingle, so their latest call is
 * kept and shown again when a view reattaches.
 */
package lanmevo.zozhcard.ui.user.account

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.Weather

@AddToEndSingle
interface AccountsView : MvpView{
    @OneExecution
    fun showSelectReaderDialog()

    @OneExecution
    fun runQrCodeScan(themeId: Int)

    @OneExecution
    fun runNfcRead()

    @OneExecution
    fun showInputCardUidDialog()

    @OneExecution
    fun showInputSerialDialog(cardUid: String)

    @OneExecution
    fun showErrorDialog(text: String)

    fun showTitle(complexName: String)

    fun showContent(items: List<AccountsFragment.ContentItem.Card>, profile: Profile)

    fun showEmpty()

    fun showProgress()

    fun showError(text: String)

    fun showSwipeProgress()

    fun hideSwipeProgress()

    fun showBanners(banners: List<CustomContent.Image>)

    /**
     * This is one-shot, so a status change is not replayed to a recreated view.
     */
    @OneExecution
    fun onAuthorizationStatusChanged()

    fun showWeather(weather: Weather)

    fun hideWeather()
}
