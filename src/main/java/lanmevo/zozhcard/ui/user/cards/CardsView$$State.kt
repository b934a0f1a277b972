/*
 * Records each CardsView call as a command and passes it to the attached views, so a call made
 * while no view is attached is kept and delivered when one attaches. Each method builds a command
 * and hands it to viewCommands.beforeApply so the strategy can queue it. It returns early if no
 * view is attached; otherwise it calls the same method on each attached view and then calls
 * afterApply.
 */
package lanmevo.zozhcard.ui.user.cards

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CardsView$$State`: MvpViewState<CardsView>(), CardsView {

    override fun updateCards(cards: List<String>) {
        val command = UpdateCardsCommand(cards)
        // The command is queued before the view check, so it is kept even when hasNotView()
        // returns early, and afterApply is then skipped.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.updateCards(cards) }
        // afterApply runs only after every view has received the call, which lets a strategy drop
        // a command once it is delivered, as the one-shot dialog command needs.
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a new command of this kind replaces the earlier one in the
     * queue, so a view that reattaches gets only the latest list.
     */
    inner class UpdateCardsCommand(val cards: List<String>)
        : ViewCommand<CardsView>("updateCards", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CardsView) {
            view.updateCards(this.cards)
        }
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showContent() }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand
        : ViewCommand<CardsView>("showContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CardsView) {
            view.showContent()
        }
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideContent() }
        viewCommands.afterApply(command)
    }

    inner class HideContentCommand
        : ViewCommand<CardsView>("hideContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CardsView) {
            view.hideContent()
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand
        : ViewCommand<CardsView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CardsView) {
            view.showProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideProgress() }
        viewCommands.afterApply(command)
    }

    inner class HideProgressCommand
        : ViewCommand<CardsView>("hideProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CardsView) {
            view.hideProgress()
        }
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showError(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val text: String)
        : ViewCommand<CardsView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CardsView) {
            view.showError(this.text)
        }
    }

    /**
     * With the one-execution strategy, a dialog request made while no view is attached waits in
     * the queue and is shown once on attach. After delivery it is removed, so recreating the view
     * does not reopen the dialog.
     */
    override fun showHideAccountConfirmDialog(isPlural: Boolean) {
        val command = ShowHideAccountConfirmDialogCommand(isPlural)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showHideAccountConfirmDialog(isPlural) }
        viewCommands.afterApply(command)
    }

    inner class ShowHideAccountConfirmDialogCommand(val isPlural: Boolean)
        : ViewCommand<CardsView>("showHideAccountConfirmDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CardsView) {
            view.showHideAccountConfirmDialog(isPlural)
        }
    }
}
