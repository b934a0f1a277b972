/*
 * Implements InstructorsListView as a proxy that records and forwards calls. Each method wraps its
 * arguments in a command, records it in viewCommands, then calls the same method on every attached
 * view. Recording comes before the attachment check, so a call made with no view attached is still
 * kept and can be applied once a view attaches. The inner command classes hold the call's
 * arguments, its method-name tag and the strategy class that decides how repeated commands are
 * kept.
 */
package lanmevo.zozhcard.ui.instructors.list

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import lanmevo.zozhcard.network.mappers.Instructor

class `InstructorsListView$$State` : MvpViewState<InstructorsListView>(), InstructorsListView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply runs first so the command is stored even when the next line returns early;
        // afterApply runs only after the attached views got the call.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideProgress() }
        viewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(text) }
        viewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideError() }
        viewCommands.afterApply(command)
    }

    override fun showContent(instructors: List<Instructor>) {
        val command = ShowContentCommand(instructors)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showContent(instructors) }
        viewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideContent() }
        viewCommands.afterApply(command)
    }

    override fun showInstructorDetailDialog(instructor: Instructor) {
        val command = ShowInstructorDetailDialogCommand(instructor)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showInstructorDetailDialog(instructor) }
        viewCommands.afterApply(command)
    }

    /**
     * With AddToEndSingleStrategy the stored queue keeps only the newest showProgress command, so
     * repeated calls do not pile up for replay.
     */
    inner class ShowProgressCommand : ViewCommand<InstructorsListView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InstructorsListView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<InstructorsListView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InstructorsListView) {
            view.hideProgress()
        }
    }

    /**
     * The text is stored in the command so a replayed showError shows the same message.
     */
    inner class ShowErrorCommand(val text: String) : ViewCommand<InstructorsListView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InstructorsListView) {
            view.showError(text)
        }
    }

    inner class HideErrorCommand : ViewCommand<InstructorsListView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InstructorsListView) {
            view.hideError()
        }
    }

    /**
     * The command holds the list reference passed in, and replay hands that same list to the view.
     */
    inner class ShowContentCommand(val instructors: List<Instructor>) : ViewCommand<InstructorsListView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InstructorsListView) {
            view.showContent(instructors)
        }
    }

    inner class HideContentCommand : ViewCommand<InstructorsListView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InstructorsListView) {
            view.hideContent()
        }
    }

    /**
     * OneExecutionStateStrategy lets afterApply remove this command once delivered, so a view
     * attaching later does not reopen the dialog.
     */
    inner class ShowInstructorDetailDialogCommand(val instructor: Instructor) : ViewCommand<InstructorsListView>("showInstructorDetailDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructorsListView) {
            view.showInstructorDetailDialog(instructor)
        }
    }
}
