/*
 * Stands between a presenter and its views, recording every ServicesView call as a command so Moxy
 * can rebuild the screen when a view attaches or reattaches. Each override wraps its arguments in
 * a command, lets the command queue apply the command's strategy, forwards the call to every
 * attached view, and then lets the strategy finish. Screen-state commands use
 * AddToEndSingleStrategy, so the queue holds only the latest call per method name. Dialog and
 * snackbar commands use OneExecutionStateStrategy and leave the queue once they have reached a
 * view.
 */
package lanmevo.zozhcard.ui.user.services

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import lanmevo.zozhcard.network.mappers.SalesProductList
import lanmevo.zozhcard.network.mappers.UserProfile

class `ServicesView$$State` : MvpViewState<ServicesView>(), ServicesView {

    override fun showContent() {
        val command = ShowContentCommand()
        // beforeApply runs before the attached check so the command is queued even with no view;
        // under AddToEndSingleStrategy it first drops any earlier queued command tagged
        // showContent.
        viewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply, so the command stays queued
        // and is applied when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.showContent()
        }

        // afterApply runs only after every view has received the call; for AddToEndSingle commands
        // it leaves the queue as it is.
        viewCommands.afterApply(command)
    }

    /**
     * showContent and hideContent have different tags, so both can sit in the queue: show, hide,
     * show leaves [hideContent, showContent], and replaying that order ends with content shown.
     */
    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideContent()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the latest list stays queued; two updateItems calls before a view attaches replay just
     * the second list.
     */
    override fun updateItems(items: List<ServiceItem>) {
        val command = UpdateItemsCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateItems(items)
        }

        viewCommands.afterApply(command)
    }

    /**
     * accountPosition travels in the same command as the accounts, so a replay restores a position
     * together with the list it indexes.
     */
    override fun updateZozhAccounts(zozhAccounts: List<UserProfile.Account>, accountPosition: Int) {
        val command = UpdateZozhAccountsCommand(zozhAccounts, accountPosition)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateZozhAccounts(zozhAccounts, accountPosition)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * A later showError replaces this one in the queue, but hideError has its own tag and does not
     * remove it, so replay order decides which state the view ends in.
     */
    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideError()
        }

        viewCommands.afterApply(command)
    }

    override fun showSwipeRefreshProgress() {
        val command = ShowSwipeRefreshProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSwipeRefreshProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun hideSwipeRefreshProgress() {
        val command = HideSwipeRefreshProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideSwipeRefreshProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy a request made with no view attached waits in the queue;
     * once applied, afterApply removes it, so a later reattach does not open the dialog again.
     */
    override fun showServicesInfoDialog(tariffsUrl: String) {
        val command = ShowServicesInfoDialogCommand(tariffsUrl)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showServicesInfoDialog(tariffsUrl)
        }

        viewCommands.afterApply(command)
    }

    /**
     * warning may be null and is passed on unchanged, both now and on a replay.
     */
    override fun showServicesItemDialog(item: SalesProductList.Category.Item, warning: String?) {
        val command = ShowServicesItemDialogCommand(item, warning)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showServicesItemDialog(item, warning)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The snackbar follows the same one-time rule, so a message raised while no view is attached
     * appears once on the next attach.
     */
    override fun showSnackbar(text: String) {
        val command = ShowSnackbarCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSnackbar(text)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the command's tag, the method name AddToEndSingleStrategy
     * matches when it drops earlier commands.
     */
    inner class ShowContentCommand : ViewCommand<ServicesView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.showContent()
        }
    }

    inner class HideContentCommand : ViewCommand<ServicesView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.hideContent()
        }
    }

    inner class UpdateItemsCommand(val items: List<ServiceItem>) : ViewCommand<ServicesView>("updateItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.updateItems(items)
        }
    }

    inner class UpdateZozhAccountsCommand(val zozhAccounts: List<UserProfile.Account>, val accountPosition: Int) : ViewCommand<ServicesView>("updateZozhAccounts", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.updateZozhAccounts(zozhAccounts, accountPosition)
        }
    }

    inner class ShowProgressCommand : ViewCommand<ServicesView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<ServicesView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.hideProgress()
        }
    }

    inner class ShowErrorCommand(val text: String) : ViewCommand<ServicesView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.showError(text)
        }
    }

    inner class HideErrorCommand : ViewCommand<ServicesView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.hideError()
        }
    }

    inner class ShowSwipeRefreshProgressCommand : ViewCommand<ServicesView>("showSwipeRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.showSwipeRefreshProgress()
        }
    }

    inner class HideSwipeRefreshProgressCommand : ViewCommand<ServicesView>("hideSwipeRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.hideSwipeRefreshProgress()
        }
    }

    inner class ShowServicesInfoDialogCommand(val tariffsUrl : String) : ViewCommand<ServicesView>("showServicesInfoDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.showServicesInfoDialog(tariffsUrl)
        }
    }

    inner class ShowServicesItemDialogCommand(
        val item: SalesProductList.Category.Item,
        val warning: String?
    ) : ViewCommand<ServicesView>("showServicesItemDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.showServicesItemDialog(item, warning)
        }
    }

    inner class ShowSnackbarCommand(val text : String) : ViewCommand<ServicesView>("showSnackbar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ServicesView) {
            view.showSnackbar(text)
        }
    }
}
