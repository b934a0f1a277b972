/*
 * Holds a menu of food groups and products and moves it through an Android Parcel, writing each
 * list as a size count followed by its items; the Parcel constructor reads them back in that same
 * order.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class FoodMenu(
    val groups: List<FoodGroup>,
    val products: List<FoodProduct>
) : Parcelable {
    /**
     * Each readInt gives the item count for the List builder that follows, which calls the
     * matching creator that many times; an empty list writes 0 and reads nothing.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { FoodGroup.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { FoodProduct.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(parcel, flags)
        }
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoodMenu> {
        override fun createFromParcel(parcel: Parcel): FoodMenu {
            return FoodMenu(parcel)
        }

        override fun newArray(size: Int): Array<FoodMenu?> {
            return arrayOfNulls(size)
        }
    }

}
