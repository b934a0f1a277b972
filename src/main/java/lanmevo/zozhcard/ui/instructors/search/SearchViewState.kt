/*
 * Records each SearchView call as a command and forwards it to the attached views, so that Moxy
 * can replay the screen state to a view that attaches later. Every interface method builds its
 * command, hands it to viewCommands.beforeApply to be queued by its strategy, calls the same
 * method on each attached view, and then calls afterApply. Commands for content, search and form
 * state use the add-to-end-single strategy, while the five dialog commands use one-execution. The
 * command queue in viewCommands and the set of attached views are the state that all methods
 * share.
 */
package lanmevo.zozhcard.ui.instructors.search

import java.util.Calendar

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorsDictionary

/**
 * Implements SearchView itself, so a presenter calls these methods as if on a view, and calls made
 * while no view is attached still change the queue.
 */
class `SearchView$$State` : MvpViewState<SearchView>(), SearchView {

    /**
     * Holds the dictionary reference as given, so on replay the view gets the same object,
     * including any change made to it after the call.
     */
    inner class ShowContentCommand(val dictionary: InstructorsDictionary) : ViewCommand<SearchView>("showContent", AddToEndSingleStrategy::class.java){
        /**
         * The queue invokes apply on replay, so it must call the same view method with the stored
         * arguments as the live call further down.
         */
        override fun apply(view: SearchView) {
            view.showContent(dictionary)
        }
    }

    inner class HideContentCommand : ViewCommand<SearchView>("hideContent", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.hideContent()
        }
    }

    /**
     * Show and hide commands are separate kinds, so both can sit in the queue and their order
     * decides the replayed state. Example: showProgress, hideProgress, showProgress leaves the
     * queue as HideProgress then ShowProgress, since the third call removes the first and appends,
     * and replay ends with progress shown.
     */
    inner class ShowProgressCommand : ViewCommand<SearchView>("showProgress", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<SearchView>("hideProgress", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.hideProgress()
        }
    }

    inner class ShowErrorCommand(val text: String) : ViewCommand<SearchView>("showError", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showError(text)
        }
    }

    inner class HideErrorCommand : ViewCommand<SearchView>("hideError", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.hideError()
        }
    }

    inner class ShowSearchResultCommand(val items: List<InstructorItem>) : ViewCommand<SearchView>("showSearchResult", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showSearchResult(items)
        }
    }

    inner class HideSearchResultCommand : ViewCommand<SearchView>("hideSearchResult", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.hideSearchResult()
        }
    }

    inner class ShowSearchProgressCommand : ViewCommand<SearchView>("showSearchProgress", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showSearchProgress()
        }
    }

    inner class HideSearchProgressCommand : ViewCommand<SearchView>("hideSearchProgress", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.hideSearchProgress()
        }
    }

    inner class ShowSearchErrorCommand(val text: String) : ViewCommand<SearchView>("showSearchError", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showSearchError(text)
        }
    }

    inner class HideSearchErrorCommand : ViewCommand<SearchView>("hideSearchError", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.hideSearchError()
        }
    }

    /**
     * Keeps the CharSequence as given, so a styled or mutable text passed here is replayed as that
     * same object.
     */
    inner class ShowSearchEmptyCommand(val text: CharSequence) : ViewCommand<SearchView>("showSearchEmpty", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showSearchEmpty(text)
        }
    }

    inner class HideSearchEmptyCommand : ViewCommand<SearchView>("hideSearchEmpty", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.hideSearchEmpty()
        }
    }

    inner class EnableSearchFormCommand : ViewCommand<SearchView>("enableSearchForm", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.enableSearchForm()
        }
    }

    inner class DisableSearchFormCommand : ViewCommand<SearchView>("disableSearchForm", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.disableSearchForm()
        }
    }

    /**
     * Stores the list and the selected index in one command, so a replay never pairs a newer list
     * with an older selection.
     */
    inner class UpdateInstructorCommand(val list: List<InstructorsDictionary.Instructor>, val selectedIndex: Int) : ViewCommand<SearchView>("updateInstructor", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.updateInstructor(list, selectedIndex)
        }
    }

    inner class UpdateEventTypeCommand(val list: List<InstructorsDictionary.EventType>, val selectedIndex: Int) : ViewCommand<SearchView>("updateEventType", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.updateEventType(list, selectedIndex)
        }
    }

    inner class UpdateEquipmentCommand(val selectedId: Int) : ViewCommand<SearchView>("updateEquipment", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.updateEquipment(selectedId)
        }
    }

    inner class UpdateCategoryCommand(val selectedId: Int) : ViewCommand<SearchView>("updateCategory", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.updateCategory(selectedId)
        }
    }

    /**
     * A null calendar is stored and replayed as null just like a set value, and a later updateDate
     * call replaces it in the queue.
     */
    inner class UpdateDateCommand(val calendar: Calendar?) : ViewCommand<SearchView>("updateDate", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.updateDate(calendar)
        }
    }

    inner class UpdateTimeCommand(val calendar: Calendar?) : ViewCommand<SearchView>("updateTime", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.updateTime(calendar)
        }
    }

    /**
     * The flag lives in the command, so true and false calls replace one another and only the
     * latest is replayed.
     */
    inner class EnableSearchButtonCommand(val enabled: Boolean) : ViewCommand<SearchView>("enableSearchButton", AddToEndSingleStrategy::class.java){
        override fun apply(view: SearchView) {
            view.enableSearchButton(enabled)
        }
    }

    /**
     * One-execution strategy: the command stays queued only until a view applies it, so the dialog
     * opens once and does not reappear when the view is recreated.
     */
    inner class ShowDatePickerDialogCommand(val calendar: Calendar?, val availableDays: List<Calendar>) : ViewCommand<SearchView>("showDatePickerDialog", OneExecutionStateStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showDatePickerDialog(calendar, availableDays)
        }
    }

    /**
     * All three calendars are non-null here, unlike the date picker, whose initial calendar may be
     * null.
     */
    inner class ShowTimePickerDialogCommand(val calendar: Calendar, val minTime: Calendar, val maxTime: Calendar) : ViewCommand<SearchView>("showTimePickerDialog", OneExecutionStateStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showTimePickerDialog(calendar, minTime, maxTime)
        }
    }

    inner class ShowInstructorDetailDialogCommand(val instructor: Instructor) : ViewCommand<SearchView>("showInstructorDetailDialog", OneExecutionStateStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showInstructorDetailDialog(instructor)
        }
    }

    inner class ShowErrorDialogCommand(val text: String) : ViewCommand<SearchView>("showErrorDialog", OneExecutionStateStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showErrorDialog(text)
        }
    }

    /**
     * Carries no arguments; like the other dialog commands it leaves the queue through afterApply
     * once delivered.
     */
    inner class ShowUnauthorizedErrorCommand : ViewCommand<SearchView>("showUnauthorizedError", OneExecutionStateStrategy::class.java){
        override fun apply(view: SearchView) {
            view.showUnauthorizedError()
        }
    }

    /**
     * Every method below follows this order. beforeApply comes first so the command is queued even
     * when no view is attached; for add-to-end-single it also drops the earlier command of the
     * same kind.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        // With no view there is nothing to call, and returning before afterApply leaves a
        // one-execution command pending, so it runs when a view attaches.
        if (hasNotView()) return

        // Each attached view gets the call directly, because the queued command is only replayed
        // to views that attach later.
        views.forEach { it.showProgress() }

        // For add-to-end-single afterApply leaves the queue unchanged, so the command stays to be
        // replayed.
        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * The dictionary is both queued and passed live, so after a reattach showContent runs again
     * with the same object.
     */
    override fun showContent(dictionary: InstructorsDictionary) {
        val command = ShowContentCommand(dictionary)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showContent(dictionary) }

        viewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideContent() }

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

    /**
     * An empty items list is queued and forwarded like any other; nothing here switches to
     * showSearchEmpty.
     */
    override fun showSearchResult(items: List<InstructorItem>) {
        val command = ShowSearchResultCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSearchResult(items) }

        viewCommands.afterApply(command)
    }

    override fun hideSearchResult() {
        val command = HideSearchResultCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideSearchResult() }

        viewCommands.afterApply(command)
    }

    override fun showSearchProgress() {
        val command = ShowSearchProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSearchProgress() }

        viewCommands.afterApply(command)
    }

    override fun hideSearchProgress() {
        val command = HideSearchProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideSearchProgress() }

        viewCommands.afterApply(command)
    }

    override fun showSearchError(text: String) {
        val command = ShowSearchErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSearchError(text) }

        viewCommands.afterApply(command)
    }

    override fun hideSearchError() {
        val command = HideSearchErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideSearchError() }

        viewCommands.afterApply(command)
    }

    /**
     * showSearchEmpty and hideSearchEmpty are separate kinds, so a replay applies both in queue
     * order and ends in the state of whichever was called last.
     */
    override fun showSearchEmpty(text: CharSequence) {
        val command = ShowSearchEmptyCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSearchEmpty(text) }

        viewCommands.afterApply(command)
    }

    override fun hideSearchEmpty() {
        val command = HideSearchEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideSearchEmpty() }

        viewCommands.afterApply(command)
    }

    override fun enableSearchForm() {
        val command = EnableSearchFormCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.enableSearchForm() }

        // enableSearchForm and disableSearchForm are separate kinds too, so after a replay the
        // form ends enabled or disabled by whichever of them was called last.
        viewCommands.afterApply(command)
    }

    override fun disableSearchForm() {
        val command = DisableSearchFormCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.disableSearchForm() }

        viewCommands.afterApply(command)
    }

    /**
     * selectedIndex is passed on unchecked, so a value outside the list reaches the views as is.
     */
    override fun updateInstructor(
        list: List<InstructorsDictionary.Instructor>,
        selectedIndex: Int
    ) {
        val command = UpdateInstructorCommand(list, selectedIndex)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateInstructor(list, selectedIndex) }

        viewCommands.afterApply(command)
    }

    override fun updateEventType(
        list: List<InstructorsDictionary.EventType>,
        selectedIndex: Int
    ) {
        val command = UpdateEventTypeCommand(list, selectedIndex)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateEventType(list, selectedIndex) }

        viewCommands.afterApply(command)
    }

    /**
     * updateEquipment and updateCategory take an id rather than an index and pass it on unchanged.
     */
    override fun updateEquipment(selectedId: Int) {
        val command = UpdateEquipmentCommand(selectedId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateEquipment(selectedId) }

        viewCommands.afterApply(command)
    }

    override fun updateCategory(selectedId: Int) {
        val command = UpdateCategoryCommand(selectedId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateCategory(selectedId) }

        viewCommands.afterApply(command)
    }

    /**
     * Called with null, the null is queued as well, so a reattached view receives updateDate(null)
     * again.
     */
    override fun updateDate(calendar: Calendar?) {
        val command = UpdateDateCommand(calendar)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateDate(calendar) }

        viewCommands.afterApply(command)
    }

    override fun updateTime(calendar: Calendar?) {
        val command = UpdateTimeCommand(calendar)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateTime(calendar) }

        viewCommands.afterApply(command)
    }

    /**
     * Unlike the enable and disable pair for the form, one command kind covers both states here,
     * so at most one of them stays queued.
     */
    override fun enableSearchButton(enabled: Boolean) {
        val command = EnableSearchButtonCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.enableSearchButton(enabled) }

        viewCommands.afterApply(command)
    }

    /**
     * The command is queued before any view is called, so if none is attached the dialog opens
     * once on the next attach.
     */
    override fun showDatePickerDialog(
        calendar: Calendar?,
        availableDays: List<Calendar>
    ) {
        val command = ShowDatePickerDialogCommand(calendar, availableDays)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showDatePickerDialog(calendar, availableDays) }

        viewCommands.afterApply(command)
    }

    override fun showTimePickerDialog(
        calendar: Calendar,
        minTime: Calendar,
        maxTime: Calendar
    ) {
        val command = ShowTimePickerDialogCommand(calendar, minTime, maxTime)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showTimePickerDialog(calendar, minTime, maxTime) }

        viewCommands.afterApply(command)
    }

    /**
     * The Instructor is held by reference in the pending command until a view applies it.
     */
    override fun showInstructorDetailDialog(instructor: Instructor) {
        val command = ShowInstructorDetailDialogCommand(instructor)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showInstructorDetailDialog(instructor) }

        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(text: String) {
        val command = ShowErrorDialogCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorDialog(text) }

        viewCommands.afterApply(command)
    }

    /**
     * Unlike showErrorDialog, no text is passed, so any message comes from the view.
     */
    override fun showUnauthorizedError() {
        val command = ShowUnauthorizedErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showUnauthorizedError() }

        // Removes the one-execution command from the queue now that every attached view has
        // received it.
        viewCommands.afterApply(command)
    }
}
