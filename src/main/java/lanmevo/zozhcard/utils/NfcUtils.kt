/*
 * Gives an activity NFC helpers: a check that the device has an adapter and that it is switched
 * on, and a pair of calls that turn foreground tag dispatch to that activity on and off. initNfc
 * and closeNfc use the fixed intent filter and tech list held here and are meant to be paired on
 * the same activity.
 */
package lanmevo.zozhcard.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV

object NfcUtils {
    private val nfcTechList = arrayOf(
        arrayOf(
            NfcA::class.java.name,
            NfcB::class.java.name,
            NfcF::class.java.name,
            NfcV::class.java.name,
            IsoDep::class.java.name,
            MifareClassic::class.java.name,
            MifareUltralight::class.java.name,
            Ndef::class.java.name)
    )

    /**
     * Intent filter used in foreground dispatch setup.
     */
    private val filter = IntentFilter().apply {
        addAction(NfcAdapter.ACTION_TAG_DISCOVERED)
        addAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
        addAction(NfcAdapter.ACTION_TECH_DISCOVERED)
    }

    fun checkIsReadyNFC(context: Context): Boolean {
        val nfcAdapter = (context.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
        // Returns false both when the device has no NFC adapter and when NFC is switched off.
        return nfcAdapter?.isEnabled ?: false
    }

    fun initNfc(activity: Activity) {
        val intent = Intent(activity, activity.javaClass).apply {
            // SINGLE_TOP lets a tag intent reach the running activity instead of starting a new
            // instance of it.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // The intent is mutable so the system can add the discovered tag's extras to it.
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        nfcAdapter.enableForegroundDispatch(activity, pendingIntent, arrayOf(filter), nfcTechList)
    }

    fun closeNfc(activity: Activity) {
        // The ?. call makes this do nothing on a device without an NFC adapter.
        NfcAdapter.getDefaultAdapter(activity)?.disableForegroundDispatch(activity);
    }
}
