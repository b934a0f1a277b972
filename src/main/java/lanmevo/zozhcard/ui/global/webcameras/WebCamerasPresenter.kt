/*
 * Loads the web-cameras HTML through the interactor inside presenterScope and drives the view from
 * the result. While loading, progress is shown; afterwards the view gets either the content for a
 * non-empty page, or an error text for an empty page or a failure. The first attach logs a
 * screen-open metric and asks for data that may come from cache, while the retry button forces a
 * fresh load.
 */
package lanmevo.zozhcard.ui.global.webcameras

import com.github.kittinunf.result.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.WebCamerasInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.ui.base.BasePresenter

class WebCamerasPresenter(
    private val webCamerasInteractor: WebCamerasInteractor,
    private val metrics: AppMetrics
) : BasePresenter<WebCamerasView>() {

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        // When a cache exists, the view is left as it is and no spinner is shown while the load
        // runs.
        if (!webCamerasInteractor.hasWebCamerasCache()) {
            viewState.hideContent()
            viewState.showProgress()
        }

        getWebCameras(false)
    }

    private fun getWebCameras(needFresh: Boolean): Job = presenterScope.launch {
        val html: Result<String, Exception> = webCamerasInteractor.getWebCamHtml(needFresh)
        html.fold(
            success = {
                viewState.hideProgress()
                if (it.isEmpty()) {
                    // An empty body is treated as a failure: the WebView is hidden and a fixed
                    // message is shown instead of a blank page.
                    viewState.hideContent()
                    viewState.showError("Не удалось получить список камер.")
                } else {
                    viewState.showContent(it)
                }
            },
            failure = { error ->
                metrics.reportError("Ошибка загрузки веб-камер", error)

                viewState.hideProgress()
                viewState.hideContent()
                viewState.showError((error as ApiException).getText())
            }
        )
    }

    fun onRefreshClick() {
        viewState.hideError()
        viewState.showProgress()
        getWebCameras(true)
    }

    companion object {
        private const val SCREEN_NAME = "[Global] Веб-камеры"
    }
}
