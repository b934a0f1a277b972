/*
 * Date and time handling for Russian text in the Yekaterinburg zone: threetenbp formatters fixed
 * to RU_LOCALE and EKB_ZONE_ID, shared SimpleDateFormat instances, and parseDate, which turns a
 * string into a ZonedDateTime or null. The Calendar helpers change the calendar in place and
 * return it for chaining, so copy must come first when the original has to stay unchanged.
 */
package lanmevo.zozhcard.extensions

import android.util.Log
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

const val millisInMinute = 60 * 1000
/**
 * 60 × 60,000 = 3,600,000 ms.
 */
const val millisInHour = 60 * millisInMinute

val RU_LOCALE = Locale("ru", "RU")

/**
 * java.util.TimeZone.getTimeZone returns GMT for an unknown ID, so on a JVM without this zone the
 * ID becomes "GMT".
 */
val EKB_ZONE_ID: ZoneId = ZoneId.of(TimeZone.getTimeZone("Asia/Yekaterinburg").id)

val HM_DATETIME_FORMATTER = DateTimeFormatterBuilder().apply {
    appendPattern("HH:mm")
    // HH:mm carries no date, so parsing fills in year 2000, month 1 and day 1 to build a full
    // ZonedDateTime.
    parseDefaulting(ChronoField.YEAR_OF_ERA, 2000)
    parseDefaulting(ChronoField.MONTH_OF_YEAR, 1)
    parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
}.toFormatter(RU_LOCALE).withZone(EKB_ZONE_ID)

val YMD_DATETIME_FORMATTER = DateTimeFormatterBuilder().apply {
    appendPattern("yyyy-MM-dd")
    // Defaulting to midnight lets a date-only string parse as a ZonedDateTime.
    parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
    parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
}.toFormatter(RU_LOCALE).withZone(EKB_ZONE_ID)

val YMDHMS_DATETIME_FORMATTER = DateTimeFormatterBuilder().apply {
    // The bracketed .SSS is optional, so text with or without three millisecond digits parses.
    appendPattern("yyyy-MM-dd HH:mm:ss[.SSS]")
}.toFormatter(RU_LOCALE).withZone(EKB_ZONE_ID)

val DMYHMS_DATETIME_FORMATTER = DateTimeFormatterBuilder().apply {
    appendPattern("dd.MM.yyyy HH:mm:ss")
}.toFormatter(RU_LOCALE).withZone(EKB_ZONE_ID)

/**
 * The text has no year, so parsing assumes 2000 and leaves out the weekday, which belongs to the
 * date's own year.
 */
val EDM_DATETIME_FORMATTER = DateTimeFormatterBuilder().apply {
    appendPattern("EEEE, d MMMM")
    parseDefaulting(ChronoField.YEAR_OF_ERA, 2000)
    parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
    parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
}.toFormatter(RU_LOCALE).withResolverFields(ChronoField.YEAR_OF_ERA, ChronoField.MONTH_OF_YEAR,
        ChronoField.DAY_OF_MONTH, ChronoField.HOUR_OF_DAY, ChronoField.MINUTE_OF_HOUR).withZone(EKB_ZONE_ID)

val DMY_DATETIME_FORMATTER = DateTimeFormatterBuilder().apply {
    appendPattern("d MMMM yyyy")
    parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
    parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
}.toFormatter(RU_LOCALE).withZone(EKB_ZONE_ID)

val HUMAN_DATETIME_FORMATTER = DateTimeFormatterBuilder().apply {
    // The Cyrillic letters are not pattern letters (only A–Z and a–z are), so they print as
    // literal text.
    appendPattern("d MMMM yyyy г., в HH:mm")
}.toFormatter(RU_LOCALE).withZone(EKB_ZONE_ID)

/**
 * Genitive forms of the Russian month names, as used after a day number; withRuMonths installs
 * them.
 */
private val months = arrayOf(
        "января",
        "февраля",
        "марта",
        "апреля",
        "мая",
        "июня",
        "июля",
        "августа",
        "сентября",
        "октября",
        "ноября",
        "декабря")

/**
 * These use the device's default time zone unless withTimezone is applied, and SimpleDateFormat is
 * not thread-safe, so each shared instance must be used by one thread at a time.
 */
val ymdFormatter = SimpleDateFormat("yyyy-MM-dd", RU_LOCALE)
val ymdhmFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm", RU_LOCALE)
val hmTimeFormatter = SimpleDateFormat("HH:mm", RU_LOCALE)
val dmyINhmTimeFormatter = SimpleDateFormat("d MMMM yyyy г., в HH:mm", RU_LOCALE).withRuMonths()
val dmyTimeFormatter = SimpleDateFormat("d MMMM yyyy", RU_LOCALE).withRuMonths()

fun String.parseDate(formatter: DateTimeFormatter): ZonedDateTime? {
    return try {
        // Blank input yields null without logging.
        return if (isNotBlank()) {
            return ZonedDateTime.parse(this, formatter)
        } else {
            null
        }
    } catch (e: Throwable) {
        Log.e("ParseDateError", e.toString())
        e.printStackTrace()
        null
    }
}

fun SimpleDateFormat.withTimezone(timezone: String): SimpleDateFormat {
    // Mutates and returns the same instance, so calling it on a shared formatter changes it for
    // every user.
    this.timeZone = TimeZone.getTimeZone(timezone)
    return this
}

private fun SimpleDateFormat.withRuMonths(): SimpleDateFormat {
    val symbols = DateFormatSymbols.getInstance(RU_LOCALE)
    // Only the full month names used by MMMM are replaced; short names still come from the locale.
    symbols.months = months
    this.dateFormatSymbols = symbols
    return this
}

fun Calendar.copy(): Calendar {
    // Copies the fields from year to millisecond into a new instance in the default zone and
    // locale; the source's time zone and calendar type are not carried over.
    return Calendar.getInstance().apply {
        set(Calendar.YEAR, this@copy.get(Calendar.YEAR))
        set(Calendar.MONTH, this@copy.get(Calendar.MONTH))
        set(Calendar.DAY_OF_MONTH, this@copy.get(Calendar.DAY_OF_MONTH))
        set(Calendar.HOUR_OF_DAY, this@copy.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, this@copy.get(Calendar.MINUTE))
        set(Calendar.SECOND, this@copy.get(Calendar.SECOND))
        set(Calendar.MILLISECOND, this@copy.get(Calendar.MILLISECOND))
    }
}

fun Calendar.plusYears(count: Int): Calendar {
    add(Calendar.YEAR, count)
    return this
}

fun Calendar.plusMillis(count: Int): Calendar {
    // Because count is an Int, one call can shift by at most about 24.8 days (Int.MAX_VALUE ms).
    timeInMillis += count
    return this
}
