/*
 * Stands between SettingsPresenter and its attached views. Each SettingsView call is wrapped in a
 * command that is queued under its strategy and then run on every attached view. Show and hide
 * authorization, auto-login and GLK name use AddToEndSingle, so only the latest command with a
 * given tag stays queued and is replayed when a view attaches. The dialog command uses
 * OneExecution, so once delivered it is not shown again after recreation.
 */
package lanmevo.zozhcard.ui.global.settings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import lanmevo.zozhcard.model.GLK

class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {

    inner class ShowAuthorizedSettingsCommand :
        ViewCommand<SettingsView>("showAuthorizedSettings", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.showAuthorizedSettings()
        }
    }

    /**
     * Every method here follows the same order. The command is queued before the view check, so a
     * call made while no view is attached is still replayed on attach.
     */
    override fun showAuthorizedSettings() {
        val command = ShowAuthorizedSettingsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAuthorizedSettings()
        }

        // afterApply follows delivery so the strategy can drop commands it keeps for only one run.
        viewCommands.afterApply(command)
    }

    inner class HideAuthorizedSettingsCommand :
        ViewCommand<SettingsView>("hideAuthorizedSettings", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.hideAuthorizedSettings()
        }
    }

    override fun hideAuthorizedSettings() {
        val command = HideAuthorizedSettingsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideAuthorizedSettings()
        }

        viewCommands.afterApply(command)
    }

    /**
     * isChecked is kept in the command so a replay applies the last value the presenter set.
     */
    inner class SetAutoLoginCommand(val isChecked: Boolean) :
        ViewCommand<SettingsView>("setAutoLogin", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.setAutoLogin(isChecked)
        }
    }

    override fun setAutoLogin(isChecked: Boolean) {
        val command = SetAutoLoginCommand(isChecked)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setAutoLogin(isChecked)
        }

        viewCommands.afterApply(command)
    }

    inner class SetDefaultGlkNameCommand(val name: String) :
        ViewCommand<SettingsView>("setDefaultGlkName", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.setDefaultGlkName(name)
        }
    }

    override fun setDefaultGlkName(name: String) {
        val command = SetDefaultGlkNameCommand(name)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setDefaultGlkName(name)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The items list and the checked index are stored as given, so the dialog shows exactly what
     * the presenter computed.
     */
    inner class ShowSelectGlkDialogCommand(val items: List<Pair<GLK, String>>, val checked: Int) :
        ViewCommand<SettingsView>("showSelectGlkDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.showSelectGlkDialog(items, checked)
        }
    }

    override fun showSelectGlkDialog(items: List<Pair<GLK, String>>, checked: Int) {
        val command = ShowSelectGlkDialogCommand(items, checked)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSelectGlkDialog(items, checked)
        }

        viewCommands.afterApply(command)
    }
}
