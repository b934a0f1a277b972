/*
 * Represents a past food order with its line items and carries it across Android Parcels. The
 * order writes its scalar fields, then a count followed by each ProductItem written in place, and
 * the private constructor reads the same sequence back by position, so both sides must change
 * together. ProductItem follows the same pattern for its own four fields.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class FoodHistoryOrder(
    val isFinish: Boolean,
    val number: Int,
    val date: String,
    val sum: Int,
    val status: String,
    val items: List<ProductItem>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FoodHistoryOrder> {
        override fun createFromParcel(parcel: Parcel): FoodHistoryOrder {
            return FoodHistoryOrder(parcel)
        }

        override fun newArray(size: Int): Array<FoodHistoryOrder?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (this.isFinish) 1 else 0)
        parcel.writeInt(this.number)
        parcel.writeString(this.date)
        parcel.writeInt(this.sum)
        parcel.writeString(this.status)
        // The count precedes the items so the reader knows how many ProductItem records to pull;
        // an empty list writes just 0.
        parcel.writeInt(this.items.size)

        this.items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().let { count ->
            ArrayList<ProductItem>(count).apply {
                // For a count of 2 this reads two ProductItem records directly from the stream,
                // matching the inline writes above.
                for (i in 0 until count) {
                    this.add(ProductItem.createFromParcel(parcel))
                }
            }
        }
    )

    data class ProductItem(
        val id: String,
        val name: String,
        val sum: Int,
        val amount: Int
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ProductItem> {
            override fun createFromParcel(parcel: Parcel): ProductItem {
                return ProductItem(parcel)
            }

            override fun newArray(size: Int): Array<ProductItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.id)
            parcel.writeString(this.name)
            parcel.writeInt(this.sum)
            parcel.writeInt(this.amount)
        }

        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        )
    }
}
