/*
 * Describes one menu product and its images and moves both through an Android Parcel. Fields are
 * written in declaration order, with the image list written as a count followed by each Image
 * writing itself. The Parcel constructor reads them back in exactly that sequence, so any field
 * added or moved must change both sides the same way.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class FoodProduct(
    val id: String,
    val name: String,
    val description: String?,
    val additionalInfo: String?,
    val measureUnit: String?,
    val price: Int,
    val productCategoryId: String?,
    val type: String?,
    val parentGroupId: String?,
    val images: List<Image>
) : Parcelable {
    /**
     * The !! on id and name throws if the parcel holds null at those positions, which
     * writeToParcel does not produce for these non-null fields; the other strings may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(additionalInfo)
        dest.writeString(measureUnit)
        // Price is a plain Int, so unlike FoodOrder's numbers it has no presence flag.
        dest.writeInt(price)
        dest.writeString(productCategoryId)
        dest.writeString(type)
        dest.writeString(parentGroupId)
        // The count tells the constructor's List builder how many Image entries to read, so two
        // images write 2 and then two string triples.
        dest.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoodProduct> {
        override fun createFromParcel(parcel: Parcel): FoodProduct {
            return FoodProduct(parcel)
        }

        override fun newArray(size: Int): Array<FoodProduct?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nested image record parcelled as three strings; all three are required, so the Parcel
     * constructor asserts each is non-null.
     */
    data class Image(
        val id: String,
        val url: String,
        val uploadDate: String
    ) : Parcelable {


        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(url)
            dest.writeString(uploadDate)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(parcel)
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }
}
