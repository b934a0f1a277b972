/*
 * ResetPasswordResult holds the sms and login values from a password reset and makes them
 * parcelable. writeToParcel writes the two strings with sms first, and createFromParcel reads them
 * back in that same order.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class ResetPasswordResult(
    val sms: String,
    val login: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sms)
        parcel.writeString(login)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResetPasswordResult> {
        /**
         * Both reads assert non-null, which matches a writer that only ever writes the two
         * non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): ResetPasswordResult {
            return ResetPasswordResult(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResetPasswordResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResetPasswordResult> = Creator()
    }
}
