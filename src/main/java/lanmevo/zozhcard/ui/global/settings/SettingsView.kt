/*
 * The commands the settings presenter sends to its view. Each defaults to AddToEndSingle and is
 * replayed on reattach, while the GLK dialog runs only once.
 */
package lanmevo.zozhcard.ui.global.settings

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import lanmevo.zozhcard.model.GLK

@AddToEndSingle
interface SettingsView : MvpView {
    fun showAuthorizedSettings()
    fun hideAuthorizedSettings()
    fun setAutoLogin(isChecked: Boolean)
    fun setDefaultGlkName(name: String)
    @OneExecution
    fun showSelectGlkDialog(items: List<Pair<GLK, String>>, checked: Int)
}
