/*
 * Holds server content, a list of articles and a set of banners, parsed from JSON by Moshi's
 * generated adapters and passed between Android components as a Parcelable. Each nested type
 * writes its fields into the Parcel in a fixed order, and its CREATOR reads them back in that same
 * order, so writeToParcel and createFromParcel must always change together. Nesting is flattened:
 * the outer object writes an article count and each Article inline, then the Banners block, which
 * writes counted lists of Image and TextualBanner. Nullable values become an int presence flag
 * followed by the value only when present.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class at compile time, matching JSON keys to the
 * constructor property names.
 */
@JsonClass(generateAdapter = true)
data class CustomContent(val actions: List<Article>,
                         val banners: Banners
): Parcelable  {
    @JsonClass(generateAdapter = true)
    data class Article(
            val title: String,
            val description: String,
            val details: String,
            val image: Image?,
            val isNeedFilledProfile: Boolean
    ) : Parcelable {
        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(details)
            // The Image is written inline through its own writeToParcel rather than as a tagged
            // Parcelable, so the reader must call Image.createFromParcel directly right after
            // reading the flag.
            if (image==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            // The Boolean is stored as int 1 or 0, and the reader treats any non-zero value as
            // true.
            parcel.writeInt((if(isNeedFilledProfile)1 else 0))
        }

        /**
         * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that
         * Android looks up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<Article> {
            override fun createFromParcel(parcel: Parcel): Article {
                // Kotlin evaluates the arguments left to right, so the reads follow the order
                // writeToParcel used. The !! throws NullPointerException if a string slot holds
                // null, which these non-null properties never write.
                return Article(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else Image.createFromParcel(parcel),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Article?> {
                // The framework calls this to allocate a typed array, and every element starts as
                // null.
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Image(
            val code: String,
            val md5: String,
            val url: String,
            val dateModify: String,
            val humanSize: String,
            val width: Int?,
            val height: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(md5)
            parcel.writeString(url)
            parcel.writeString(dateModify)
            parcel.writeString(humanSize)

            // nullable sizes are written as a presence flag followed by the value
            if(width==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(width)
            }

            if(height==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(height)
            }
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            /**
             * Each size reads its flag first and reads a value only when the flag is non-zero, so
             * the ints 1, 320, 0 give a width of 320 and a null height.
             */
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Banners(
            val mainBottom: List<Image>,
            val chargeTextual: List<TextualBanner>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each list is prefixed by its size so the reader knows how many elements to consume; two
         * bottom images and one textual banner give 2, image, image, 1, banner.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(mainBottom.size)
            for (banner in mainBottom) {
                banner.writeToParcel(parcel,flags)
            }
            parcel.writeInt(chargeTextual.size)
            for(textbaner in chargeTextual){
                textbaner.writeToParcel(parcel,flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Banners> {
            override fun createFromParcel(parcel: Parcel): Banners {
                // The count also sets the ArrayList's initial capacity, and a count of zero skips
                // the loop and yields an empty list.
                val mainBotomSize = parcel.readInt()
                val mainBottoms = ArrayList<Image>(mainBotomSize)
                for(i in 0 until mainBotomSize){
                    val image = Image.createFromParcel(parcel)
                    mainBottoms.add(image)
                }
                val textBannersSize = parcel.readInt()
                val textBannerList = ArrayList<TextualBanner>(textBannersSize)
                for(i in 0 until textBannersSize){
                    val textBanner = TextualBanner.createFromParcel(parcel)
                    textBannerList.add(textBanner)
                }
                return Banners(
                        mainBottoms,
                        textBannerList
                )
            }

            override fun newArray(size: Int): Array<Banners?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class TextualBanner(
            val shortText: String,
            val detailedText: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shortText)
            parcel.writeString(detailedText)
        }

        companion object CREATOR : Parcelable.Creator<TextualBanner> {
            override fun createFromParcel(parcel: Parcel): TextualBanner {
                return TextualBanner(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TextualBanner?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Actions go first, then banners, and createFromParcel must mirror this because the parcel
     * carries no field markers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actions.size)
        for (action in actions){
            action.writeToParcel(parcel,flags)
        }
        banners.writeToParcel(parcel,flags)
    }

    companion object CREATOR : Parcelable.Creator<CustomContent> {
        override fun createFromParcel(parcel: Parcel): CustomContent {
            val actionsSize = parcel.readInt()
            val actions = ArrayList<Article>(actionsSize)
            for (i in 0 until  actionsSize){
               val action =  Article.createFromParcel(parcel)
               actions.add(action)
            }
            // Banners reads from where the last Article ended, so any mismatch in an Article's
            // write and read order shifts every value read after it.
            val banners = Banners.createFromParcel(parcel)
            return CustomContent(actions,banners)
        }

        override fun newArray(size: Int): Array<CustomContent?> {
            return arrayOfNulls(size)
        }
    }
}
