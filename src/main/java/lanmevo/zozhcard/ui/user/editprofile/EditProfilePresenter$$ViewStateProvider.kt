/*
 * Gives EditProfilePresenter a fresh EditProfileView$$State to queue and replay its view commands.
 */
package lanmevo.zozhcard.ui.user.editprofile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `EditProfileView$$State`()
}
