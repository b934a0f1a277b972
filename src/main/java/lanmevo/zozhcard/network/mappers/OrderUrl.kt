/*
 * Holds the data needed to open an order's payment page, with a Google Pay flag, and implements
 * Parcelable so it can pass between Android components. writeToParcel and CREATOR must handle the
 * fields in the same order.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class OrderUrl(
        val isGooglePay: Boolean = false,
        val url: String? = null,
        val successUrl: String? = null,
        val failUrl: String? = null,
        val acsUrl: String? = null,
        val paReq: String? = null,
        val termUrl: String? = null,
        val md: String? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 or 0, and createFromParcel reads any non-zero value
        // as true.
        dest.writeInt(if (isGooglePay) 1 else 0)
        dest.writeString(url)
        dest.writeString(successUrl)
        dest.writeString(failUrl)
        dest.writeString(acsUrl)
        dest.writeString(paReq)
        dest.writeString(termUrl)
        dest.writeString(md)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<OrderUrl> {
            // Fields are read in exactly the order writeToParcel wrote them, so adding or
            // reordering a field means changing both places.
            override fun createFromParcel(source: Parcel): OrderUrl = let {
                val isGooglePay = source.readInt() != 0
                val url = source.readString()
                val successUrl = source.readString()
                val failUrl = source.readString()
                val acsUrl = source.readString()
                val paReq = source.readString()
                val termUrl = source.readString()
                val md = source.readString()

                OrderUrl(isGooglePay, url, successUrl, failUrl, acsUrl, paReq, termUrl, md)
            }

            override fun newArray(size: Int): Array<OrderUrl?> = arrayOfNulls(size)
        }
    }
}
