/*
 * Supplies the presenter's view state: each getViewState call builds a new
 * InstructorsListView$$State.
 */
package lanmevo.zozhcard.ui.instructors.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InstructorsListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `InstructorsListView$$State`()
}
