/*
 * Loads the user's event history through UserInteractor inside presenterScope and drives
 * HistoryView's progress, content, error and type-filter states from the result. The first attach,
 * pull-to-refresh, retry and filter taps each start getEvents. Refreshes ask for fresh data, and
 * every load reuses the filter kept in currentEventTypeId. Screen opens, filter choices and load
 * errors are reported to AppMetrics.
 */
package lanmevo.zozhcard.ui.user.history

import com.github.kittinunf.result.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.ItemNotFoundException
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.UserEvents
import lanmevo.zozhcard.ui.base.BasePresenter

class HistoryPresenter(
  private val userInteractor: UserInteractor,
  private val metrics: AppMetrics
) : BasePresenter<HistoryView>() {
  /**
   * Null means no type filter; the view and filter taps use -1 for the same case.
   */
  private var currentEventTypeId: Int? = null
  /**
   * Only assigned after a successful load.
   */
  private lateinit var eventTypes: List<UserEvents.Type>

  private var getEventsJob: Job? = null

  override fun onFirstViewAttach() {
    metrics.screenOpened(SCREEN_NAME)
    // The progress state is only shown when the interactor reports no cached history.
    if (!userInteractor.hasUserEventsCache()) {
      viewState.run {
        hideContent()
        showProgress()
      }
    }
    getEvents()
  }

  fun onRefreshSwipe() {
    getEventsJob?.cancel()
    getEventsJob = getEvents(needFresh = true)
  }

  fun onRefreshClick() {
    viewState.run {
      hideError()
      showProgress()
    }
    getEventsJob = getEvents(needFresh = true)
  }

  fun onFilterTypeClick(typeId: Int) {
    // While no filter is set, every tap reloads, including a repeated -1.
    if (currentEventTypeId == null || currentEventTypeId != typeId) {
      // -1 stands for "no type filter"
      currentEventTypeId = if (typeId == -1) null else typeId
      getEventsJob?.cancel()
      metrics.actionInvoked("Выбран фильтр", SCREEN_NAME) {
        val type = eventTypes.find { it.id == typeId }
        put("Фильтр", type?.value ?: "Все события")
      }
      viewState.run {
        hideContent()
        hideError()
        showProgress()
      }
      // Filter changes and refreshes keep this job, so a filter change cancels any load in flight.
      getEventsJob = getEvents()
    }
  }

  private fun getEvents(needFresh: Boolean = false) = presenterScope.launch {
    // Both the Success and Failure branches hide progress, so each load ends with either content
    // or an error on screen.
    when (val result = userInteractor.getEvents(needFresh, 30, currentEventTypeId)) {
      is Result.Success -> {
        eventTypes = result.value.types
        viewState.run {
          hideProgress()
          showContent(result.value.events)
          // A null filter goes back to the view as -1, so the unfiltered option is marked as
          // selected.
          showEventTypes(result.value.types, currentEventTypeId ?: -1)
        }
      }
      is Result.Failure -> {
        metrics.reportError("Ошибка загрзуки истории операций", result.error)
        viewState.run {
          hideProgress()
          hideContent()
          val errText = when (result.error) {
            is ItemNotFoundException -> {
              if (currentEventTypeId == null) {
                "История покупок отсутствует."
              } else {
                "Не найдено событий этого типа."
              }
            }
            else -> getText(result.error as ApiException)
          }
          showError(errText)
        }
      }
    }
  }

  companion object {
    private const val SCREEN_NAME = "[Global] История операций"
  }
}
