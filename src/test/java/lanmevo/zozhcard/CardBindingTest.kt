/*
 * Tests that anna binds the card of account 45 from three UID sources: typing it, reading an NFC
 * tag, or scanning a QR code. Each is followed by the serial dialog. A good bind shows a second
 * card in her list and sets the account's owner to 502. Bad input and a serial that does not match
 * are refused, and the owner stays null. @Before turns NFC on in three ways, so the add dialog
 * offers the NFC option. typeUid and typeSerial walk the dialogs in the order the app shows them.
 */
package lanmevo.zozhcard

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import lanmevo.zozhcard.barcode.BarcodeCaptureActivity

/** The user anna binds the card of account 45 (UID 04AABBCCDDEEFF11, serial 345678) on a phone with NFC on. */
@RunWith(RobolectricTestRunner::class)
class CardBindingTest : SignedInRun() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads the owner straight from the backend account; it is null while the card is unbound, as
     * the last test asserts.
     */
    private fun owner() = uktus.accounts.first { it.id == 45 }.ownerId

    @Before
    fun nfcOn() {
        // The system feature, the NFC hardware flag and the adapter's enabled state are all set,
        // so every check the app may make for NFC finds it available.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
    }

    private fun typeUid(uid: String) {
        click(R.id.addButton)
        // The neutral button of the add dialog opens the manual UID field.
        press(DialogInterface.BUTTON_NEUTRAL)
        typeInDialog(R.id.cardUidEditText, uid)
        press()
    }

    private fun typeSerial(serial: String) {
        // The serial dialog appears only after the UID is accepted, and is recognised by its
        // serialEditText.
        waitUntil("the serial dialog") { dialog().findViewById<android.view.View>(R.id.serialEditText) != null }
        typeInDialog(R.id.serialEditText, serial)
        press()
    }

    /** Waits for the bound card to join anna's and swipes to it. */
    private fun showsTheNewCard() {
        val cards = view<RecyclerView>(R.id.cardsRecyclerView)
        // anna starts with one card, and the bound card makes a second.
        waitUntil("two cards") { cards.adapter!!.itemCount == 2 }
        cards.scrollToPosition(1)
        waitFor("345678")
    }

    @Test
    fun aTypedUidAndItsSerialBindTheCard() {
        signIn("anna", "anna12345")
        // A lower-case UID is accepted for the same card.
        typeUid("04aabbccddeeff11")
        typeSerial("345678")

        showsTheNewCard()
        assertEquals(502, owner())
    }

    @Test
    fun anNfcTagAndItsSerialBindTheCard() {
        signIn("anna", "anna12345")
        click(R.id.addButton)
        dialog().findViewById<android.view.View>(R.id.nfcChipImage)!!.performClick()
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(app))
        // Tapping the NFC option enables foreground dispatch for the master activity.
        assertEquals(master, adapter.enabledActivity)

        // The card's id as the tag gives it: the UID's bytes in reverse order.
        val id = "04AABBCCDDEEFF11".chunked(2).reversed().map { it.toInt(16).toByte() }.toByteArray()
        // The pending intent is fired with a tag-discovered intent whose id bytes are 11 FF EE DD
        // CC BB AA 04. The app must reverse them back to match 04AABBCCDDEEFF11.
        adapter.intent.send(app, 0, Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id))
        // The activity the pending intent started is handed to master as a new intent, as
        // foreground dispatch delivers a tag.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        typeSerial("345678")

        showsTheNewCard()
        assertEquals(502, owner())
    }

    @Test
    fun aScannedQrCodeAndItsSerialBindTheCard() {
        signIn("anna", "anna12345")
        click(R.id.addButton)
        dialog().findViewById<android.view.View>(R.id.qrCodeImage)!!.performClick()
        val request = shadowOf(master).nextStartedActivityForResult.intent
        // The camera permission is granted before the scanner starts, so it can open the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(BarcodeCaptureActivity::class.java, request).setup().get()

        // The frame is built at the camera's preview size, because the preview callback decodes
        // the buffer at those dimensions.
        val size = scanner.camera!!.parameters.previewSize
        shadowOf(scanner.camera!!).invokePreviewCallback(frameOf("04AABBCCDDEEFF11", size.width, size.height))
        // The scanner finishes once it has decoded a code, and its result is then forwarded to
        // master.
        assertTrue(scanner.isFinishing)
        shadowOf(master).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        typeSerial("345678")

        showsTheNewCard()
        assertEquals(502, owner())
    }

    @Test
    fun theScannersManualInputButtonAsksForTheUid() {
        signIn("anna", "anna12345")
        click(R.id.addButton)
        dialog().findViewById<android.view.View>(R.id.qrCodeImage)!!.performClick()
        val request = shadowOf(master).nextStartedActivityForResult.intent
        // This scanner runs without the camera permission being granted here; only its manual
        // input button is used.
        val scanner = Robolectric.buildActivity(BarcodeCaptureActivity::class.java, request).setup().get()

        scanner.findViewById<android.view.View>(R.id.manualInputButton).performClick()
        shadowOf(master).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        // Idling the looper lets master show the UID dialog that follows the scanner's result.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(dialog().findViewById<android.view.View>(R.id.cardUidEditText) != null)
    }

    /** A camera preview frame (NV21) showing the QR code of the text. */
    private fun frameOf(text: String, width: Int, height: Int): ByteArray {
        // The QR code is a square on the shorter side. For a 640×480 preview it is 480×480, drawn
        // in the top-left corner.
        val side = minOf(width, height)
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        // NV21 holds a width×height luminance plane followed by interleaved chroma of half that
        // size, so 640×480 needs 460800 bytes. 128 is neutral chroma, which keeps the image grey.
        val frame = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            // Only luminance is written: 0 (black) for set modules and 255 (white) everywhere
            // else, including outside the square.
            frame[y * width + x] = if (x < side && y < side && code[x, y]) 0 else 255.toByte()
        }
        return frame
    }

    @Test
    fun aBadUidABadSerialAndAMismatchedSerialAreRefused() {
        signIn("anna", "anna12345")
        // An 8-character UID is refused locally with the 16-character message.
        typeUid("04AABBCC")
        assertTrue(dialogTexts().contains("Номер карты должен состоять из 16 символов."))

        typeUid("04AABBCCDDEEFF11")
        // A serial containing letters is refused locally with the 6-digit message.
        typeSerial("34ab78")
        assertTrue(dialogTexts().contains("Номер карты должен состоять из 6 цифр."))

        typeUid("04AABBCCDDEEFF11")
        // A well-formed serial that belongs to another card passes the local checks, and only the
        // server's answer refuses it.
        typeSerial("567890")
        waitUntil("the server's answer") { dialogTexts().contains("Номер карты не соответствует её UID") }
        assertNull(owner())
    }
}
