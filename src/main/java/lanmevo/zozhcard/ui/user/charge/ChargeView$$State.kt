/*
 * Sits between ChargePresenter and its views: each ChargeView call is wrapped in a command object,
 * registered with viewCommands, and then forwarded to every attached view. With no view attached,
 * the method stops after registration, so the stored command is replayed through its apply method
 * when a view attaches. Each command's strategy decides what is kept: add-to-end-single keeps only
 * the latest of that command, and one-execution drops the command once it has run.
 */
package lanmevo.zozhcard.ui.user.charge

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.UserProfile

class `ChargeView$$State` : MvpViewState<ChargeView>(), ChargeView {

    override fun showContent(zozhAccounts: List<UserProfile.Account>, accountPosition: Int) {
        val command = ShowContentCommand(zozhAccounts, accountPosition)
        // Registration must come before the view check so that the command is stored even when no
        // view is listening.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showContent(zozhAccounts, accountPosition) }
        // afterApply runs only after delivery, which lets the strategy discard commands such as
        // showErrorMessage once they have been shown.
        viewCommands.afterApply(command)
    }


    override fun updateSumText(sum: Int, commission: Int, orderSum: Int) {
        val command = UpdateSumTextCommand(sum, commission, orderSum)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.updateSumText(sum, commission, orderSum) }
        viewCommands.afterApply(command)
    }

    override fun showBanners(banners: List<CustomContent.TextualBanner>) {
        val command = ShowBannersCommand(banners)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showBanners(banners) }
        viewCommands.afterApply(command)
    }

    override fun showErrorMessage(text: String) {
        val command = ShowErrorMessageCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showErrorMessage(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand(
            val zozhAccounts: List<UserProfile.Account>,
            val accountPosition: Int
    ) : ViewCommand<ChargeView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChargeView) {
            view.showContent(zozhAccounts, accountPosition)
        }
    }

    inner class UpdateSumTextCommand(
            val sum: Int,
            val commission: Int,
            val orderSum: Int
    ) : ViewCommand<ChargeView>("updateSumText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChargeView) {
            view.updateSumText(sum, commission, orderSum)
        }
    }

    inner class ShowBannersCommand(
            val banners: List<CustomContent.TextualBanner>
    ) : ViewCommand<ChargeView>("showBanners", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChargeView) {
            view.showBanners(banners)
        }
    }

    inner class ShowErrorMessageCommand(
            val text: String
    ) : ViewCommand<ChargeView>("showErrorMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChargeView) {
            view.showErrorMessage(text)
        }
    }

}
