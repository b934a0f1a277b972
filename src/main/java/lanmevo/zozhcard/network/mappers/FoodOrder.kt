/*
 * Carries the result of placing an order through an Android Parcel. Each nullable integer is
 * written as a 0/1 presence flag followed by the value when present. Strings are written as
 * nullable strings, and the order URL writes itself last. Reading must follow exactly this
 * sequence.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class FoodOrder(
    val orderRequestId: Int?,
    val orderGuid: String?,
    val orderExternalId: String?,
    val number: Int?,
    val url: OrderUrl
) : Parcelable {
    /**
     * For each nullable Int the flag is read first, and a second readInt happens only when it is
     * nonzero: flag 1 then 42 gives 42, while flag 0 gives null and consumes no value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        OrderUrl.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (orderRequestId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderRequestId)
        }
        parcel.writeString(orderGuid)
        parcel.writeString(orderExternalId)
        if (number == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(number)
        }
        // The url goes last so that the OrderUrl creator in the Parcel constructor reads it after
        // all the scalar fields.
        url.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoodOrder> {
        override fun createFromParcel(parcel: Parcel): FoodOrder {
            return FoodOrder(parcel)
        }

        override fun newArray(size: Int): Array<FoodOrder?> {
            return arrayOfNulls(size)
        }
    }

}
