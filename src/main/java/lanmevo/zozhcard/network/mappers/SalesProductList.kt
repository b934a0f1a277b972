/*
 * Holds a catalogue of sale items grouped into named categories and passes it through Android
 * Parcels by hand. Each level writes its own fields and then its children: the outer list writes a
 * category count and then each category, and each category writes its name, an item count and then
 * each item. Reading mirrors this through the nested CREATOR objects, so each createFromParcel
 * must read fields in exactly the order the matching writeToParcel wrote them. Any change to one
 * side needs the same change on the other.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class SalesProductList(
    val categories: List<Category>,
) : Parcelable {
    data class Category(
        val name: String,
        val items: List<Item>,
    ) : Parcelable {
        data class Item(
            val id: Int,
            val name: String,
            val description: String,
            val price: Int,
            val isWorkdayAllowed: Boolean,
            val isHolidayAllowed: Boolean,
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeString(name)
                parcel.writeString(description)
                parcel.writeInt(price)
                // Booleans travel as ints, 1 for true and 0 for false; the reader treats any
                // non-zero int as true.
                parcel.writeInt(if (isWorkdayAllowed) 1 else 0)
                parcel.writeInt(if (isHolidayAllowed) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Item> {
                    // Reads fields in the exact order writeToParcel wrote them; a null name or
                    // description throws via !!.
                    override fun createFromParcel(parcel: Parcel) = Item(
                        id = parcel.readInt(),
                        name = parcel.readString()!!,
                        description = parcel.readString()!!,
                        price = parcel.readInt(),
                        isWorkdayAllowed = parcel.readInt() != 0,
                        isHolidayAllowed = parcel.readInt() != 0,
                        )

                    override fun newArray(size: Int): Array<Item?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            // The count goes before the items so the reader knows how many Item records follow; an
            // empty list writes just 0.
            parcel.writeInt(items.size)
            items.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Category> {
                override fun createFromParcel(parcel: Parcel): Category {
                    val name = parcel.readString()!!
                    // Item count from writeToParcel; with 0 the loop adds nothing and the category
                    // gets an empty list.
                    val listSize = parcel.readInt()
                    val items = ArrayList<Item>(
                        listSize).apply {
                            for (i in 0 until listSize) {
                                add(Item.CREATOR.createFromParcel(parcel))
                            }
                        }

                    return Category(
                        name = name, items = items,
                    )

                }

                override fun newArray(size: Int): Array<Category?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The leading count lets createFromParcel size the list and stop after the last category.
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SalesProductList> {
            override fun createFromParcel(parcel: Parcel): SalesProductList {
                val listSize = parcel.readInt()
                val categories = ArrayList<Category>(
                    listSize).apply {
                        for (i in 0 until listSize) {
                            add(Category.CREATOR.createFromParcel(parcel))
                        }
                    }

                return SalesProductList(
                    categories = categories,
                )

            }

            override fun newArray(size: Int): Array<SalesProductList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
