/*
 * Lets an implementer receive an rfid string through processNfc.
 */
package lanmevo.zozhcard.ui

interface NfcReceiver {
    fun processNfc(rfid: String)
}
