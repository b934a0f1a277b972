/*
 * Loads the instructor list through InstructorsInteractor on first attach and on refresh, and
 * turns the result into view commands. Progress is hidden in every result branch. An empty list
 * shows an error message, and a failure is reported to metrics first. Item taps open a detail
 * dialog.
 */
package lanmevo.zozhcard.ui.instructors.list

import com.github.kittinunf.result.Result
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.InstructorsInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.ui.base.BasePresenter

class InstructorsListPresenter(
        private val instructorsInteractor: InstructorsInteractor,
        private val metrics: AppMetrics
) :
        BasePresenter<InstructorsListView>() {

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        // With a cache, existing content stays visible during the load; only without one is it
        // hidden behind progress.
        if (!instructorsInteractor.hasInstructorsCache()) {
            viewState.hideContent()
            viewState.showProgress()
        }

        loadInstructors()
    }

    /**
     * Content is not hidden here, so a refresh keeps any shown list under the progress indicator.
     */
    fun onRefreshClick() {
        viewState.hideError()
        viewState.showProgress()
        loadInstructors()
    }

    fun onInstructorClick(instructor: Instructor) {
        metrics.buttonClicked("Пункт инструктора", SCREEN_NAME, mapOf("Инструктор" to instructor.name))
        viewState.showInstructorDetailDialog(instructor)
    }

    /**
     * Launched in presenterScope, so the coroutine belongs to the presenter's lifetime.
     */
    private fun loadInstructors() = presenterScope.launch {
        when (val result = instructorsInteractor.getInstructors(false)) {
            is Result.Success -> if (result.value.isEmpty()) {
                viewState.hideProgress()
                viewState.showError("Инструкторы отсутствуют.")
            } else {
                viewState.hideProgress()
                viewState.showContent(result.value)
            }
            is Result.Failure -> {
                metrics.reportError("Ошибка получения списка инструкторов", result.error)
                viewState.hideProgress()
                viewState.showError((result.error as ApiException).getText())
            }
        }
    }

    companion object {
        private const val SCREEN_NAME = "[Instructors] Список инструкторов"
    }
}
