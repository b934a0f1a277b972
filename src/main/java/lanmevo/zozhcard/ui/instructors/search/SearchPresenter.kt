/*
 * Drives the instructor search screen. It loads the instructor list, then the instructor
 * dictionary, and keeps every search filter (date, time, instructor, event type, equipment,
 * category) stored on the interactor. Each picker callback writes its choice to the interactor,
 * logs a metrics event and calls invalidateHeaderState. That method refilters the choices, may
 * fetch the chosen instructor's work days, redraws the header and decides which hint to show or
 * whether to search again. Searches run as one cancellable job, and their results become a flat
 * list of instructor cards, each followed by its periods. Most callbacks read the dictionary, so
 * they may only run after it has loaded.
 */
package lanmevo.zozhcard.ui.instructors.search

import android.content.Context
import android.text.SpannableStringBuilder
import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.DMY_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.EKB_ZONE_ID
import lanmevo.zozhcard.extensions.HM_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.hmTimeFormatter
import lanmevo.zozhcard.extensions.setPhoneSpan
import lanmevo.zozhcard.extensions.ymdFormatter
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.InstructorsInteractor
import lanmevo.zozhcard.model.ItemNotFoundException
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorPeriods
import lanmevo.zozhcard.network.mappers.InstructorsDictionary
import lanmevo.zozhcard.ui.base.BasePresenter

/**
 * Presenter whose selections live on the interactor rather than in this class, so the filter state
 * is whatever the interactor already holds when the screen opens. Only the derived lists, the work
 * days and the search job are kept here.
 */
class SearchPresenter(
    private val profile: Profile,
    val instructorsInteractor: InstructorsInteractor,
    private val router: Router,
    private val context: Context,
    private val metrics: AppMetrics
    ) : BasePresenter<SearchView>() {
    companion object {
        /**
         * Today at exactly 12:00:00.000. It is built once, when the companion object is
         * initialized, and is only used as the preset time in the time picker while no time is
         * selected.
         */
        private val baseTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        private const val SCREEN_NAME = "[Instructors] Поиск инструкторов"
        /**
         * Converts the calendar's epoch millis to a zoned date-time in EKB_ZONE_ID before
         * formatting, so the logged date uses that zone rather than the device's. It and
         * toHmString produce only the values sent to metrics.
         */
        internal fun toDmyString(calendar: Calendar) = ZonedDateTime
                .ofInstant(Instant.ofEpochMilli(calendar.time.time), EKB_ZONE_ID)
                .format(DMY_DATETIME_FORMATTER)
        private fun toHmString(calendar: Calendar) = ZonedDateTime
                .ofInstant(Instant.ofEpochMilli(calendar.time.time), EKB_ZONE_ID)
                .format(HM_DATETIME_FORMATTER)

        /**
         * Three-step fallback: the same event type if the list contains it, otherwise the first
         * type with equal count and hours, otherwise the list's first item. It returns null only
         * for an empty list. Example: a non-holiday type with count 1 and hours 2 is missing from
         * the holiday list, so a holiday type with count 1 and hours 2 is chosen instead.
         */
        private fun findSimilar(eventType: InstructorsDictionary.EventType, eventTypes: List<InstructorsDictionary.EventType>) =
                eventType.takeIf { it in eventTypes } ?:
                eventTypes.find { it.count == eventType.count && it.hours == eventType.hours } ?:
                eventTypes.firstOrNull()
    }

    /**
     * Assigned only when loadDictionary succeeds. The time picker, the spinner callbacks and
     * invalidateHeaderState all read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var instructorsDictionary : InstructorsDictionary
    /**
     * Assigned before the dictionary is requested. Search results carry only instructor ids, which
     * are resolved against this list.
     */
    private lateinit var instructors : List<Instructor>
    /**
     * Event types whose holiday flag matches the selected date. The event-type spinner shows this
     * list, so a spinner position is an index into it.
     */
    private var eventTypesForSelection : List<InstructorsDictionary.EventType> = emptyList()
    /**
     * Shown after an extra "any instructor" entry at spinner position 0, so position p corresponds
     * to index p - 1 here.
     */
    private var instructorsForSelection: List<InstructorsDictionary.Instructor> = emptyList()

    // Рабочие дни выбранного инструктора
    private var currentInstructorWorkDays: List<Calendar> = emptyList()

    /**
     * Becomes true after the first successful search. From then on, a header change that leaves no
     * hint to show runs the search again automatically.
     */
    private var hasSearchResult = false

    /**
     * Keeps the running search so that a new search cancels the previous one and stale results
     * cannot overwrite newer ones.
     */
    private var searchJob : Job? = null

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
        // Both the dictionary cache and the instructor cache must exist to skip the full-screen
        // progress. Otherwise the content stays hidden until loading finishes.
        val hasInstructorsDictionaryCache = instructorsInteractor.hasInstructorsDictionaryCache()
        val hasInstructorsCache = instructorsInteractor.hasInstructorsCache()
        // Если нет кэша, покажем полноэкранный прогресс бар
        if (!hasInstructorsDictionaryCache || !hasInstructorsCache) {
            viewState.hideContent()
            viewState.showProgress()
        }
        // Starts the chain: instructors first, then the dictionary, then the first header refresh.
        loadInstructors()
    }

    fun onInstructorsListClick() {
        metrics.buttonClicked("Список инструкторов", SCREEN_NAME)
        router.navigateTo(Screens.InstructorsListScreen())
    }

    /**
     * Пользователь выбрал дату.
     */
    fun onDatePicked(calendar: Calendar) {
        // Picking an equal calendar again returns early, so no metric is logged and the header is
        // not refreshed.
        if (instructorsInteractor.selectedDate == calendar) {
            return
        }
        instructorsInteractor.selectedDate = calendar
        metrics.actionInvoked("Выбрана дата", SCREEN_NAME, mapOf("Дата" to toDmyString(calendar)))
        invalidateHeaderState()
    }

    /**
     * Пользователь выбрал время.
     */
    fun onTimePicked(calendar: Calendar) {
        if (instructorsInteractor.selectedTime == calendar) {
            return
        }
        instructorsInteractor.selectedTime = calendar
        metrics.actionInvoked("Выбрано время", SCREEN_NAME, mapOf("Время" to toHmString(calendar)))
        invalidateHeaderState()
    }

    fun onDatePickClick() {
        // Passes the chosen instructor's work days so the date dialog can use them. The list is
        // empty when any instructor is selected or the schedule fetch failed.
        viewState.showDatePickerDialog(instructorsInteractor.selectedDate, currentInstructorWorkDays)
    }

    fun onTimePickClick() {
        // With no time chosen yet, the dialog opens at the noon preset.
        val time = instructorsInteractor.selectedTime ?: baseTime
        // The picker's bounds are the dictionary's working hours, converted to calendars by
        // getCalendarFromTime.
        viewState.showTimePickerDialog(time,
                InstructorsInteractor.getCalendarFromTime(instructorsDictionary.workTimeFrom),
                InstructorsInteractor.getCalendarFromTime(instructorsDictionary.workTimeTo))
    }

    fun onTimeResetClick() {
        metrics.actionInvoked("Выбрано время", SCREEN_NAME, mapOf("Время" to "Любое"))
        // Null means "any time". The header then needs an instructor or a time again before search
        // is enabled (see the check before enableSearchButton).
        instructorsInteractor.selectedTime = null
        invalidateHeaderState()
    }

    fun onChangeInstructorsSpinnerPosition(position: Int) {
        // # 0 - любой инструктор, # 1 и больше - выбранный
        val instructorId = instructorsForSelection.getOrNull(position - 1)?.id ?: -1
        if (instructorId == instructorsInteractor.selectedInstructorId) {
            return
        }
        instructorsInteractor.selectedInstructorId = instructorId
        metrics.actionInvoked("Выбран инструктор", SCREEN_NAME) {
            this["Инструктор"] = instructorsInteractor.getInstructor(instructorsDictionary)?.name ?: "Любой"
        }
        // The true flag makes invalidateHeaderState fetch the new instructor's work days.
        invalidateHeaderState(true)
    }

    fun onChangeEventTypesSpinnerPosition(position: Int) {
        // The list is empty when no event type matches the date's holiday flag. Without this guard
        // the index below would throw.
        if (eventTypesForSelection.isEmpty()) return
        val eventTypeId = eventTypesForSelection[position].id
        if (eventTypeId == instructorsInteractor.selectedEventTypeId) {
            return
        }
        instructorsInteractor.selectedEventTypeId = eventTypeId
        metrics.actionInvoked("Выбран тип занятия", SCREEN_NAME) {
            this["Тип занятия"] = instructorsInteractor.getEventType(instructorsDictionary)?.name ?: "Любой"
        }
        invalidateHeaderState()
    }

    fun onEquipmentClick(itemId: Int) {
        if (instructorsInteractor.selectedEquipmentId == itemId) {
            return
        }
        instructorsInteractor.selectedEquipmentId = itemId
        metrics.actionInvoked("Выбрана экипировка", SCREEN_NAME) {
            this["Тип экипировки"] = instructorsInteractor.getEquipment(instructorsDictionary)!!.label
        }
        invalidateHeaderState()
    }

    fun onCategoryClick(itemId: Int) {
        if (instructorsInteractor.selectedCategoryId == itemId) {
            return
        }
        instructorsInteractor.selectedCategoryId = itemId
        metrics.actionInvoked("Выбрана категория", SCREEN_NAME) {
            this["Тип категории"] = instructorsInteractor.getCategory(instructorsDictionary)!!.label
        }
        invalidateHeaderState()
    }

    fun onInfoClick(instructor: Instructor) {
        metrics.buttonClicked("Информация о инструкторе", SCREEN_NAME,
                mapOf("Инструктор" to instructor.name))
        viewState.showInstructorDetailDialog(instructor)
    }

    fun onRefreshClick() {
        viewState.hideError()
        viewState.showProgress()
        loadInstructors()
    }

    fun onSearchClick() {
        metrics.actionInvoked("Валидация данных для поиска", SCREEN_NAME)
        // No event type matches the chosen date, so there is nothing to search for. The error is
        // shown before the search metric is logged.
        if (eventTypesForSelection.isEmpty()) {
            viewState.hideSearchResult()
            viewState.hideSearchProgress()
            viewState.hideSearchEmpty()
            viewState.showSearchError("Тариф не выбран.")
            return
        }

        // Logs a snapshot of every current filter. Unset date and time are logged as "not
        // selected" and "any".
        metrics.buttonClicked("Поиск", SCREEN_NAME) {
            this["Дата"] = instructorsInteractor.selectedDate?.let { item -> toDmyString(item) } ?: "Не выбрана"
            this["Время"] = instructorsInteractor.selectedTime?.let { item -> toHmString(item) } ?: "Любое"
            this["Инструктор"] = instructorsInteractor.getInstructor(instructorsDictionary)?.name ?: "Любой"
            this["Тип занятия"] = instructorsInteractor.getEventType(instructorsDictionary)?.name ?: "Любой"
            this["Тип экипировки"] = instructorsInteractor.getEquipment(instructorsDictionary)!!.label
            this["Тип категории"] = instructorsInteractor.getCategory(instructorsDictionary)!!.label
        }

        viewState.hideSearchResult()
        viewState.hideSearchEmpty()
        viewState.hideSearchError()
        viewState.showSearchProgress()
        // Cancels any search still running, so only the newest job can update the result area.
        searchJob?.cancel()
        // An instructor id of -1 (any) is sent to the search as null. A specific instructor is
        // sent by id whether or not a time is selected.
        searchJob = when {
            instructorsInteractor.selectedInstructorId == -1 -> {
                startSearch(null)
            }

            instructorsInteractor.selectedTime == null -> {
                startSearch(instructorsInteractor.selectedInstructorId)
            }

            else -> {
                startSearch(instructorsInteractor.selectedInstructorId)
            }
        }
    }

    fun onSelectInstructor(instructor: Instructor, period: InstructorPeriods.Period) {
        // Ordering needs a profile that is authorized, or can authorize automatically, and that
        // has accounts. Otherwise only the unauthorized error is shown.
        if (profile.isAuthorizedOrCanAutoAuthorized && profile.hasAccounts) {
            metrics.buttonClicked("Время инструктора", SCREEN_NAME) {
                this["Инструктор"] = instructor.name
                this["Дата"] = instructorsInteractor.selectedDate?.let { item -> toDmyString(item) } ?: "Не выбрана"
                this["Время"] = toHmString(InstructorsInteractor.getCalendarFromTime(period.timeBegin))
            }
            // The order screen receives the period's start as epoch millis, derived from the
            // period's timeBegin through getCalendarFromTime.
            router.navigateTo(Screens.InstructorOrderScreen(instructor, InstructorsInteractor.getCalendarFromTime(period.timeBegin).timeInMillis))
        } else {
            viewState.showUnauthorizedError()
        }
    }

    /**
     * Runs in presenterScope because fetching work days suspends. It returns the Job, but callers
     * do not keep it, so concurrent refreshes are not cancelled.
     */
    private fun invalidateHeaderState(wasInstructorChanged: Boolean = false) = presenterScope.launch {
        val dateSelected = instructorsInteractor.selectedDate
        // The date counts as a holiday when its ymdFormatter string appears in the dictionary's
        // holidays. With no date it is never a holiday, so only non-holiday event types remain.
        val isHoliday = dateSelected?.time?.let { ymdFormatter.format(it) }?.let { it in instructorsDictionary.holidays } ?: false
        val timeSelected = instructorsInteractor.selectedTime
        eventTypesForSelection = instructorsDictionary.eventTypes.filter { it.isHoliday == isHoliday }
        // The instructor choices are recomputed from the interactor's current filters on every
        // refresh.
        instructorsForSelection = instructorsInteractor.getFilteredInstructors(instructorsDictionary)

        // Проверим выбранный тариф: если он (или похожий) есть среди подходящих по дате - используем его,
        // иначе используем самый первый из подходящих.
        val eventTypeForSelection = instructorsInteractor.getEventType(instructorsDictionary)
                ?.let { findSimilar(it, eventTypesForSelection) }
                ?: eventTypesForSelection.firstOrNull()

        // Инструктор остаётся выбранным, только если он есть среди подходящих, иначе - "Любой".
        val instructorForSelection = instructorsInteractor.getInstructor(instructorsDictionary)
                ?.takeIf { it in instructorsForSelection }

        // Writes the corrected choices back to the interactor, so a type or instructor that no
        // longer fits is replaced before the view is updated. -1 stands for none or any.
        instructorsInteractor.selectedEventTypeId = eventTypeForSelection?.id ?: -1
        instructorsInteractor.selectedInstructorId = instructorForSelection?.id ?: -1

        // Если выбранный инструктор не может работать в выбранные день, то этот день не подходит.
        val isDateSelected = instructorForSelection != null &&
                dateSelected != null &&
                dateSelected in currentInstructorWorkDays
        // Search becomes enabled when a kept instructor works on the chosen date, or when both
        // date and time are set. The work-day check uses the days known before any fetch below.
        // Example: no instructor with date and time set is enabled; a kept instructor with only a
        // date outside the known days is disabled.
        val dateTimeSelected = dateSelected != null && timeSelected != null

        // The +1 accounts for the "any" entry at position 0. A null or missing instructor gives
        // indexOf -1, which becomes position 0.
        viewState.updateInstructor(instructorsForSelection, instructorsForSelection.indexOf(instructorForSelection) + 1)
        // Gives -1 when no event type fits the date.
        viewState.updateEventType(eventTypesForSelection, eventTypesForSelection.indexOf(eventTypeForSelection))
        viewState.updateEquipment(instructorsInteractor.selectedEquipmentId)
        viewState.updateCategory(instructorsInteractor.selectedCategoryId)
        viewState.updateDate(instructorsInteractor.selectedDate)
        viewState.updateTime(instructorsInteractor.selectedTime)

        viewState.enableSearchButton(isDateSelected || dateTimeSelected)
        // Clears every result state first, so exactly one of the states set below (or none) is
        // visible afterwards.
        viewState.hideSearchError()
        viewState.hideSearchEmpty()
        viewState.hideSearchResult()
        viewState.hideSearchProgress()

        when {
            // Инструктор сменился - нужно проверить его расписание.
            wasInstructorChanged && instructorForSelection != null -> {
                // The form is locked while the schedule loads, so no further picks can start a
                // refresh with stale work days.
                viewState.disableSearchForm()
                viewState.enableSearchButton(false)
                viewState.showSearchProgress()
                // Получим настоящие рабочие дни инструктора по его расписанию.
                when (val result = instructorsInteractor.getInstructorWorkDates(instructorForSelection.id)) {
                    is Result.Success -> {
                        // Stored for the date picker and for the date check in later refreshes.
                        currentInstructorWorkDays = result.value
                        // Выбранная дата не входит в рабочие дни инструктора
                        if (dateSelected != null && dateSelected !in currentInstructorWorkDays) {
                            viewState.hideSearchProgress()
                            viewState.enableSearchForm()
                            viewState.showSearchEmpty("Указанный инструктор недоступен в выбранную дату, выберите другой день.")
                            // Returns early, so neither the hints below nor an automatic re-search
                            // override this message.
                            return@launch
                        }
                        viewState.enableSearchForm()
                        viewState.hideSearchProgress()
                        if (dateSelected != null) {
                            viewState.enableSearchButton(true)
                        }
                    }
                    is Result.Failure -> {
                        viewState.hideSearchProgress()
                        viewState.enableSearchForm()
                        // On failure the selection falls back to "any instructor" and the spinner
                        // is moved to position 0. Search stays possible only if both date and time
                        // are set.
                        instructorsInteractor.selectedInstructorId = -1
                        viewState.updateInstructor(instructorsForSelection, 0)
                        currentInstructorWorkDays = emptyList()
                        if (dateTimeSelected) {
                            viewState.enableSearchButton(true)
                        }
                        // ItemNotFoundException is reported as "no schedule for the coming week".
                        // Any other error gets a generic schedule-error message.
                        viewState.showErrorDialog(if (result.error is ItemNotFoundException) {
                            "У инструктора отсутствует расписание работы на ближайшую неделю."
                        } else {
                            "Ошибка получения расписания работы инструктора."
                        })
                        return@launch
                    }
                }
            }
            // Other filter changes keep the work days fetched earlier for the same instructor.
            !wasInstructorChanged -> {
                // ignore
            }
            // Иначе инструктор пустой
            else -> {
                // The instructor changed to "any", so no work days apply.
                currentInstructorWorkDays = emptyList()
            }
        }
        when {
            // The first matching branch wins. Example: an instructor with no date asks for a date.
            // When no hint applies (for instance date and time are both set) and a search has
            // already succeeded, the search runs again with the new filters.
            instructorForSelection == null && dateSelected == null && timeSelected == null -> {
                viewState.showSearchEmpty("Выберите инструктора и/или дату и время занятия.")
            }
            instructorForSelection != null && dateSelected == null -> {
                viewState.showSearchEmpty("Выберите дату занятия.")
            }
            instructorForSelection == null && dateSelected != null && timeSelected == null -> {
                viewState.showSearchEmpty("Выберите инструктора или время занятия.")
            }
            instructorForSelection == null && dateSelected == null && timeSelected != null -> {
                viewState.showSearchEmpty("Выберите инструктора и/или дату занятия.")
            }
            hasSearchResult -> {
                viewState.showSearchProgress()
                // onSearchClick shows its own progress and cancels the previous job before
                // starting a new one.
                onSearchClick()
            }
        }
    }

    /**
     * The dictionary is requested only after the instructor list succeeds, so the list is always
     * ready when results are mapped.
     */
    private fun loadInstructors() = presenterScope.launch {
        val result = instructorsInteractor.getInstructors(false)
        when (result) {
            is Result.Success -> {
                instructors = result.value
                loadDictionary()
            }
            is Result.Failure -> {
                metrics.reportError("Ошибка загрузки списка инструкторов", result.error)
                viewState.hideProgress()
                // Shows a full-screen error whose text comes from getText. The refresh button then
                // runs this load chain again.
                viewState.showError(getText(result.error as ApiException))
            }
        }
    }

    private fun loadDictionary() = presenterScope.launch {
        val result = instructorsInteractor.getDictionary(false)
        when (result) {
            is Result.Success -> {
                instructorsDictionary = result.value
                viewState.hideProgress()
                viewState.showContent(instructorsDictionary)
                // Refreshes the header with the newly loaded dictionary and any selection already
                // held by the interactor.
                invalidateHeaderState()
                // Покажем, что по умолчанию список поиска пуст.
                if (instructorsInteractor.getInstructor(instructorsDictionary) == null &&
                        instructorsInteractor.selectedTime == null) {
                    // Default hint shown when neither an instructor nor a time is chosen yet.
                    viewState.showSearchEmpty("Выберите инструктора или время занятия.")
                }
            }
            is Result.Failure -> {
                metrics.reportError("Ошибка загрузки справочника инструкторов", result.error)
                viewState.hideProgress()
                viewState.showError(getText(result.error as ApiException))
            }
        }
    }

    /**
     * Returns the launched Job, which onSearchClick stores so it can be cancelled.
     */
    private fun startSearch(instructorId: Int?) = presenterScope.launch {
        when (val result = instructorsInteractor.search(instructorId)) {
            is Result.Success -> {
                // Set even when nothing is found, so later header changes repeat the search
                // automatically.
                hasSearchResult = true
                viewState.hideSearchProgress()
                val items = instructorPeriodsToPeriodItems(result.value, instructorsInteractor.selectedTime)
                // When a specific instructor was searched, a note with a dialable span is
                // appended. The span's range is found with indexOf on the word itself, so it moves
                // with the text.
                if (items.isEmpty()) {
                    val msg = SpannableStringBuilder().apply {
                        append("Не найдено подходящих инструкторов.")
                        if (instructorId != null) {
                            append(" Запись к инструкторам категории B осуществляется по телефону.")
                            setPhoneSpan(context, "+75550000000,1",
                                    indexOf("телефону"), indexOf("телефону") + "телефону".length)
                        }
                    }
                    viewState.showSearchEmpty(msg)
                } else {
                    viewState.showSearchResult(items)
                }
            }
            is Result.Failure -> {
                metrics.reportError("Ошибка поиска инструкторов", result.error)
                viewState.hideSearchProgress()
                viewState.showSearchError(getText(result.error as ApiException))
            }
        }
    }

    /**
     * Flattens the results into one list: each instructor's Main card followed by its periods.
     * Result ids not found in the loaded instructors are dropped. A period is marked when the
     * selected time, formatted with hmTimeFormatter, equals its timeBegin. Example: periods
     * "14:00" and "09:00" become Main, "09:00", "14:00", because sorting compares the timeBegin
     * strings.
     */
    private fun instructorPeriodsToPeriodItems(instructorPeriods: List<InstructorPeriods>, selectedTime: Calendar?): List<InstructorItem> {
        val result = mutableListOf<InstructorItem>()
        instructorPeriods.forEach { instructorPeriod ->
            instructors.find { instructor -> instructor.id == instructorPeriod.id }?.let { instructor ->
                val mapInstructorPeriod = { period: InstructorPeriods.Period ->
                    InstructorItem.Period(instructor, period, selectedTime?.time?.let { hmTimeFormatter.format(it) } == period.timeBegin)
                }
                result.add(InstructorItem.Main(instructor))
                // Сортируются только периоды, карточка инструктора остаётся первой.
                result.addAll(instructorPeriod.periods.map(mapInstructorPeriod).sortedBy { it.period.timeBegin })
            }
        }
        // Returns an empty list when nothing is found or no result id matches a loaded instructor,
        // which leads to the "not found" message.
        return result
    }
}
