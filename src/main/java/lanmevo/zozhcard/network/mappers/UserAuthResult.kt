/*
 * Holds a client id, a token and an optional phone after authorisation and passes them through
 * Android Parcels. Fields are written and read in the same order: id, token, phone.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class UserAuthResult(
    val clientId: Int,
    val token: String,
    val phone: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clientId)
        parcel.writeString(token)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserAuthResult> {
            // The token is read with !!, so a null there throws; the phone may stay null.
            override fun createFromParcel(parcel: Parcel) = UserAuthResult(
                clientId = parcel.readInt(),
                token = parcel.readString()!!,
                phone = parcel.readString(),
                )

            override fun newArray(size: Int): Array<UserAuthResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
