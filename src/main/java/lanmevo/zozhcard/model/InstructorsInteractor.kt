/*
 * Keeps the choices of a booking flow (instructor, equipment, category, event type, date, time and
 * customer details) and turns them into repository calls for dictionary data, work dates,
 * instructor filtering, search and payment. Each suspend method runs its repository call on the IO
 * dispatcher and returns a Result rather than throwing. A successful getDictionary also checks the
 * stored selection ids against the new dictionary and replaces stale ones. Selection ids start at
 * -1, meaning nothing is chosen. A random session token made at construction is sent with every
 * pay call until resetSession replaces it.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.Result.Failure
import com.github.kittinunf.result.Result.Success

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.threeten.bp.ZonedDateTime

import lanmevo.zozhcard.extensions.YMD_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.generateRandomToken
import lanmevo.zozhcard.extensions.hmTimeFormatter
import lanmevo.zozhcard.extensions.parseDate
import lanmevo.zozhcard.extensions.ymdFormatter
import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorsDictionary

class InstructorsInteractor(private val instructorsRepository: InstructorsRepository) {

    companion object {
        /**
         * getFilteredInstructors compares these tags with the selected dictionary equipment's tag,
         * so only a snowboard or ski selection narrows the list.
         */
        private enum class Equipment(val tag: String) {
            SNOWBOARD("snowboard"),
            SKI("ski")
        }

        private enum class Category(val tag: String) {
            CHILD("child")
        }

        /**
         * Set to the current day at midnight once, when the companion is first initialized, so it
         * does not move forward on later days.
         */
        private val defaultDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Parses a "yyyy-MM-dd"-style date into a Calendar at midnight
        private val mapStringToCalendar: (String) -> Calendar = { dateString ->
            val date: ZonedDateTime = dateString.parseDate(YMD_DATETIME_FORMATTER)!!
            Calendar.getInstance().apply {
                set(Calendar.YEAR, date.year)
                set(Calendar.MONTH, date.month.ordinal)
                set(Calendar.DAY_OF_MONTH, date.dayOfMonth)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }

        /**
         * Splits an "HH:mm" string on the colon and applies it to the current day, so "09:30"
         * gives today at 09:30:00.000; input without a colon or with non-numeric parts throws.
         */
        fun getCalendarFromTime(time: String): Calendar {
            val list = time.split(":")
            val hours = list[0]
            val minutes = list[1]
            return Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hours.toInt())
                set(Calendar.MINUTE, minutes.toInt())
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }

        /**
         * Each lookup returns the first match or null; instructors and event types match on id,
         * equipment and categories on value.
         */
        private fun InstructorsDictionary.getInstructor(id: Int) = instructors.firstOrNull { it.id == id }
        private fun InstructorsDictionary.getEquipment(id: Int) = equipments.firstOrNull { it.value == id }
        private fun InstructorsDictionary.getCategory(id: Int) = categories.firstOrNull { it.value == id }
        private fun InstructorsDictionary.getEventType(id: Int) = eventTypes.firstOrNull { it.id == id }

        private fun isSatisfy(
            needChild: Boolean,
            needSnowboard: Boolean,
            needSki: Boolean,
            instructor: InstructorsDictionary.Instructor
        ): Boolean {
            // Each requirement is checked only while the instructor still qualifies, and with no
            // requirements the result is true.
            var satisfied = true
            if (needChild) {
                // Comparing with true makes a null child flag count as not suitable for children.
                satisfied = instructor.child == true
            }
            if (satisfied && needSnowboard) {
                satisfied = instructor.snowboard
            }
            if (satisfied && needSki) {
                satisfied = instructor.ski
            }
            return satisfied
        }
    }

    /**
     * -1 means no instructor is chosen; getInstructor then finds no match and returns null.
     */
    var selectedInstructorId: Int = -1
        get() = field
        set(value) {
            field = value
        }

    var selectedEquipmentId: Int = -1
        get() = field
        set(value) {
            field = value
        }

    var selectedCategoryId: Int = -1
        get() = field
        set(value) {
            field = value
        }

    var selectedEventTypeId: Int = -1
        get() = field
        set(value) {
            field = value
        }

    /**
     * Only the day of selectedDate and the hours and minutes of selectedTime are sent, through
     * ymdFormatter and hmTimeFormatter.
     */
    var selectedDate: Calendar? = null
        get() = field
        set(value) {
            field = value
        }

    var selectedTime: Calendar? = null
        get() = field
        set(value) {
            field = value
        }

    var customerFirstName: String? = null
        get() = field
        set(value) {
            field = value
        }

    var customerLastName: String? = null
        get() = field
        set(value) {
            field = value
        }

    var customerPhone: String? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * Sent with each payment, so every pay call uses the same token until resetSession.
     */
    private var sessionId: String = generateRandomToken()

    fun getInstructor(dictionary: InstructorsDictionary): InstructorsDictionary.Instructor? {
        return dictionary.getInstructor(selectedInstructorId)
    }

    fun getEquipment(dictionary: InstructorsDictionary): InstructorsDictionary.Equipment? {
        return dictionary.getEquipment(selectedEquipmentId)
    }

    fun getCategory(dictionary: InstructorsDictionary): InstructorsDictionary.Category? {
        return dictionary.getCategory(selectedCategoryId)
    }

    fun getEventType(dictionary: InstructorsDictionary): InstructorsDictionary.EventType? {
        return dictionary.getEventType(selectedEventTypeId)
    }

    fun hasInstructorsDictionaryCache() = instructorsRepository.hasInstructorsDictionaryCache()

    fun hasInstructorsCache() = instructorsRepository.hasInstructorsCache()

    fun resetSession() {
        sessionId = generateRandomToken()
    }

    suspend fun getDictionary(needFresh: Boolean) = withContext(Dispatchers.IO) {
        val result = instructorsRepository.getDictionary(needFresh)
        if (result is Success) {
            // Runs only on success, so a failed fetch leaves the current selections as they are.
            invalidateSelections(result.value)
        }
        result
    }

    suspend fun getInstructors(needFresh: Boolean) =
        withContext(Dispatchers.IO) { instructorsRepository.getInstructors(needFresh) }

    suspend fun getInstructorWorkDates(instructorId: Int) =
        withContext(Dispatchers.IO) {
            // The repository returns work dates as one comma-separated string, which is parsed
            // below into midnight Calendars.
            val result = instructorsRepository.getInstructorWorkDates(instructorId)
            val calendar = when(result) {
                is Success -> {
                    // Blank pieces are dropped, so a trailing comma or an empty string gives no
                    // extra entry.
                    val dates = result.value
                        .split(',')
                        .filter { it.isNotBlank() }
                    // A date that cannot be parsed makes the mapping throw, and the whole result
                    // becomes a Failure instead of a partial list.
                    try { Result.success(dates.map(mapStringToCalendar)) } catch (e: Exception) { Result.error(e) }
                }
                is Failure -> Result.error(result.error)
            }
            try {
                when (val response = calendar) {
                    is Success -> {
                        val list = response.value
                        // An instructor with no work dates is reported as a Failure with
                        // ItemNotFoundException, not as an empty success.
                        if (list.isEmpty()) Result.error(ItemNotFoundException())
                        else Result.success(list)
                    }
                    is Failure -> Result.error(response.error)
                }
            } catch (e: Exception) {
                Result.error(e)
            }
        }

    fun getFilteredInstructors(dictionary: InstructorsDictionary): List<InstructorsDictionary.Instructor> {
        // A selection id missing from the dictionary gives null here, and that filter is then
        // skipped.
        val eq = dictionary.getEquipment(selectedEquipmentId)
        val ca = dictionary.getCategory(selectedCategoryId)
        // For example, equipment tagged "ski" plus a non-child category keeps only instructors
        // whose ski flag is true.
        val needSnowboard = eq?.tag == Equipment.SNOWBOARD.tag
        val needSki = eq?.tag == Equipment.SKI.tag
        val needChild = ca?.tag == Category.CHILD.tag
        return dictionary.instructors.filter { isSatisfy(needChild, needSnowboard, needSki, it) }
    }

    suspend fun getFilteredInstructors() =
        withContext(Dispatchers.IO) {
            // Asks the repository for a dictionary without forcing a fresh one, and unlike
            // getDictionary it does not run invalidateSelections.
            val response = instructorsRepository.getDictionary(false)
            when (response) {
                is Success -> Result.success(getFilteredInstructors(response.value))
                is Failure -> Result.error(response.error)
            }
        }

    suspend fun search(instructorId: Int?) =
        withContext(Dispatchers.IO) {
            // With no date selected an empty string is sent; a missing time is passed on as null.
            val date = selectedDate?.time?.let { ymdFormatter.format(it) } ?: ""
            val time = selectedTime?.time?.let { hmTimeFormatter.format(it) }
            // The selected event type, equipment and category ids are sent even when they are
            // still -1.
            instructorsRepository.search(
                date,
                selectedEventTypeId,
                selectedEquipmentId,
                selectedCategoryId,
                time,
                instructorId
            )
        }

    suspend fun pay(orderSum: Int, instructor: Instructor, time: Long, buyMethod: BuyMethod) =
        withContext(Dispatchers.IO) {
            // The date comes from selectedDate while the time comes from the time argument in
            // epoch milliseconds. The name is built from the non-null parts only, so a first name
            // alone gives that name with no trailing space, and a missing phone becomes an empty
            // string.
            val orderBodyDTO = InstructorBuy(
                selectedDate?.time?.let { ymdFormatter.format(it) } ?: "",
                hmTimeFormatter.format(Date(time)),
                selectedEventTypeId,
                selectedEquipmentId,
                selectedCategoryId,
                instructor.id,
                listOfNotNull(customerFirstName, customerLastName).joinToString(" "),
                customerPhone ?: ""
            )
            instructorsRepository.pay(
                orderBodyDTO,
                orderSum,
                buyMethod,
                sessionId
            )
        }

    private fun invalidateSelections(dictionary: InstructorsDictionary) {
        // An instructor that is no longer present goes back to -1; there is no fallback to the
        // first instructor.
        val instructor = dictionary.getInstructor(selectedInstructorId)
        if (instructor == null) {
            selectedInstructorId = -1
        }

        val eq = dictionary.getEquipment(selectedEquipmentId)
        if (eq == null) {
            // Equipment, category and event type fall back to the first dictionary entry, or to -1
            // when that list is empty.
            selectedEquipmentId = dictionary.equipments.getOrNull(0)?.value ?: -1
        }

        val ca = dictionary.getCategory(selectedCategoryId)
        if (ca == null) {
            selectedCategoryId = dictionary.categories.getOrNull(0)?.value ?: -1
        }

        val et = dictionary.getEventType(selectedEventTypeId)
        if (et == null) {
            selectedEventTypeId = dictionary.eventTypes.getOrNull(0)?.id ?: -1
        }
    }
}
