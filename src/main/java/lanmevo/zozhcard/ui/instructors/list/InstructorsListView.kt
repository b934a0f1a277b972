/*
 * Declares the screen commands the instructors list presenter sends through its view state.
 */
package lanmevo.zozhcard.ui.instructors.list

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import lanmevo.zozhcard.network.mappers.Instructor

@AddToEndSingle
interface InstructorsListView : MvpView {

    /**
     * OneExecution overrides the class-level AddToEndSingle, so the dialog is not shown again on
     * reattach.
     */
    @OneExecution
    fun showInstructorDetailDialog(instructor: Instructor)

    fun showProgress()
    fun hideProgress()

    fun showError(text: String)
    fun hideError()

    fun showContent(instructors: List<Instructor>)
    fun hideContent()
}
