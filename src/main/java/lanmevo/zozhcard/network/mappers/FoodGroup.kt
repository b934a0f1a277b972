/*
 * Holds a food group with an optional description and parent group id, and sends it through an
 * Android Parcel. writeToParcel and the private Parcel constructor must keep the same four-string
 * order, since fields are read back by position.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class FoodGroup(
    val id: String,
    val name: String,
    val description: String?,
    val parentGroupId: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FoodGroup> {
        override fun createFromParcel(parcel: Parcel): FoodGroup {
            return FoodGroup(parcel)
        }

        override fun newArray(size: Int): Array<FoodGroup?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this.description)
        parcel.writeString(this.parentGroupId)
    }

    /**
     * Id and name must come back non-null or the !! throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )
}
