/*
 * Implements FeedbackView as a Moxy view state that sits between the presenter and any attached
 * views. Each method wraps its arguments in a named command and lets the command queue record it
 * under the command's strategy. It then forwards the call to every attached view and tells the
 * queue the command ran. When no view is attached the call is only recorded, and Moxy later
 * replays the queued commands through each command's apply when a view attaches. Commands are
 * matched by the name string passed to ViewCommand, so a show and hide pair never replace each
 * other.
 */
package lanmevo.zozhcard.ui.global.feedback

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `FeedbackView$$State` : MvpViewState<FeedbackView>(), FeedbackView {

    /**
     * The name "showForm" is the key AddToEndSingleStrategy matches on: recording a new
     * ShowFormCommand drops any earlier one, so at most one waits in the queue.
     */
    inner class ShowFormCommand : ViewCommand<FeedbackView>("showForm", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showForm()
        }
    }

    override fun showForm() {

        val command: ShowFormCommand = ShowFormCommand()
        // Recording comes before the view check so the command stays queued even when no view is
        // attached yet.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        // Calls each view directly rather than through command.apply; both reach the same
        // FeedbackView method.
        for (view in views) {
            view.showForm()
        }
        // afterApply lets the strategy act after delivery; for AddToEndSingle commands the
        // recorded entry stays queued for later replay.
        viewCommands.afterApply(command)
    }

    inner class HideFormCommand : ViewCommand<FeedbackView>("hideForm", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.hideForm()
        }
    }

    override fun hideForm() {

        val command: HideFormCommand = HideFormCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideForm()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand : ViewCommand<FeedbackView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showProgress()
        }
    }

    override fun showProgress() {

        val command: ShowProgressCommand = ShowProgressCommand()
        // Example: showProgress then hideProgress leaves both commands queued, since their names
        // differ; a view attaching later replays them in that order and ends with progress hidden.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress()
        }
        viewCommands.afterApply(command)
    }

    inner class HideProgressCommand : ViewCommand<FeedbackView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.hideProgress()
        }
    }

    override fun hideProgress() {

        val command: HideProgressCommand = HideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy the command is queued only until delivered, and afterApply
     * then removes it, so a later reattach does not get setText again; if no view is attached it
     * waits and runs once on the next attach.
     */
    inner class SetTextCommand(val name: String, val phone: String, val email: String) : ViewCommand<FeedbackView>("setText", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.setText(name, phone, email)
        }
    }

    override fun setText(name: String, phone: String, email: String) {

        val command: SetTextCommand = SetTextCommand(name, phone, email)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setText(name, phone, email)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowNameErrorCommand(val text: String) : ViewCommand<FeedbackView>("showNameError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showNameError(text)
        }
    }

    override fun showNameError(text: String) {

        // Example: showNameError("a") then showNameError("b") leaves only the "b" command queued,
        // so a reattached view shows the latest message.
        val command: ShowNameErrorCommand = ShowNameErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showNameError(text)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowPhoneErrorCommand(val text: String) : ViewCommand<FeedbackView>("showPhoneError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showPhoneError(text)
        }
    }

    override fun showPhoneError(text: String) {

        val command: ShowPhoneErrorCommand = ShowPhoneErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPhoneError(text)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowEmailErrorCommand(val text: String) : ViewCommand<FeedbackView>("showEmailError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showEmailError(text)
        }
    }

    override fun showEmailError(text: String) {

        val command: ShowEmailErrorCommand = ShowEmailErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmailError(text)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowTextErrorCommand(val text: String) : ViewCommand<FeedbackView>("showTextError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showTextError(text)
        }
    }

    override fun showTextError(text: String) {

        val command: ShowTextErrorCommand = ShowTextErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showTextError(text)
        }
        viewCommands.afterApply(command)
    }

    /**
     * hideErrors has its own key, so it does not remove queued show*Error commands; replay runs
     * them in call order, and a hideErrors called last still clears the errors on the restored
     * view.
     */
    inner class HideErrorsCommand : ViewCommand<FeedbackView>("hideErrors", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.hideErrors()
        }
    }

    override fun hideErrors() {

        val command: HideErrorsCommand = HideErrorsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideErrors()
        }
        viewCommands.afterApply(command)
    }

    /**
     * showSnackbar also uses AddToEndSingle, so the last snackbar text stays queued and is shown
     * again to each view that attaches later.
     */
    inner class ShowSnackbarCommand(val text: String) : ViewCommand<FeedbackView>("showSnackbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showSnackbar(text)
        }
    }

    override fun showSnackbar(text: String) {

        val command: ShowSnackbarCommand = ShowSnackbarCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackbar(text)
        }
        viewCommands.afterApply(command)
    }
}
