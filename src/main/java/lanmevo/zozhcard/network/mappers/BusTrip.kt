/*
 * A Parcelable model of a bus trip, with nested Route and Point types, all packed into Parcels by
 * hand. Each writeToParcel and its matching Creator.createFromParcel must handle the same fields
 * in the same order, or every later value is read from the wrong position. Route and Point are
 * written inline, not through writeParcelable, so no class name precedes them, and readers call
 * their CREATOR directly. Lists are stored as a count followed by their elements. ZonedDateTime
 * values go through Java serialization.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import org.threeten.bp.ZonedDateTime

data class BusTrip(
    val id: Int,
    val type: Int,
    val typeTitle: String,
    val dateStart: ZonedDateTime,
    val dateEnd: ZonedDateTime,
    val price: Int,
    val timeTo: ZonedDateTime,
    val timeBack: ZonedDateTime,
    val timeGoing: String?,
    val route: Route,
    val ordersCount: Int,
    val weekDays: List<Int>
) : Parcelable {

    /**
     * Only type value 1 counts as a one-time trip; every other value is treated as not one-time.
     */
    val isOnceOnly: Boolean
        get() = type == 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(typeTitle)
        // ZonedDateTime is written as a Serializable, so the reader must read it back with
        // readSerializable and cast it; a different class at that position throws
        // ClassCastException.
        parcel.writeSerializable(dateStart)
        parcel.writeSerializable(dateEnd)
        parcel.writeInt(price)
        parcel.writeSerializable(timeTo)
        parcel.writeSerializable(timeBack)
        // timeGoing may be null: writeString accepts null, and readString returns it unchanged.
        parcel.writeString(timeGoing)
        // Written inline, so the Creator must read it with Route.CREATOR at the same position.
        route.writeToParcel(parcel, flags)
        parcel.writeInt(ordersCount)
        // The count comes first so the reader knows how many ints follow; for example, [1, 3, 5]
        // is written as 3, 1, 3, 5.
        parcel.writeInt(weekDays.size)
        for (weekDay in weekDays) {
            parcel.writeInt(weekDay)
        }
    }

    /**
     * 0 means the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class Route(val title: String, val points: List<Point>) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeInt(points.size)
            for (point in points) {
                point.writeToParcel(parcel, flags)
            }
        }

        class Creator : Parcelable.Creator<Route> {
            override fun createFromParcel(parcel: Parcel): Route {
                // The !! throws if a null was written here; the title property is non-null, so
                // writeToParcel never writes null.
                val title = parcel.readString()!!
                val pointsSize = parcel.readInt()
                val points = ArrayList<Point>(pointsSize)
                for (n in 0 until pointsSize) {
                    // Each Point was also written inline, so its Creator reads it directly in list
                    // order.
                    points.add(Point.CREATOR.createFromParcel(parcel))
                }
                return Route(title, points)
            }

            override fun newArray(size: Int): Array<Route?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Route> = Creator()
        }

        data class Point(val title: String, val latLng: LatLng?, val description: String?) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                // latLng may be null; writeParcelable records the null, and readParcelable returns
                // null for it.
                parcel.writeParcelable(latLng, flags)
                parcel.writeString(description)
            }

            class Creator : Parcelable.Creator<Point> {
                override fun createFromParcel(parcel: Parcel): Point {
                    val title = parcel.readString()!!
                    // The class loader of Point is passed so the reader can locate the LatLng
                    // class.
                    val latLng = parcel.readParcelable<LatLng>(Point::class.java.classLoader)
                    val description = parcel.readString()
                    return Point(title, latLng, description)
                }

                override fun newArray(size: Int): Array<Point?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Point> = Creator()
            }
        }
    }

    class Creator : Parcelable.Creator<BusTrip> {
        override fun createFromParcel(parcel: Parcel): BusTrip {
            val id = parcel.readInt()
            val type = parcel.readInt()
            val typeTitle = parcel.readString()!!
            // The cast fails if something other than a ZonedDateTime was written at this position.
            val dateStart = parcel.readSerializable() as ZonedDateTime
            val dateEnd = parcel.readSerializable() as ZonedDateTime
            val price = parcel.readInt()
            val timeTo = parcel.readSerializable() as ZonedDateTime
            val timeBack = parcel.readSerializable() as ZonedDateTime
            val timeGoing = parcel.readString()
            // Must stay at the same place in the sequence as route.writeToParcel in writeToParcel.
            val route = Route.CREATOR.createFromParcel(parcel)
            val ordersCount = parcel.readInt()
            val weekDaysSize = parcel.readInt()
            // Capacity is preset from the count that was written, so the list holds exactly
            // weekDaysSize ints.
            val weekDays: MutableList<Int> = ArrayList<Int>(weekDaysSize)
            for (n in 0 until weekDaysSize) {
                weekDays.add(parcel.readInt())
            }

            return BusTrip(
                id,
                type,
                typeTitle,
                dateStart,
                dateEnd,
                price,
                timeTo,
                timeBack,
                timeGoing,
                route,
                ordersCount,
                weekDays
            )
        }

        override fun newArray(size: Int): Array<BusTrip?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusTrip> = Creator()
    }
}
