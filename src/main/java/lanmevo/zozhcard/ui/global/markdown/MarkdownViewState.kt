/*
 * Records each showContent call as a command and forwards it to attached views. It keeps the
 * latest one to replay when a view attaches.
 */
package lanmevo.zozhcard.ui.global.markdown

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `MarkdownView$$State` : MvpViewState<MarkdownView>(), MarkdownView {

    /**
     * A second showContent replaces the first in the queue, since both use the key "showContent".
     */
    inner class ShowContentCommand(val title: String, val text: String) : ViewCommand<MarkdownView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MarkdownView) {
            view.showContent(title, text)
        }
    }

    override fun showContent(title: String, text: String) {

        val command: ShowContentCommand = ShowContentCommand(title, text)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showContent(title, text)
        }
        viewCommands.afterApply(command)
    }
}
