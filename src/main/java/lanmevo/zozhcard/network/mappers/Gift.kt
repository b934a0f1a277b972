/*
 * Holds a gift and works out its state from its dates. It counts as activated when an activation
 * date exists, expired when the expiration instant has passed, and available when neither is true.
 * As a Parcelable, it writes its fields in a fixed order that Creator reads back in that same
 * order, so both must change together.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

data class Gift(
    val id : String,
    val type : Int,
    val name : String,
    val description : String,
    val date : ZonedDateTime,
    val expirationDate : ZonedDateTime,
    val activationDate : ZonedDateTime?,
    val canActivate : Boolean
) : Parcelable {

    /**
     * A gift counts as a ticket only when its type is 5.
     */
    val isTicket: Boolean
        get() = type == 5

    val isActivated: Boolean
        get() = activationDate != null

    /**
     * This reads the current clock, so the same object can change from not expired to expired
     * between calls.
     */
    val isExpired: Boolean
        get() = expirationDate.toInstant().isBefore(Instant.now())

    val isAvailable: Boolean
        get() = !isActivated && !isExpired

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeSerializable(date)
        parcel.writeSerializable(expirationDate)
        // activationDate may be null. readSerializable gives back null for it, which the nullable
        // cast accepts.
        parcel.writeSerializable(activationDate)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (canActivate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            // Fields are read in the same order writeToParcel writes them
            return Gift(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gift> = Creator()
    }
}
