/*
 * Records each master-screen command and forwards it to every attached view, so a view that
 * attaches later has the recorded commands replayed. Each public method builds a command object,
 * hands it to viewCommands.beforeApply, stops if no view is attached, and otherwise calls the same
 * method on every attached view before calling afterApply. Every command uses
 * AddToEndSingleStrategy. In Moxy this strategy drops an earlier queued command of the same class
 * before appending the new one, so only the latest call of each kind is kept.
 */
package lanmevo.zozhcard.ui.global.master

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import lanmevo.zozhcard.network.mappers.ServicesState

class `MasterView$$State`: MvpViewState<MasterView>(), MasterView {
    override fun showContent() {
        val command = ShowContentCommand()
        // The command is queued before the attached-view check, so it is stored even when nothing
        // is attached and is applied when a view attaches.
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.showContent()
        }

        // For AddToEndSingleStrategy, afterApply changes nothing in the queue. It is still called
        // so that every strategy gets its hook after delivery.
        viewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.hideContent()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.showError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.hideError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Show and hide commands are separate classes. A queued show and a later hide therefore both
     * stay in the queue and replay in call order, with the hide applied last.
     */
    inner class ShowContentCommand: ViewCommand<MasterView>(
        "showContent",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MasterView) {
            view.showContent()
        }
    }

    inner class HideContentCommand: ViewCommand<MasterView>(
        "hideContent",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MasterView) {
            view.hideContent()
        }
    }

    inner class ShowProgressCommand: ViewCommand<MasterView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MasterView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand: ViewCommand<MasterView>(
        "hideProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MasterView) {
            view.hideProgress()
        }
    }

    /**
     * Keeps the message text so a replay after reattach shows the same error. A newer showError
     * replaces this command in the queue.
     */
    inner class ShowErrorCommand(val text: String): ViewCommand<MasterView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MasterView) {
            view.showError(text)
        }
    }

    inner class HideErrorCommand: ViewCommand<MasterView>(
        "hideError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MasterView) {
            view.hideError()
        }
    }

    /**
     * Holds the services state that was passed in, and apply hands that same instance to the view
     * on replay.
     */
    inner class UpdateMenuItemsCommand(val servicesState: ServicesState): ViewCommand<MasterView>(
        "updateMenuItems",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MasterView) {
            view.updateMenuItems(servicesState)
        }
    }

    override fun updateMenuItems(servicesState: ServicesState) {
        val command = UpdateMenuItemsCommand(servicesState)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.updateMenuItems(servicesState)
        }

        viewCommands.afterApply(command)
    }
}
