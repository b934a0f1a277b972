/*
 * Moxy view state that sits between the presenter and the attached views. Each method wraps its
 * call in a command and records it in viewCommands before touching any view. It then forwards the
 * call to every attached view, and finally lets viewCommands run its post-apply step. Because
 * recording comes first, calls made while no view is attached are still kept, and each command's
 * apply replays them when a view attaches. The AddToEndSingle strategy on every command keeps only
 * the newest command of each type, so a later showError replaces an earlier one rather than
 * stacking.
 */
package lanmevo.zozhcard.ui.global.webcameras

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `WebCamerasView$$State` : MvpViewState<WebCamerasView>(), WebCamerasView {
    override fun showContent(html: String) {
        val command = ShowContentCommand(html)
        viewCommands.beforeApply(command)

        // Returns before afterApply when no view is attached; the command stays queued from
        // beforeApply and is replayed later.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showContent(html)
        }

        // The post-apply strategy hook runs only once every attached view has handled the call.
        viewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideContent()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the HTML so that the same page can be loaded again into a view that attaches later.
     */
    inner class ShowContentCommand(val html: String) :
        ViewCommand<WebCamerasView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(v: WebCamerasView) {
            v.showContent(html)
        }
    }

    inner class HideContentCommand :
        ViewCommand<WebCamerasView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(v: WebCamerasView) {
            v.hideContent()
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<WebCamerasView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(v: WebCamerasView) {
            v.showProgress()
        }
    }

    inner class HideProgressCommand :
        ViewCommand<WebCamerasView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(v: WebCamerasView) {
            v.hideProgress()
        }
    }

    /**
     * Keeps the message text so that a re-attached view shows the same error.
     */
    inner class ShowErrorCommand(val text: String) :
        ViewCommand<WebCamerasView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(v: WebCamerasView) {
            v.showError(text)
        }
    }

    inner class HideErrorCommand :
        ViewCommand<WebCamerasView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(v: WebCamerasView) {
            v.hideError()
        }
    }
}
