/*
 * Reservation describes one room type: its names, description, feature lists, tariff, free room
 * count, prices per adult count and photo URLs. It can travel between Android components inside a
 * Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so adding or reordering a field means changing both methods
 * together. Nested Price entries are written inline as plain ints rather than as parcelables. The
 * CREATOR fields are what the framework uses to rebuild instances.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class Reservation(
    val roomTypeId: Int,
    val roomTypeName: String,
    val description: String?,
    val keyFeatures: List<String>,
    val features: List<String>,
    val tariff: Int,
    val freeRoomsCount: Int,
    val prices: List<Price>,
    val photos: List<String>
) : Parcelable {

    /**
     * description is the only nullable field here, and writeString followed by readString carries
     * a null value through unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roomTypeId)
        parcel.writeString(roomTypeName)
        parcel.writeString(description)
        parcel.writeStringList(keyFeatures)
        parcel.writeStringList(features)
        parcel.writeInt(tariff)
        parcel.writeInt(freeRoomsCount)
        // The size prefix tells the reader how many Price entries follow; two prices produce the
        // ints 2, adults, price, adults, price.
        parcel.writeInt(prices.size)
        prices.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(photos)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Reservation> {
        override fun createFromParcel(parcel: Parcel): Reservation {
            // The non-null assertions match the writer, which always writes non-null values for
            // these fields.
            return Reservation(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                // prices are written as a count followed by each entry
                parcel.readInt().let { count ->
                    ArrayList<Price>(count).apply {
                        repeat(count) {
                            // Each entry consumes exactly two ints, the pair that
                            // Price.writeToParcel writes.
                            add(Price.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = Creator()
    }

    data class Price(
        val adultsCount: Int,
        val price: Int
    ) : Parcelable {

        /**
         * adultsCount is written before price, and Creator reads them back in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(adultsCount)
            parcel.writeInt(price)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                return Price(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Price> = Creator()
        }
    }
}
