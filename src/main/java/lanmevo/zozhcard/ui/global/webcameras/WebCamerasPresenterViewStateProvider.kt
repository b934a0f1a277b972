/*
 * Gives Moxy the view-state object for WebCamerasPresenter, creating a new WebCamerasView$$State
 * on each call.
 */
package lanmevo.zozhcard.ui.global.webcameras

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WebCamerasPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WebCamerasView$$State`()
    }
}
