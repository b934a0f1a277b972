/*
 * Screen contract the presenter drives; @AddToEndSingle makes the view state keep only the latest
 * call of each method for replay.
 */
package lanmevo.zozhcard.ui.global.webcameras

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface WebCamerasView : MvpView {
    fun showContent(html: String)
    fun hideContent()

    fun showProgress()
    fun hideProgress()

    fun showError(text: String)
    fun hideError()
}
