/*
 * Implements GiftView by recording every call as a command and forwarding it to all attached
 * views. Each method first hands its command to the queue strategy. It then returns early when no
 * view is attached, leaving the command queued for replay on attach. The inner command classes
 * carry the call arguments and a tag naming the strategy that decides what stays queued.
 */
package lanmevo.zozhcard.ui.actions.gift

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters call this object instead of a real view, so calls made while the screen is detached
 * are not lost.
 */
class `GiftView$$State` : MvpViewState<GiftView>(), GiftView {

    override fun showContent(description: GiftDescriptionModel) {
        val command = ShowContentCommand(description)
        // AddToEndSingle drops any earlier command with the same tag and appends this one, so
        // after showProgress, hideProgress, showProgress the queue holds hideProgress then
        // showProgress.
        viewCommands.beforeApply(command)

        // With no view, the command waits in the queue and afterApply is skipped, so even a
        // one-shot command survives until a view attaches.
        if (hasNotView()) {
            return
        }

        views.forEach { it.showContent(description) }

        // Strategy hook after delivery; AddToEndSingle keeps the command, while one-shot
        // strategies remove it.
        viewCommands.afterApply(command)
    }

    override fun showButton() {
        val command = ShowButtonCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showButton() }

        viewCommands.afterApply(command)
    }

    override fun hideButton() {
        val command = HideButtonCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideButton() }

        viewCommands.afterApply(command)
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

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideProgress() }

        viewCommands.afterApply(command)
    }

    override fun showSnackbar(text: String) {
        val command = ShowSnackbarCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSnackbar(text) }

        viewCommands.afterApply(command)
    }

    override fun setResultAndGoBack() {
        val command = SetResultAndGoBackCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.setResultAndGoBack() }

        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand constructor(val description: GiftDescriptionModel) : ViewCommand<GiftView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftView) {
            view.showContent(description)
        }
    }

    inner class ShowButtonCommand : ViewCommand<GiftView>("showButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftView) {
            view.showButton()
        }
    }

    /**
     * Uses a tag separate from showButton, so both stay queued and replay in call order, and the
     * last one wins.
     */
    inner class HideButtonCommand : ViewCommand<GiftView>("hideButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftView) {
            view.hideButton()
        }
    }

    inner class ShowProgressCommand : ViewCommand<GiftView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<GiftView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftView) {
            view.hideProgress()
        }
    }

    inner class ShowSnackbarCommand constructor(val text: String) : ViewCommand<GiftView>("showSnackbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftView) {
            view.showSnackbar(text)
        }
    }

    /**
     * OneExecutionStateStrategy removes this command once applied, so navigating back is not
     * repeated when a recreated view attaches.
     */
    inner class SetResultAndGoBackCommand : ViewCommand<GiftView>("setResultAndGoBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GiftView) {
            view.setResultAndGoBack()
        }
    }
}
