/*
 * Lists the calls the reset presenter makes on its screen. @AddToEndSingle makes each call replace
 * its own earlier stored call when state is replayed.
 */
package lanmevo.zozhcard.ui.user.restorepassword

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RestorePasswordView : MvpView {
    fun showField(
        restoreType: RestoreType?,
        hint: String?,
        text: String?
    )

    fun hideField()

    fun showProgress()

    fun hideProgress()

    fun showSuccess()

    fun hideSuccess()

    fun showLoginError(text: String)

    fun hideLoginError()
}
