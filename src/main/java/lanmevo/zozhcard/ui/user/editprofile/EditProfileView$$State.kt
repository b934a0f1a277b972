/*
 * Implements EditProfileView as a Moxy view state: each call records a command in viewCommands and
 * forwards it to every attached view, and queued commands are applied to a view that attaches
 * later. Every method follows the same order. It builds the command and lets
 * viewCommands.beforeApply place it by its strategy. It then stops if no view is attached, and
 * otherwise calls the views and then viewCommands.afterApply. The inner command classes carry the
 * call's arguments and a tag equal to the method name, and their strategy decides how long they
 * stay queued. Form, progress, content, consent, birthday and e-mail-error commands use
 * AddToEndSingleStrategy; the two dialogs and the snackbar use OneExecutionStateStrategy.
 */
package lanmevo.zozhcard.ui.user.editprofile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `EditProfileView$$State` : MvpViewState<EditProfileView>(), EditProfileView {

    override fun showForm() {
        val command = ShowFormCommand()
        // beforeApply runs first, so the command is queued even when no view exists;
        // AddToEndSingleStrategy drops any earlier showForm command and appends this one.
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued and is applied when a view attaches, so
        // the presenter can call this at any time.
        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView -> view.showForm() }
        // afterApply lets the strategy react once the views have run the command; for the one-shot
        // commands, this is where the entry leaves the queue.
        viewCommands.afterApply(command)
    }

    /**
     * hideForm and showForm have different tags, so both can stay queued, and the later call sits
     * at the end. For example, hideForm then showForm then hideForm leaves the queue as showForm,
     * hideForm, so the form ends up hidden on replay.
     */
    override fun hideForm() {
        val command = HideFormCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView -> view.hideForm() }
        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView -> view.showProgress() }
        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView -> view.hideProgress() }
        viewCommands.afterApply(command)
    }

    override fun showContent(
        lastName: String?,
        firstName: String?,
        secondName: String?,
        birthday: String?,
        email: String?
    ) {
        // The command keeps all five nullable values, so a view attaching later receives exactly
        // the same fields.
        val command = ShowContentCommand(lastName, firstName, secondName, birthday, email)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView ->
            view.showContent(
                lastName,
                firstName,
                secondName,
                birthday,
                email
            )
        }
        viewCommands.afterApply(command)
    }

    override fun setConsentText(conditionUrl: String, agreementUrl: String) {
        val command =
            SetConsentTextCommand(
                conditionUrl,
                agreementUrl
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView ->
            view.setConsentText(
                conditionUrl,
                agreementUrl
            )
        }
        viewCommands.afterApply(command)
    }

    override fun updateBirthday(birthday: String) {
        val command = UpdateBirthdayCommand(birthday)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView -> view.updateBirthday(birthday) }
        viewCommands.afterApply(command)
    }

    override fun showEmailError(text: String) {
        val command = ShowEmailErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView -> view.showEmailError(text) }
        viewCommands.afterApply(command)
    }

    override fun showDatePickerDialog() {
        // This command is applied once and then leaves the queue, so recreating the view does not
        // open the picker again; a call made with no view waits for the next attach and runs there
        // once.
        val command = ShowDatePickerDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView -> view.showDatePickerDialog() }
        viewCommands.afterApply(command)
    }

    override fun showConfirmDialog() {
        val command = ShowConfirmDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView -> view.showConfirmDialog() }
        viewCommands.afterApply(command)
    }

    override fun showSnackbar(text: String) {
        // Each snackbar text is queued separately rather than replacing an earlier one, and each
        // is shown only once.
        val command = ShowSnackbarCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { view: EditProfileView -> view.showSnackbar(text) }
        viewCommands.afterApply(command)
    }

    /**
     * The tag passed here is what AddToEndSingleStrategy compares to find the earlier command to
     * remove.
     */
    inner class ShowFormCommand :
        ViewCommand<EditProfileView>("showForm", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditProfileView) {
            view.showForm()
        }
    }

    inner class HideFormCommand :
        ViewCommand<EditProfileView>("hideForm", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditProfileView) {
            view.hideForm()
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<EditProfileView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditProfileView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand :
        ViewCommand<EditProfileView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditProfileView) {
            view.hideProgress()
        }
    }

    /**
     * Only the latest filled-in values are kept and replayed to a recreated view.
     */
    inner class ShowContentCommand(
        val lastName: String?,
        val firstName: String?,
        val secondName: String?,
        val birthday: String?,
        val email: String?
    ) : ViewCommand<EditProfileView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditProfileView) {
            view.showContent(
                lastName, firstName, secondName, birthday, email
            )
        }
    }

    inner class SetConsentTextCommand(val conditionUrl: String,
                                      val agreementUrl: String) :
        ViewCommand<EditProfileView>("setConsentText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditProfileView) {
            view.setConsentText(conditionUrl, agreementUrl)
        }
    }

    inner class UpdateBirthdayCommand(val birthday: String) :
        ViewCommand<EditProfileView>("updateBirthday", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditProfileView) {
            view.updateBirthday(birthday)
        }
    }

    inner class ShowEmailErrorCommand(val text: String) :
        ViewCommand<EditProfileView>("showEmailError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditProfileView) {
            view.showEmailError(text)
        }
    }

    /**
     * OneExecutionStateStrategy removes this command after it has been applied, unlike the
     * AddToEndSingle commands above, which stay for replay.
     */
    inner class ShowDatePickerDialogCommand :
        ViewCommand<EditProfileView>(
            "showDatePickerDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: EditProfileView) {
            view.showDatePickerDialog()
        }
    }

    inner class ShowConfirmDialogCommand :
        ViewCommand<EditProfileView>("showConfirmDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EditProfileView) {
            view.showConfirmDialog()
        }
    }

    inner class ShowSnackbarCommand(val text: String) :
        ViewCommand<EditProfileView>("showSnackbar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EditProfileView) {
            view.showSnackbar(text)
        }
    }
}
