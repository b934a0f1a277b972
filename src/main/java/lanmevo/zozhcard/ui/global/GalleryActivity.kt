/*
 * Shows a full-screen photo gallery: a ViewPager shows each URL from the intent extra as a
 * zoomable image, and a horizontal thumbnail strip mirrors it. The photo list is read once in
 * onCreate and shared by the pager adapter, the thumbnail delegate and the page listener, so it
 * must be set before the pager first asks for its count. Selecting a page scrolls the strip so the
 * matching thumbnail is visible and re-tints the thumbnails that are laid out. Tapping a thumbnail
 * sets the pager's current item, which fires that same listener when the index changes.
 */
package lanmevo.zozhcard.ui.global

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import kotlin.properties.Delegates

import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.ActivityGalleryBinding
import lanmevo.zozhcard.databinding.ItemBookingRoomPhotoBinding
import lanmevo.zozhcard.extensions.dp

class GalleryActivity : AppCompatActivity() {
    object Parameters {
        const val PHOTOS = "photos"
    }

    /**
     * Resolved from the view set by setContentView, so it is only read after that call in
     * onCreate.
     */
    private val viewBinding by viewBinding(ActivityGalleryBinding::bind)

    private val thumbnailsAdapter = ListDelegationAdapter(photoAdapterDelegate())

    /**
     * The notNull delegate throws if a thumbnail is tinted before onCreate assigns this.
     */
    private var thumbForegroundColor by Delegates.notNull<Int>()

    private lateinit var pagerAdapter: GalleryPagerAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var photos: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        thumbForegroundColor = ContextCompat.getColor(this, R.color.black_picture_foreground)
        // The extra is required; without it the non-null assertion throws and the activity fails
        // to start.
        photos = intent.getStringArrayListExtra(Parameters.PHOTOS)!!
        pagerAdapter = GalleryPagerAdapter(this)
        viewBinding.viewPager.adapter = pagerAdapter
        // Keeps up to six pages on each side alive, so nearby full-size images are not reloaded on
        // every swipe.
        viewBinding.viewPager.offscreenPageLimit = 6
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                val manager = viewBinding.recyclerView.layoutManager

                if (manager is LinearLayoutManager) {
                    val firstVisiblePosition = manager.findFirstCompletelyVisibleItemPosition()
                    val lastVisiblePosition = manager.findLastCompletelyVisibleItemPosition()
                    // With thumbnails 3 to 7 fully visible, selecting page 9 scrolls the strip
                    // until 9 is in view, and page 5 leaves it still. If nothing is fully visible,
                    // both bounds are -1 and any page triggers a scroll.
                    if (position < firstVisiblePosition) {
                        viewBinding.recyclerView.smoothScrollToPosition(position)
                    } else if (position > lastVisiblePosition) {
                        viewBinding.recyclerView.smoothScrollToPosition(position)
                    }

                    // Dim every thumbnail except the one for the selected page
                    photos.indices.forEach {
                        // Thumbnails that are not laid out return null and are skipped; they get
                        // their tint when bound.
                        val imageView = linearLayoutManager.findViewByPosition(it) as? ImageView
                        imageView?.markThumbnail(selected = it == position)
                    }
                }
            }

        })

        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.recyclerView.layoutManager = linearLayoutManager
        viewBinding.recyclerView.adapter = thumbnailsAdapter
        thumbnailsAdapter.items = photos
        thumbnailsAdapter.notifyDataSetChanged()

        viewBinding.closeButton.setOnClickListener {
            finish()
        }
    }

    inner class GalleryPagerAdapter(private val context: Context) : PagerAdapter() {
        private val inflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return photos.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // A page is matched by the very view instantiateItem returned, so the item layout's
            // root must be a LinearLayout or no page matches.
            return view == (obj as? LinearLayout)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView =
                inflater.inflate(R.layout.item_gallery_picture, container, false)

            // The page must be attached to the container before it is returned, as PagerAdapter
            // expects.
            container.addView(itemView)

            val imageView = itemView.findViewById<SubsamplingScaleImageView>(R.id.image)

            // SubsamplingScaleImageView is not a plain ImageView, so the bitmap is handed over as
            // an ImageSource. Failed or cleared loads leave the view unchanged.
            val target = object : CustomViewTarget<SubsamplingScaleImageView, Bitmap>(imageView) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    imageView.setImage(ImageSource.bitmap(resource))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                }
            }

            Glide.with(context)
                .asBitmap()
                .load(photos[position])
                .into(target)

            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The view is removed and not reused, so returning to a page inflates it again and
            // reloads the image.
            container.removeView(obj as? LinearLayout)
        }
    }

    private fun photoAdapterDelegate() =
        adapterDelegateViewBinding<String, String, ItemBookingRoomPhotoBinding>(
            viewBinding = { inflater, root ->
                ItemBookingRoomPhotoBinding.inflate(inflater, root, false)
            }
        ) {
            binding.photoImage.setOnClickListener {
                // indexOf finds the first match, so a repeated URL always jumps to its first page.
                viewBinding.viewPager.currentItem = photos.indexOf(item)
            }

            bind {
                // Thumbnails are loaded at 72 dp rather than at full size.
                Glide.with(context)
                    .load(item)
                    .override(72.dp(context))
                    .into(binding.photoImage)

                // The tint is set on every bind, so recycled views that scroll into view match the
                // current page.
                binding.photoImage.markThumbnail(selected = adapterPosition == viewBinding.viewPager.currentItem)
            }
        }

    /** The selected thumbnail is shown clear, every other one dimmed. */
    private fun ImageView.markThumbnail(selected: Boolean) {
        if (selected) {
            clearColorFilter()
        } else {
            // SRC_OVER lays the color over the whole image.
            setColorFilter(thumbForegroundColor, PorterDuff.Mode.SRC_OVER)
        }
    }
}
