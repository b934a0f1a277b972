/*
 * Parcelable bus purchase data: trip id, travel date text, fio, and phone.
 */
package lanmevo.zozhcard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusBuy(
    val tripId: Int,
    val travelDate: String,
    val fio: String,
    val phone: String
) : Parcelable
