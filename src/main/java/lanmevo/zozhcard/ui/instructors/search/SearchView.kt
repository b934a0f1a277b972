/*
 * Lists the calls a presenter uses to drive the instructor search screen: whole-screen loading,
 * content and error, the state of a search run, the form's selectors, and dialogs. Moxy turns each
 * call into a queued command, so a view that attaches later is brought to the same state.
 */
package lanmevo.zozhcard.ui.instructors.search

import java.util.Calendar

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorsDictionary

/**
 * A new call of a method replaces that method's earlier queued call, so a reattached view gets
 * only the latest call of each method.
 */
@AddToEndSingle
interface SearchView : MvpView {
    // Контент
    fun showProgress()
    fun hideProgress()
    fun showContent(dictionary: InstructorsDictionary)
    fun hideContent()
    fun showError(text:String)
    fun hideError()

    // Елементы поиска
    fun showSearchProgress()
    fun hideSearchProgress()
    fun showSearchError(text:String)
    fun hideSearchError()
    fun showSearchEmpty(text:CharSequence)
    fun hideSearchEmpty()
    fun showSearchResult(items: List<InstructorItem>)
    fun hideSearchResult()

    // Форма поиска
    fun enableSearchForm()
    fun disableSearchForm()
    fun updateInstructor(list: List<InstructorsDictionary.Instructor>, selectedIndex: Int)
    fun updateEventType(list: List<InstructorsDictionary.EventType>, selectedIndex: Int)
    fun updateEquipment(selectedId: Int)
    fun updateCategory(selectedId: Int)
    fun updateDate(calendar: Calendar?)
    fun updateTime(calendar: Calendar?)
    fun enableSearchButton(enabled: Boolean)

    // Диалоги
    @OneExecution
    fun showDatePickerDialog(calendar: Calendar?, availableDays: List<Calendar>)

    /**
     * One-shot: once a view has received the dialog call, it is not replayed when the view is
     * recreated.
     */
    @OneExecution
    fun showTimePickerDialog(calendar: Calendar, minTime: Calendar, maxTime: Calendar)

    @OneExecution
    fun showInstructorDetailDialog(instructor: Instructor)

    @OneExecution
    fun showErrorDialog(text: String)

    @OneExecution
    fun showUnauthorizedError()
}
