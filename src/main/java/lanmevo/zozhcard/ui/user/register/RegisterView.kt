/*
 * Declares the register screen's view calls for Moxy. The interface-level @AddToEndSingle keeps
 * only the latest call of each layout, field and progress method for replay. Methods marked
 * @OneExecution (dialogs, errors, snackbar) are delivered once.
 */
package lanmevo.zozhcard.ui.user.register

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RegisterView : MvpView {

    fun setConsentText(conditionUrl: String, agreementUrl: String)

    fun showContent()

    fun hideContent()

    fun enableFields()

    fun disableFields()

    fun showProgress()

    fun hideProgress()

    @OneExecution
    fun showInputPinDialog()

    @OneExecution
    fun hideDialog()

    @OneExecution
    fun showLoginError(text: String)

    @OneExecution
    fun showPasswordError(text: String)

    @OneExecution
    fun showPhoneError(text: String)

    @OneExecution
    fun showConfirmPasswordError(text: String)

    @OneExecution
    fun showSnackbar(text: String)

    @OneExecution
    fun showPinError(text: String)
}
