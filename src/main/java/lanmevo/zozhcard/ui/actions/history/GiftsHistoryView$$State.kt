/*
 * Stands in for GiftsHistoryView on the presenter side: every method wraps its arguments in a
 * command object, hands it to viewCommands and forwards the call to each attached view. Because
 * beforeApply runs before the hasNotView check, commands are queued even while no view is
 * attached, and Moxy replays the queue when a view attaches again. Eight commands use
 * AddToEndSingleStrategy, and the snackbar and dialog commands use OneExecutionStateStrategy; the
 * strategy decides how long each command stays in the queue.
 */
package lanmevo.zozhcard.ui.actions.history

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.ui.actions.GiftItemModel

class `GiftsHistoryView$$State` : MvpViewState<GiftsHistoryView>(), GiftsHistoryView {

    override fun showProgress() {
        this.ShowProgressCommand().apply {
            // Queues the command first, so a detached screen still receives it on reattach;
            // afterApply runs only once the command has reached the live views, and that is where
            // strategies such as OneExecutionStateStrategy remove it.
            viewCommands.beforeApply(this)
            // With no view attached the call ends here, and the command stays queued for replay.
            if (hasNotView()){
                return
            }
            views.forEach { it.showProgress() }
            viewCommands.afterApply(this)
        }
    }

    override fun hideProgress() {
        this.HideProgressCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()){
                return
            }
            views.forEach { it.hideProgress() }
            viewCommands.afterApply(this)
        }
    }

    override fun showError(text: String) {
        this.ShowErrorCommand(text).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()){
                return
            }
            views.forEach { it.showError(text) }
            viewCommands.afterApply(this)
        }
    }

    override fun hideError() {
        this.HideErrorCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()){
                return
            }
            views.forEach { it.hideError() }
            viewCommands.afterApply(this)
        }
    }

    override fun showContent(items: List<GiftItemModel>) {
        // The list reference is held in the queue and passed again to each view that attaches,
        // until another showContent replaces it.
        this.ShowContentCommand(items).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()){
                return
            }
            views.forEach { it.showContent(items) }
            viewCommands.afterApply(this)
        }
    }

    override fun hideContent() {
        this.HideContentCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()){
                return
            }
            views.forEach { it.hideContent() }
            viewCommands.afterApply(this)
        }
    }

    override fun showSwipeRefreshProgress() {
        this.ShowSwipeRefreshProgressCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()){
                return
            }
            views.forEach { it.showSwipeRefreshProgress() }
            viewCommands.afterApply(this)
        }
    }

    override fun hideSwipeRefreshProgress() {
        this.HideSwipeRefreshProgressCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()){
                return
            }
            views.forEach { it.hideSwipeRefreshProgress() }
            viewCommands.afterApply(this)
        }
    }

    /**
     * A snackbar raised while no view is attached waits in the queue and is shown once on the next
     * attach.
     */
    override fun showSnackbar(text: String) {
        this.ShowSnackbarCommand(text).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()){
                return
            }
            views.forEach { it.showSnackbar(text) }
            viewCommands.afterApply(this)
        }
    }

    override fun showGiftDialog(gift: Gift) {
        this.ShowGiftDialogCommand(gift).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()){
                return
            }
            views.forEach { it.showGiftDialog(gift) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * AddToEndSingleStrategy removes an earlier queued command of this same class before appending
     * the new one, so the queue keeps only the latest command per class; show and hide are
     * separate classes, so the calls show, hide, show leave [hide, show], replayed in that order.
     */
    inner class ShowProgressCommand : ViewCommand<GiftsHistoryView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftsHistoryView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<GiftsHistoryView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftsHistoryView) {
            view.hideProgress()
        }
    }

    /**
     * text is stored so that a replay shows the same message; a later showError removes this one
     * from the queue.
     */
    inner class ShowErrorCommand(val text: String) : ViewCommand<GiftsHistoryView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftsHistoryView) {
            view.showError(text)
        }
    }

    inner class HideErrorCommand : ViewCommand<GiftsHistoryView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftsHistoryView) {
            view.hideError()
        }
    }

    inner class ShowContentCommand(val items: List<GiftItemModel>) : ViewCommand<GiftsHistoryView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftsHistoryView) {
            view.showContent(items)
        }
    }

    inner class HideContentCommand : ViewCommand<GiftsHistoryView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftsHistoryView) {
            view.hideContent()
        }
    }

    inner class ShowSwipeRefreshProgressCommand : ViewCommand<GiftsHistoryView>("showSwipeRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftsHistoryView) {
            view.showSwipeRefreshProgress()
        }
    }

    inner class HideSwipeRefreshProgressCommand : ViewCommand<GiftsHistoryView>("hideSwipeRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftsHistoryView) {
            view.hideSwipeRefreshProgress()
        }
    }

    /**
     * OneExecutionStateStrategy appends the command on beforeApply and removes it in afterApply,
     * so the message reaches the views once and is not replayed on a later attach.
     */
    inner class ShowSnackbarCommand(val text: String) : ViewCommand<GiftsHistoryView>("showSnackbar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GiftsHistoryView) {
            view.showSnackbar(text)
        }
    }

    /**
     * The dialog gets the same one-shot delivery: a gift passed here is shown once and not again
     * after the view reattaches.
     */
    inner class ShowGiftDialogCommand(val gift: Gift) : ViewCommand<GiftsHistoryView>("showGiftDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GiftsHistoryView) {
            view.showGiftDialog(gift)
        }
    }
}
