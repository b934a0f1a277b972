/*
 * Lists what the edit-profile screen can be told to do. The interface-wide @AddToEndSingle keeps
 * the latest call of each method for replay, while @OneExecution makes the dialogs and the
 * snackbar run only once.
 */
package lanmevo.zozhcard.ui.user.editprofile

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface EditProfileView : MvpView {
    fun showForm()
    fun hideForm()

    fun showProgress()
    fun hideProgress()

    fun showContent(
        lastName: String?,
        firstName: String?,
        secondName: String?,
        birthday: String?,
        email: String?
    )
    fun setConsentText(conditionUrl: String, agreementUrl: String)
    fun updateBirthday(birthday: String)
    fun showEmailError(text: String)

    @OneExecution
    fun showDatePickerDialog()

    @OneExecution
    fun showConfirmDialog()

    @OneExecution
    fun showSnackbar(text: String)
}
