/*
 * Feeds banner images to a RecyclerView as a looping strip. With two or more banners the item
 * count is Int.MAX_VALUE, and each position maps back into the list by remainder. Glide loads each
 * banner's url, and a signature built from its dateModify value makes a changed banner skip the
 * previously cached image.
 */
package lanmevo.zozhcard.ui.global

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.request.RequestOptions

import java.security.MessageDigest

import lanmevo.zozhcard.R
import lanmevo.zozhcard.network.mappers.CustomContent

class BannersAdapter(var banners: List<CustomContent.Image>) : RecyclerView.Adapter<BannersAdapter.BannersViewHolder>() {

    // more than one banner: effectively endless list for looping
    override fun getItemCount() = if (banners.size <= 1) banners.size else Int.MAX_VALUE

    override fun onBindViewHolder(holder: BannersViewHolder, position: Int) {

        // item wraps the position: for example, position 7 with 3 banners shows banners[1].
        val banner = banners.item(position)
        Glide.with(holder.bannerImage)
            .load(banner.url)
            .apply(RequestOptions().signature(BannerSignature(banner.dateModify)))
            .into(holder.bannerImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannersViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_banner, parent, false)

        return BannersViewHolder(view)
    }

    /**
     * Glide compares signatures to tell cache entries apart, so equals, hashCode and the disk
     * cache key all depend only on this one string.
     */
    class BannerSignature(private val md5: String) : Key {

        override fun equals(other: Any?): Boolean {
            return if (other is BannerSignature) {
                other.md5 == md5
            }
            else false
        }

        override fun hashCode() = md5.hashCode()

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(md5.toByteArray())
        }
    }

    class BannersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerImage: ImageView = view.findViewById(R.id.bannerImage)
    }
}
