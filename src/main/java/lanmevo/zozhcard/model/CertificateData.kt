/*
 * Parcelable gift certificate details; only the recipient's email and phone are non-nullable.
 */
package lanmevo.zozhcard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CertificateData(
        val recipientEmail: String,
        val recipientPhone: String,
        val recipientName: String?,
        val senderEmail: String?,
        val senderPhone: String?,
        val senderName: String?,
        val congratulationText: String?
) : Parcelable
