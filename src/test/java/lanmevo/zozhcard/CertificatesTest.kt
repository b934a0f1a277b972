/*
 * Tests the certificates screen, which the demo user opens from the navigation drawer. Activating
 * a certificate by its QR code credits the chosen card, or the only card holder when the current
 * account has no card, and then shows the accounts screen. An already activated certificate keeps
 * the user on the certificates screen with the server's error. A gift certificate is ordered, paid
 * on the bank page, and moves from "pending" to "new". scan() hands back the scanner's result
 * directly instead of running the camera.
 */
package lanmevo.zozhcard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import lanmevo.zozhcard.barcode.BarcodeCaptureActivity
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.ui.certificates.main.CertificatesMainFragment
import lanmevo.zozhcard.ui.certificates.order.CertificateOrderFragment
import lanmevo.zozhcard.ui.global.buy_choice.BuyChoiceFragment
import lanmevo.zozhcard.ui.global.merchant.MerchantFragment
import lanmevo.zozhcard.ui.user.account.AccountsFragment

/** Activating a certificate by its QR code, and buying a gift certificate through the bank page. */
@RunWith(RobolectricTestRunner::class)
class CertificatesTest : SignedInRun() {

    private fun openCertificates() {
        signIn("demo", "demo12345")
        // The screen is opened through the drawer menu's action, just as tapping the menu item
        // would.
        master.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.action_certificates, 0)
        waitUntil("the Certificates screen") { screen() is CertificatesMainFragment && screen()!!.view != null }
    }

    /** Taps Activate; the app's scanner reads the code's QR code and hands it back. */
    private fun scan(code: String) {
        click(R.id.activateCertificateButton)
        val request = shadowOf(master).nextStartedActivityForResult.intent
        // Activate must start BarcodeCaptureActivity for a result.
        assertEquals(BarcodeCaptureActivity::class.java.name, request.component!!.className)
        // The scanner's answer is a RESULT_OK intent carrying the code under EXTRA_CODE.
        shadowOf(master).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(BarcodeCaptureActivity.EXTRA_CODE, code))
    }

    @Test
    fun aScannedCertificateIsCreditedToTheChosenCardAndTheMainScreenFollows() {
        openCertificates()
        scan("CERT-1001")
        waitUntil("the card choice") { dialogTexts().any { "Карта ЗОЖ № 234567" in it } }
        // Picks the second card in the choice list, card 234567.
        dialog().listView.performItemClick(dialog().listView, 1, 1)
        waitUntil("the main screen") { screen() is AccountsFragment }
        assertEquals("Сертификат успешно активирован", ShadowToast.getTextOfLatestToast())
        val cert = uktus.certificate("CERT-1001")
        assertEquals(listOf("activated", "234567"), listOf(cert.state, cert.skipass))
        // Account 43 had 5000 and the certificate adds 100000 to it.
        assertEquals(5000 + 100000, uktus.accounts.first { it.id == 43 }.balance)
    }

    @Test
    fun theOnlyCardHolderIsUsedWhenTheCurrentAccountHasNoCard() {
        // With account 42's cards removed, no choice dialog is expected; the certificate goes
        // straight to card 234567.
        uktus.accounts.first { it.id == 42 }.cards.clear()
        openCertificates()
        scan("CERT-1002")
        waitUntil("the main screen") { screen() is AccountsFragment }
        assertEquals(listOf("activated", "234567"), uktus.certificate("CERT-1002").let { listOf(it.state, it.skipass) })
    }

    @Test
    fun anAlreadyActivatedCertificateShowsTheServersError() {
        openCertificates()
        scan("CERT-0999")
        waitUntil("the card choice") { dialogTexts().any { "Карта ЗОЖ № 123456" in it } }
        // Picks the first card, 123456; the server then refuses this certificate.
        dialog().listView.performItemClick(dialog().listView, 0, 0)
        waitUntil("the error") { dialogTexts().any { "Сертификат уже активирован" in it } }
        assertTrue(screen() is CertificatesMainFragment)
    }

    @Test
    fun aGiftCertificateIsOrderedAndPaidOnTheBankPage() {
        openCertificates()
        click(R.id.buyCertificateButton)
        waitUntil("the order form") { screen() is CertificateOrderFragment && screen()!!.view != null }
        type(R.id.buyForGiftRecipientNameEditText, "Пётр")
        type(R.id.buyForGiftRecipientPhoneEditText, "9001234567")
        type(R.id.buyForGiftRecipientEmailEditText, "petr@example.com")
        type(R.id.congratulationTextEditText, "С днём рождения!")
        click(R.id.buyButton)
        // Waits until the bank-card option is shown, since the choice screen fills in after it
        // appears.
        waitUntil("the payment choice") { screen() is BuyChoiceFragment && screen()!!.view?.findViewById<View>(R.id.bankCardChoiceLayout)?.isShown == true }
        click(R.id.bankCardChoiceLayout)
        click(R.id.buyButton)
        waitUntil("the bank page") { screen() is MerchantFragment }
        val orderUrl = screen()!!.requireArguments().getParcelable<OrderUrl>(MerchantFragment.Parameters.ORDER_URL)!!
        // The order added a certificate at the end of the backend's list, pending until it is
        // paid.
        val cert = uktus.certificates.last()
        assertEquals(listOf(100000, "petr@example.com", "Пётр", "С днём рождения!", "pending"),
            listOf(cert.sum, cert.recipientEmail, cert.recipientName, cert.text, cert.state))
        // Settles the latest pay order in the backend before the WebView reaches the success URL.
        assertTrue(backend.settle("uktus", backend.lastPayOrder("uktus").id, true))
        val webView = view<WebView>(R.id.webView)
        assertTrue(webView.reach(orderUrl.successUrl!!))
        waitUntil("the next screen") { screen() !is MerchantFragment }
        // After payment the certificate's state reads "new".
        assertEquals("new", cert.state)
    }
}
