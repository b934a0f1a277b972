/*
 * Stands between ActionPresenter and the real views. Each call is wrapped in a command and
 * recorded first, then applied to the attached views. Because recording comes first, a call made
 * while no view is attached is kept and replayed later.
 */
package lanmevo.zozhcard.ui.actions.action

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import lanmevo.zozhcard.network.mappers.CustomContent

class `ActionView$$State` : MvpViewState<ActionView>(), ActionView {
    /**
     * Holds the article, so a view attached later can be re-sent the same content.
     */
    inner class ShowContentCommand(
        val action: CustomContent.Article
    ) : ViewCommand<ActionView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ActionView) {
            view.showContent(action)
        }
    }

    inner class ShowProfileNotificationCommand(
        val text: String
    ) : ViewCommand<ActionView>("showProfileNotification", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ActionView) {
            view.showProfileNotification(text)
        }
    }

    override fun showContent(action: CustomContent.Article) {
        val command = ShowContentCommand(action)
        // Recording happens before the attached-view check, so calls made without a view are not
        // lost.
        viewCommands.beforeApply(command)
        // With no view attached the command stays only in the queue, and afterApply is skipped.
        if (hasNotView()) return
        for (view in views) {
            view.showContent(action)
        }
        viewCommands.afterApply(command)
    }

    override fun showProfileNotification(text: String) {
        // Each call builds a new command, and the strategy replaces the earlier notification
        // command with it.
        val command = ShowProfileNotificationCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProfileNotification(text)
        }
        viewCommands.afterApply(command)
    }

}
