/*
 * Carries instructor details as a Parcelable. writeToParcel writes the fields in a fixed order and
 * Creator reads them back in that same order, so adding or moving a field means changing both.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class Instructor(
    val id: Int,
    val name: String,
    val ski: Boolean,
    val snowboard: Boolean,
    val child: Boolean,
    val qualification: String?,
    val description: String?,
    val photo: String?,
    val certificate: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Each of the three flags is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (ski) 1 else 0)
        parcel.writeInt(if (snowboard) 1 else 0)
        parcel.writeInt(if (child) 1 else 0)
        // These four strings may be written as null and are read back as nullable. Only name is
        // read with a non-null assertion.
        parcel.writeString(qualification)
        parcel.writeString(description)
        parcel.writeString(photo)
        parcel.writeString(certificate)
    }

    class Creator : Parcelable.Creator<Instructor> {
        // Fields are read in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Instructor =
            Instructor(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Instructor?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Instructor> = Creator()
    }
}
