/*
 * Stands between a presenter and its accounts views, recording each call as a command object
 * before forwarding it. Every override builds a command and hands it to viewCommands.beforeApply
 * so its strategy can queue it. It returns early when no view is attached, otherwise calls the
 * same method on every attached view, then calls afterApply. The inner command classes hold the
 * call's arguments so apply can repeat the call on a view that attaches later.
 */
package lanmevo.zozhcard.ui.user.account

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.Weather

/**
 * Implements AccountsView itself so a presenter can call it as if it were a view; the inherited
 * views set and viewCommands queue are the state every override shares.
 */
class `AccountsView$$State` : MvpViewState<AccountsView>(), AccountsView {

	/**
	 * Every override below follows this sequence: queue first, then deliver, then let the strategy
	 * clean up. A dialog requested while no view is attached stays queued and appears once a view
	 * attaches.
	 */
	override fun showSelectReaderDialog() {
		val command = ShowSelectReaderDialogCommand()
		// Queuing happens before the attached-view check, so the command is kept even when nobody
		// can show it yet.
		viewCommands.beforeApply(command)

		// Returning here skips afterApply, which leaves a one-shot command queued; it is applied
		// and then removed when a view attaches.
		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showSelectReaderDialog()
		}

		// For OneExecutionStateStrategy this removes the command that beforeApply queued, so a
		// view attaching later does not see the dialog again.
		viewCommands.afterApply(command)
	}

	override fun runQrCodeScan(themeId: Int) {
		val command = RunQrCodeScanCommand(themeId)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.runQrCodeScan(themeId)
		}

		viewCommands.afterApply(command)
	}

	override fun runNfcRead() {
		val command = RunNfcReadCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.runNfcRead()
		}

		viewCommands.afterApply(command)
	}

	override fun showInputCardUidDialog() {
		val command = ShowInputCardUidDialogCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showInputCardUidDialog()
		}

		viewCommands.afterApply(command)
	}

	override fun showInputSerialDialog(cardUid: String) {
		// cardUid travels inside the command, so a serial dialog opened after a late attach still
		// receives the same value.
		val command = ShowInputSerialDialogCommand(cardUid)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showInputSerialDialog(cardUid)
		}

		viewCommands.afterApply(command)
	}

	override fun showErrorDialog(text: String) {
		val command = ShowErrorDialogCommand(text)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showErrorDialog(text)
		}

		viewCommands.afterApply(command)
	}

	override fun showTitle(complexName: String) {
		val command = ShowTitleCommand(complexName)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showTitle(complexName)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * With AddToEndSingleStrategy the earlier ShowContentCommand is dropped and this one appended,
	 * so only the newest items and profile are replayed. showProgress, showEmpty and showError are
	 * separate kinds, each keeping its own latest entry.
	 */
	override fun showContent(items: List<AccountsFragment.ContentItem.Card>, profile: Profile) {
		val command = ShowContentCommand(items, profile)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showContent(items, profile)
		}

		viewCommands.afterApply(command)
	}

	override fun showEmpty() {
		val command = ShowEmptyCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showEmpty()
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Replay follows queue order. Calling showProgress, then showContent, then showProgress again
	 * leaves the queue as content followed by progress, so a reattached view ends on the progress
	 * state.
	 */
	override fun showProgress() {
		val command = ShowProgressCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showProgress()
		}

		viewCommands.afterApply(command)
	}

	override fun showError(text: String) {
		val command = ShowErrorCommand(text)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showError(text)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * showSwipeProgress and hideSwipeProgress are distinct kinds, so both can sit in the queue;
	 * whichever was called last sits later and wins on replay.
	 */
	override fun showSwipeProgress() {
		val command = ShowSwipeProgressCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showSwipeProgress()
		}

		viewCommands.afterApply(command)
	}

	override fun hideSwipeProgress() {
		val command = HideSwipeProgressCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.hideSwipeProgress()
		}

		viewCommands.afterApply(command)
	}

	override fun showBanners(banners: List<CustomContent.Image>) {
		val command = ShowBannersCommand(banners)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showBanners(banners)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * This is one-shot like the dialog commands, so the view reacts to an authorization change
	 * once rather than on every reattach.
	 */
	override fun onAuthorizationStatusChanged() {
		val command = OnAuthorizationStatusChangedCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.onAuthorizationStatusChanged()
		}

		viewCommands.afterApply(command)
	}

	override fun showWeather(weather: Weather) {
		val command = ShowWeatherCommand(weather)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showWeather(weather)
		}

		viewCommands.afterApply(command)
	}

	override fun hideWeather() {
		val command = HideWeatherCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.hideWeather()
		}

		viewCommands.afterApply(command)
	}

	/**
	 * The first constructor argument is the tag string and the second picks the strategy class
	 * that beforeApply and afterApply consult for this command.
	 */
	inner class ShowSelectReaderDialogCommand : ViewCommand<AccountsView>("showSelectReaderDialog", OneExecutionStateStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showSelectReaderDialog()
		}
	}

	inner class RunQrCodeScanCommand(val themeId: Int) : ViewCommand<AccountsView>("runQrCodeScan", OneExecutionStateStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.runQrCodeScan(themeId)
		}
	}

	inner class RunNfcReadCommand : ViewCommand<AccountsView>("runNfcRead", OneExecutionStateStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.runNfcRead()
		}
	}

	inner class ShowInputCardUidDialogCommand : ViewCommand<AccountsView>("showInputCardUidDialog", OneExecutionStateStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showInputCardUidDialog()
		}
	}

	inner class ShowInputSerialDialogCommand(val cardUid: String) : ViewCommand<AccountsView>("showInputSerialDialog", OneExecutionStateStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showInputSerialDialog(cardUid)
		}
	}

	inner class ShowErrorDialogCommand(val text: String) : ViewCommand<AccountsView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showErrorDialog(text)
		}
	}

	/**
	 * The commands from here on use AddToEndSingleStrategy, which keeps one entry per command
	 * class and re-applies it to each newly attached view.
	 */
	inner class ShowTitleCommand(val complexName: String) : ViewCommand<AccountsView>("showTitle", AddToEndSingleStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showTitle(complexName)
		}
	}

	inner class ShowContentCommand(val items: List<AccountsFragment.ContentItem.Card>, val profile: Profile) : ViewCommand<AccountsView>("showContent", AddToEndSingleStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showContent(items, profile)
		}
	}

	inner class ShowEmptyCommand : ViewCommand<AccountsView>("showEmpty", AddToEndSingleStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showEmpty()
		}
	}

	inner class ShowProgressCommand : ViewCommand<AccountsView>("showProgress", AddToEndSingleStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showProgress()
		}
	}

	inner class ShowErrorCommand(val text: String) : ViewCommand<AccountsView>("showError", AddToEndSingleStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showError(text)
		}
	}

	inner class ShowSwipeProgressCommand : ViewCommand<AccountsView>("showSwipeProgress", AddToEndSingleStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showSwipeProgress()
		}
	}

	inner class HideSwipeProgressCommand : ViewCommand<AccountsView>("hideSwipeProgress", AddToEndSingleStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.hideSwipeProgress()
		}
	}

	inner class ShowBannersCommand(val banners: List<CustomContent.Image>) : ViewCommand<AccountsView>("showBanners", AddToEndSingleStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showBanners(banners)
		}
	}

	inner class OnAuthorizationStatusChangedCommand : ViewCommand<AccountsView>("onAuthorizationStatusChanged", OneExecutionStateStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.onAuthorizationStatusChanged()
		}
	}

	/**
	 * The weather value is kept for replay until a newer showWeather replaces it. hideWeather is a
	 * separate kind, so a later hide runs after it on replay.
	 */
	inner class ShowWeatherCommand(val weather: Weather) : ViewCommand<AccountsView>("showWeather", AddToEndSingleStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.showWeather(weather)
		}
	}

	inner class HideWeatherCommand : ViewCommand<AccountsView>("hideWeather", AddToEndSingleStrategy::class.java) {
		override fun apply(view: AccountsView) {
			view.hideWeather()
		}
	}
}
