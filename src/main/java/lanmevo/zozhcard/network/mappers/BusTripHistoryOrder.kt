/*
 * Holds one bus trip order from history so it can be passed through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order. The route is written and read by BusTrip.Route's own parcel code. Both
 * methods must change together, since a field added or moved in only one of them shifts every
 * later read.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime

@Suppress("ParcelCreator")
data class BusTripHistoryOrder(
    val id: Int,
    val fio: String?,
    val phone: String?,
    val email: String?,
    val clientId: Int,
    val accountId: String,
    val accountType: Int?,
    val status: Int,
    val sum: Int,
    val travelDate: ZonedDateTime,
    val timeTo: ZonedDateTime,
    val timeBack: ZonedDateTime,
    val timeGoing: String?,
    val createdAt: ZonedDateTime,
    val updatedAt: ZonedDateTime?,
    val route: BusTrip.Route,
) : Parcelable {

    /**
     * Only status 1 counts as paid; 0, 2 or any other value gives false.
     */
    val isPaid: Boolean get() = status == 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(fio)
        out.writeString(phone)
        out.writeString(email)
        out.writeInt(clientId)
        out.writeString(accountId)
        // Presence flag followed by the value
        if (accountType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(accountType)
        }
        out.writeInt(status)
        out.writeInt(sum)
        out.writeSerializable(travelDate)
        out.writeSerializable(timeTo)
        out.writeSerializable(timeBack)
        out.writeString(timeGoing)
        out.writeSerializable(createdAt)
        // updatedAt may be null; writeSerializable accepts null, and readSerializable then returns
        // null, which the nullable cast keeps.
        out.writeSerializable(updatedAt)
        // The route goes last, so its fields follow updatedAt in the parcel.
        route.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<BusTripHistoryOrder> {

        override fun createFromParcel(parcel: Parcel): BusTripHistoryOrder {
            return BusTripHistoryOrder(
                id = parcel.readInt(),
                fio = parcel.readString(),
                phone = parcel.readString(),
                email = parcel.readString(),
                clientId = parcel.readInt(),
                accountId = parcel.readString()!!,
                accountType = if (parcel.readInt() == 0) null else parcel.readInt(),
                status = parcel.readInt(),
                sum = parcel.readInt(),
                travelDate = parcel.readSerializable() as ZonedDateTime,
                timeTo = parcel.readSerializable() as ZonedDateTime,
                timeBack = parcel.readSerializable() as ZonedDateTime,
                timeGoing = parcel.readString(),
                createdAt = parcel.readSerializable() as ZonedDateTime,
                updatedAt = parcel.readSerializable() as ZonedDateTime?,
                route = BusTrip.Route.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<BusTripHistoryOrder?> = arrayOfNulls(size)
    }
}
