/*
 * Supplies Moxy with InstructorOrderView$$State as the command-recording view state for
 * InstructorOrderPresenter.
 */
package lanmevo.zozhcard.ui.instructors.order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InstructorOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `InstructorOrderView$$State`()
    }
}
