/*
 * Carries a hotel reservation purchase, with its chosen price, dates and customer contact fields,
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and Creator reads them back in that same order, so the two must change together.
 */
package lanmevo.zozhcard.model

import android.os.Parcel
import android.os.Parcelable

import lanmevo.zozhcard.network.mappers.Reservation

data class ReservationBuy(val hotelId: Int, val reservation: Reservation,
                          val price: Reservation.Price, val dateFrom: String, val dateTo: String,
                          val customerFirstName: String, val customerLastName: String,
                          val customerPhone: String, val customerEmail: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(hotelId)
            // The nested reservation and price write inline into this parcel, so createFromParcel
            // must read them through their own CREATORs at this exact position.
            reservation.writeToParcel(this, flags)
            price.writeToParcel(this, flags)
            writeString(dateFrom)
            writeString(dateTo)
            writeString(customerFirstName)
            writeString(customerLastName)
            writeString(customerPhone)
            writeString(customerEmail)
        }
    }

    class Creator : Parcelable.Creator<ReservationBuy> {
        override fun createFromParcel(parcel: Parcel): ReservationBuy = with(parcel) {
            // readString()!! throws if any string field arrives as null.
            ReservationBuy(readInt(), Reservation.CREATOR.createFromParcel(this),
                    Reservation.Price.CREATOR.createFromParcel(this), readString()!!, readString()!!,
                    readString()!!, readString()!!, readString()!!, readString()!!)
        }

        override fun newArray(size: Int): Array<ReservationBuy?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationBuy> = Creator()
    }
}
