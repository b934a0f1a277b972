/*
 * Passes every BuyChoiceView call on to the attached views and also records it as a command, so a
 * view that attaches later can be brought up to date by replaying the stored commands. Each
 * override works in the same order: build the command, let the command queue record it according
 * to its strategy, and stop there if no view is attached. Otherwise it calls every view and then
 * lets the queue finish the command. Commands tagged with AddToEndSingleStrategy keep only their
 * newest instance per tag, and those with OneExecutionStateStrategy are dropped after they have
 * been applied.
 */
package lanmevo.zozhcard.ui.global.buy_choice

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import lanmevo.zozhcard.network.mappers.UserProfile

class `BuyChoiceView$$State` : MvpViewState<BuyChoiceView>(), BuyChoiceView {

    override fun invalidateDetailedView(buyViewState: BuyChoiceFragment.BuyViewState) {
        val command = InvalidateDetailedViewCommand(buyViewState)
        // The command is recorded before the view check. A call made while no view is attached,
        // for example during a configuration change, still ends up queued and is replayed to the
        // next view.
        viewCommands.beforeApply(command)

        // With zero views attached, afterApply is skipped and the command stays in the queue for
        // whichever view attaches next.
        if (hasNotView()) {
            return
        }

        views.forEach { it.invalidateDetailedView(buyViewState) }
        // This must run after the views have been called, because for one-shot strategies it is
        // what removes the command from the queue.
        viewCommands.afterApply(command)
    }

    override fun showContent(types: List<BuyChoicePresenter.ChoiceType>, zozhAccounts: List<UserProfile.Account>) {
        val command = ShowContentCommand(types, zozhAccounts)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showContent(types, zozhAccounts) }
        viewCommands.afterApply(command)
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

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showLoading() }
        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideLoading() }
        viewCommands.afterApply(command)
    }

    override fun setEmail(email: String) {
        // Because this command is one-shot, an email set while no view is attached waits in the
        // queue. After one view has received it, afterApply removes it, so the field is not filled
        // again on a later reattach.
        val command = SetEmailCommand(email)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.setEmail(email) }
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

    override fun showToast(text: String) {
        val command = ShowToastCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showToast(text) }
        viewCommands.afterApply(command)
    }


    /**
     * The tag is the method name. Under AddToEndSingle, a second invalidateDetailedView replaces
     * the earlier queued one instead of adding to it.
     */
    inner class InvalidateDetailedViewCommand(val buyViewState: BuyChoiceFragment.BuyViewState): ViewCommand<BuyChoiceView>
    ("invalidateDetailedView", AddToEndSingleStrategy::class.java) {
        override fun apply(currentView: BuyChoiceView) {
            currentView.invalidateDetailedView(buyViewState)
        }
    }

    /**
     * Holds the same list objects it was given, so a replay hands those exact lists to the view.
     */
    inner class ShowContentCommand(val types: List<BuyChoicePresenter.ChoiceType>,
                                   val zozhAccounts: List<UserProfile.Account>) : ViewCommand<BuyChoiceView>
        ("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(currentView: BuyChoiceView) {
            currentView.showContent(types, zozhAccounts)
        }
    }

    /**
     * hideContent and showContent have different tags, so both can be queued at once. Each re-add
     * moves a command to the end of the queue, so on replay the one called more recently is
     * applied last.
     */
    inner class HideContentCommand : ViewCommand<BuyChoiceView>
        ("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(currentView: BuyChoiceView) {
            currentView.hideContent()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<BuyChoiceView>
        ("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(currentView: BuyChoiceView) {
            currentView.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<BuyChoiceView>
        ("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(currentView: BuyChoiceView) {
            currentView.hideLoading()
        }
    }

    inner class SetEmailCommand(val email: String) : ViewCommand<BuyChoiceView>
        ("setEmail", OneExecutionStateStrategy::class.java) {
        override fun apply(currentView: BuyChoiceView) {
            currentView.setEmail(email)
        }
    }

    inner class ShowSnackbarCommand(val text: String) : ViewCommand<BuyChoiceView>
        ("showSnackbar", OneExecutionStateStrategy::class.java) {
        override fun apply(currentView: BuyChoiceView) {
            currentView.showSnackbar(text)
        }
    }

    inner class ShowToastCommand(val text: String) : ViewCommand<BuyChoiceView>
        ("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(currentView: BuyChoiceView) {
            currentView.showToast(text)
        }
    }

}
