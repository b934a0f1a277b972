/*
 * Gives Moxy a new SettingsView$$State as the view state behind SettingsPresenter.
 */
package lanmevo.zozhcard.ui.global.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SettingsView$$State`()
    }
}
