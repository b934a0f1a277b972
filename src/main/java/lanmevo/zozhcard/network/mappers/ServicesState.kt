/*
 * Carries seven on/off service switches and passes them through Android Parcels. writeToParcel
 * stores each flag as an int, 1 or 0, in declaration order. CREATOR reads them back in that same
 * order and treats any non-zero value as true. Reordering or adding a flag needs the same change
 * on both sides.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class ServicesState(
    val useEcvi: Boolean,
    val useIiko: Boolean,
    val useInstructors: Boolean,
    val canBindCard: Boolean,
    val useGooglePay: Boolean,
    val useCertificates: Boolean,
    val useBus: Boolean,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (useEcvi) 1 else 0)
        parcel.writeInt(if (useIiko) 1 else 0)
        parcel.writeInt(if (useInstructors) 1 else 0)
        parcel.writeInt(if (canBindCard) 1 else 0)
        parcel.writeInt(if (useGooglePay) 1 else 0)
        parcel.writeInt(if (useCertificates) 1 else 0)
        parcel.writeInt(if (useBus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServicesState> {
            override fun createFromParcel(parcel: Parcel): ServicesState {
                // The named arguments follow the parcel order, because each readInt consumes the
                // next flag that writeToParcel wrote.
                val state = ServicesState(
                    useEcvi = parcel.readInt() != 0,
                    useIiko = parcel.readInt() != 0,
                    useInstructors = parcel.readInt() != 0,
                    canBindCard = parcel.readInt() != 0,
                    useGooglePay = parcel.readInt() != 0,
                    useCertificates = parcel.readInt() != 0,
                    useBus = parcel.readInt() != 0,
                    )

                return state

            }

            override fun newArray(size: Int): Array<ServicesState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
