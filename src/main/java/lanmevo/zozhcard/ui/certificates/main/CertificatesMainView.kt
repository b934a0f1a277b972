/*
 * Lists what the certificates presenter can ask its screen to do. The AddToEndSingle default keeps
 * the latest state commands for replay, and OneExecution marks one-time actions such as dialogs
 * and the QR scan.
 */
package lanmevo.zozhcard.ui.certificates.main

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface CertificatesMainView : MvpView {

    fun showContent()

    fun hideContent()

    fun showProgress()

    fun hideProgress()

    @OneExecution
    fun showUnauthorizedDialog()

    @OneExecution
    fun showZozhAccountsEmptyDialog()

    @OneExecution
    fun showSelectZozhAccountDialog(
        accounts: List<Pair<Int, String>>,
        certificateUid: String
    )

    @OneExecution
    fun showErrorDialog(text: String)

    @OneExecution
    fun runQrCodeScan(themeId: Int)

    fun showSnackbar(text: String)

    fun showToast(text: String)
}
