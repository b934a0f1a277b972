/*
 * Supplies this presenter's view state: each getViewState call returns a new
 * RestorePasswordView$$State that records and replays view commands.
 */
package lanmevo.zozhcard.ui.user.restorepassword

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `RestorePasswordPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RestorePasswordView$$State`()
}
