/*
 * Declares the commands a presenter sends to the feedback screen; the interface-level
 * AddToEndSingle keeps only the latest call of each method for replay when a view reattaches.
 */
package lanmevo.zozhcard.ui.global.feedback

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface FeedbackView : MvpView {

    fun showForm()
    fun hideForm()

    fun showProgress()
    fun hideProgress()

    /**
     * OneExecution overrides that strategy here: the call is delivered once and never replayed to
     * a recreated view.
     */
    @OneExecution
    fun setText(name: String, phone: String, email: String)

    fun showNameError(text: String)
    fun showPhoneError(text: String)
    fun showEmailError(text: String)
    fun showTextError(text: String)
    fun hideErrors()

    fun showSnackbar(text: String)
}
