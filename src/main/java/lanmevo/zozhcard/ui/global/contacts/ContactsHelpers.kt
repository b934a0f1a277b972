@file:JvmName("ContactsHelpers")

package lanmevo.zozhcard.ui.global.contacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.R

/**
 * Opens the user's choice of mail app with the recipient and body filled in.
 */
fun startEmailChooser(activity: Activity, to: String, body: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        .putExtra(Intent.EXTRA_TEXT, body)
    activity.startActivity(Intent.createChooser(intent, "Написать письмо"))
}

/**
 * A dialer intent for the number as shown, for example "+7 (343) 000-00-00".
 */
fun createPhoneIntent(phone: String): Intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))

/**
 * The body of a mail to the helpdesk: room for the user's text above the technical data.
 */
fun createHelpDeskText(activity: Activity, profile: Profile): String =
    "\n\n\n----------\n" + activity.createTechnicalData(profile)

/**
 * App, device and account data sent along with feedback and helpdesk mail.
 */
fun Context.createTechnicalData(profile: Profile): String =
    "Приложение: ${getString(R.string.app_name)} 1.7.1 (57)\n" +
        "Комплекс: ${profile.glk.displayName}\n" +
        "Устройство: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
        "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})\n" +
        "Логин: ${profile.login.orEmpty()}\n" +
        "Клиент: ${profile.clientId.orEmpty()}"

/**
 * Wraps a document address (the rules and offer PDFs) in the Google Docs viewer, so a WebView can
 * show it.
 */
fun String.getGoogleDocsUrl(): String = "https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(this)

@JvmName("googleDocsUrlOf")
fun getGoogleDocsUrl(url: String): String = url.getGoogleDocsUrl()
