/*
 * Declares the screen contract a change-password presenter drives. The content, field-enabled and
 * progress toggles are kept and replayed to a newly attached view, while the error, clear-error
 * and snackbar calls are delivered once.
 */
package lanmevo.zozhcard.ui.user.changepassword

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ChangePasswordView : MvpView {
    fun showContent()
    fun hideContent()
    fun enableFields()
    fun disableFields()
    fun showProgress()
    fun hideProgress()

    @OneExecution
    fun hideErrors()

    @OneExecution
    fun showOldPasswordError(text: String)

    @OneExecution
    fun showNewPasswordError(text: String)

    @OneExecution
    fun showConfirmPasswordError(text: String)

    @OneExecution
    fun showSnackbar(text: String)
}
