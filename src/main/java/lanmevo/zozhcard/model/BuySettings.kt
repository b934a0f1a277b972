/*
 * Holds an order sum, three flags and an optional email, and moves them through an Android Parcel.
 * writeToParcel writes the five fields in a fixed order, with booleans as 1 or 0 ints, and
 * createFromParcel reads them back in that same order, so the two must change together.
 */
package lanmevo.zozhcard.model

import android.os.Parcel
import android.os.Parcelable

data class BuySettings(
    val orderSum: Int,
    val useZozhCards: Boolean = true,
    val canChangeZozhCard: Boolean = true,
    val canBindBankCard: Boolean = true,
    val email: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderSum)
        parcel.writeInt(if (useZozhCards) 1 else 0)
        parcel.writeInt(if (canChangeZozhCard) 1 else 0)
        parcel.writeInt(if (canBindBankCard) 1 else 0)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuySettings> {
        override fun createFromParcel(parcel: Parcel): BuySettings {
            return BuySettings(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BuySettings?> {
            return arrayOfNulls(size)
        }
    }
}
