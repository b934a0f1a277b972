/*
 * Carries the client id and PIN returned by registration as a Parcelable, written as two ints.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class RegistrationResult(
        val clientId: Int,
        val pin: Int
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(clientId)
        dest.writeInt(pin)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<RegistrationResult> {
            // Arguments are evaluated left to right, so clientId is read first and pin second,
            // which matches writeToParcel.
            override fun createFromParcel(source: Parcel) = RegistrationResult(source.readInt(), source.readInt())
            override fun newArray(size: Int): Array<RegistrationResult?> = arrayOfNulls(size)
        }
    }
}
