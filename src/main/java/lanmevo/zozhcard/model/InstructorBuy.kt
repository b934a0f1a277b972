/*
 * Carries a search day and time, four int fields and customer contact strings across Android
 * component boundaries as a Parcelable. writeToParcel emits the fields in a fixed sequence, and
 * CREATOR.createFromParcel must read them back in exactly that sequence.
 */
package lanmevo.zozhcard.model

import android.os.Parcel
import android.os.Parcelable

data class InstructorBuy(val searchDay: String,
                         val searchTime: String,
                         val eventType: Int,
                         val equipment: Int,
                         val category: Int,
                         val instructorId: Int,
                         val customerName: String,
                         val customerPhone: String) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The writes must stay in the same order as the reads below; swapping two fields of the same
     * type would scramble values without any error.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchDay)
        out.writeString(searchTime)
        out.writeInt(eventType)
        out.writeInt(equipment)
        out.writeInt(category)
        out.writeInt(instructorId)
        out.writeString(customerName)
        out.writeString(customerPhone)
    }

    companion object CREATOR : Parcelable.Creator<InstructorBuy> {
        override fun createFromParcel(parcel: Parcel): InstructorBuy {
            // Each `!!` throws NullPointerException if the parcel yields a null string at that
            // position.
            return InstructorBuy(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<InstructorBuy?> {
            return arrayOfNulls(size)
        }
    }
}
