/*
 * Shared app helpers: fetching the messaging token, random and hashed string tokens, Russian
 * plural word forms for counts, price formatting from hundredths, and names built from a profile
 * account. Others read the resort and startup screen from intent extras. Every count helper routes
 * through a getNumEnding overload, which picks one of three supplied word forms.
 */
package lanmevo.zozhcard.extensions

import android.content.Intent
import android.util.Base64
import com.github.kittinunf.result.Result
import com.google.firebase.messaging.FirebaseMessaging
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.model.ItemNotFoundException
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.ui.global.StartupScreen

/**
 * Calls back once, when the token task completes. Success carries the token. Failure carries the
 * task's exception, or an ItemNotFoundException when the task gave no result.
 */
fun retrieveFirebaseToken(callback: (Result<String, Exception>) -> Unit) {
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        if (task.isSuccessful && task.result != null)
            callback(Result.of {
                task.result
            })
        else
            callback(Result.Failure(task.exception ?: ItemNotFoundException()))
    }
}

/**
 * Yields 32 uppercase hex characters: the 36-character UUID string minus its four hyphens.
 * Locale.ENGLISH keeps the case mapping independent of the device locale.
 */
fun generateRandomToken(): String = UUID.randomUUID().toString()
    .replace("-", "").uppercase(Locale.ENGLISH)

fun ByteArray.toHexString(): String {
    val result = StringBuilder()

    for (element in this) {
        // %02x on a Byte prints two lowercase digits and shows negatives as unsigned, so -1
        // becomes ff.
        result.append(String.format("%02x", element))
    }

    return result.toString()
}

private fun getRoundedString(value: Double): String {
    // Drops the fraction only for whole values: 2.0 gives "2", while 2.5 gives "2.5".
    val intValue = value.toInt()
    return if (value - intValue == 0.0) {
        "$intValue"
    } else "$value"
}

/**
 * endings holds the forms for one, for two to four, and for many. Remainders 11 to 20 by 100 are
 * checked first and take the many form, so 12 gives endings[2], 21 gives endings[0] and 22 gives
 * endings[1]. Non-whole values such as 1.5 land in endings[1].
 */
fun getNumEnding(num: Double, endings: Array<String>) =
    when {
        num % 100 in 11.0..20.0 -> endings[2]
        num % 10 == 1.0 -> endings[0]
        (num % 10 > 1.0 && num % 10 < 5.0) -> endings[1]
        else -> endings[2]
    }

fun getNumEnding(num: Int, endings: Array<String>) =
    when {
        num % 100 in 11..20 -> endings[2]
        num % 10 == 1 -> endings[0]
        num % 10 in 2..4 -> endings[1]
        else -> endings[2]
    }

val UserProfile.Account.shortName: String?
    get() {
        // Joins first then last name with a space, skipping null or blank parts. It is null when
        // nothing remains.
        return listOfNotNull(firstName, lastName)
            .filter { it.isNotBlank() }.takeIfNotEmpty()
            ?.joinToString(" ")
    }

val UserProfile.Account.fullName: String?
    get() {
        // Same as shortName, but ordered last, first, then second name.
        return listOfNotNull(lastName, firstName, secondName)
            .filter { it.isNotBlank() }.takeIfNotEmpty()
            ?.joinToString(" ")
    }

fun Intent.getGlkById(): GLK? {
    return if (extras?.containsKey("glk_id") == true)
        // The EZH default is used only if the extra exists but is not an Int.
        GLK.byId(getIntExtra("glk_id", GLK.EZH.id))
    else
        null
}

fun Intent.getGlkByMountainId(): GLK? {
    return if (extras?.containsKey("mountain_id") == true) {
        // The mountain id arrives as a string. "0" maps to UKTUS, while any other number, or a
        // null value, maps to EZH.
        when (getStringExtra("mountain_id")?.toInt()) {
            0 -> GLK.UKTUS
            1 -> GLK.EZH
            else -> GLK.EZH
        }
    } else {
        null
    }
}

fun GLK.getMetricsName(): String {
    return when (this) {
        GLK.UKTUS -> "Уктус"
        GLK.EZH -> "Ежовая"
        GLK.UNKNOWN -> "Неизвестно"
    }
}

val Intent.startupScreen: StartupScreen?
    get() = when {
        getStringExtra("startup_screen") == StartupScreen.MAIN.string -> StartupScreen.MAIN
        getStringExtra("startup_screen") == StartupScreen.HISTORY.string -> StartupScreen.HISTORY
        getStringExtra("startup_screen") == StartupScreen.SERVICES.string -> StartupScreen.SERVICES
        getStringExtra("startup_screen") == StartupScreen.DEPOSIT.string -> StartupScreen.DEPOSIT
        getStringExtra("startup_screen") == StartupScreen.GIFTS.string -> StartupScreen.GIFTS
        getStringExtra("startup_screen") == StartupScreen.BOOKING.string -> StartupScreen.BOOKING
        getStringExtra("startup_screen") == StartupScreen.INSTRUCTORS.string -> StartupScreen.INSTRUCTORS
        getStringExtra("startup_screen") == StartupScreen.EZHEBUS.string -> StartupScreen.EZHEBUS
        getStringExtra("startup_screen") == StartupScreen.FOOD.string -> StartupScreen.FOOD
        getStringExtra("startup_screen") == StartupScreen.FOOD_ORDERS.string -> StartupScreen.FOOD_ORDERS
        getStringExtra("startup_screen") == StartupScreen.CERTIFICATES.string -> StartupScreen.CERTIFICATES
        getStringExtra("startup_screen") == StartupScreen.CERTIFICATES_BUY.string -> StartupScreen.CERTIFICATES_BUY
        getStringExtra("startup_screen") == StartupScreen.PUSHES.string -> StartupScreen.PUSHES
        else -> null
    }

fun Int.getDays(): String {
    val titles = arrayOf("день", "дня", "дней")
    return "$this ${getNumEnding(this, titles)}"
}

fun Int.getHours(): String {
    val titles = arrayOf("час", "часа", "часов")
    return "$this ${getNumEnding(this, titles)}"
}

fun Int.getMinutes(): String {
    val titles = arrayOf("минута", "минуты", "минут")
    return "$this ${getNumEnding(this, titles)}"
}

fun Int.getSeconds(): String {
    val titles = arrayOf("секунда", "секунды", "секунд")
    return "$this ${getNumEnding(this, titles)}"
}

fun Double.getHour(): String {
    val titles = arrayOf("час", "часа", "часов")
    return "${getRoundedString(this)} ${getNumEnding(this, titles)}"
}

fun Int.getPeople(): String {
    val titles = arrayOf("человек", "человека", "человек")
    return "$this ${getNumEnding(this.toDouble(), titles)}"
}

/**
 * Amounts are in hundredths, so 12345 formats as "123.45 ₽" and null as "0.00 ₽". The default
 * locale may change the decimal separator.
 */
fun Int?.toPrice(): String =
    String.format("%.2f ₽", if (this == null) 0.0F else this / 100.0F)

/**
 * With no decimals the value is rounded, so 150 gives "2 ₽".
 */
fun Int?.toShortPrice(): String =
    String.format("%.0f ₽", if (this == null) 0.0F else this / 100.0F)

fun Int?.toBonus(): String =
    String.format("%.2f ед.", if (this == null) 0.0F else this / 100.0F)

fun String.takeIfNotBlank(): String? = if (isBlank()) null else this

fun <E> List<E>.takeIfNotEmpty(): List<E>? = if (isEmpty()) null else this

fun String.toBase64(): String = Base64.encodeToString(toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP)

fun String.toSha256(): String {
    // The result is 64 lowercase hex characters.
    val digest = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
    return digest.toHexString()
}
