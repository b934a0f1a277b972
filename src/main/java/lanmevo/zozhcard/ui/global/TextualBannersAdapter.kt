/*
 * Shows text banners in a RecyclerView, inflating item_textual_banner for each row and forwarding
 * info icon taps to onInfoClick. With more than one banner it reports an effectively endless item
 * count. Adapter positions then run far past the list size and are resolved through item().
 */
package lanmevo.zozhcard.ui.global

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import lanmevo.zozhcard.R
import lanmevo.zozhcard.network.mappers.CustomContent

class TextualBannersAdapter(
    private val banners: List<CustomContent.TextualBanner>,
    private val onInfoClick: (CustomContent.TextualBanner) -> Unit,
) : RecyclerView.Adapter<TextualBannersAdapter.BannersViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannersViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_textual_banner, parent, false)
        return BannersViewHolder(view)
    }

    override fun getItemCount(): Int {
        // For example, zero banners give 0, one gives 1, and two or more give Int.MAX_VALUE.
        return if (banners.size > 1) Int.MAX_VALUE else banners.size
    }

    override fun onBindViewHolder(holder: BannersViewHolder, position: Int) {
        val item = banners.item(position)
        holder.shortTextView.text = item.shortText
        // The icon is hidden when detailedText is blank, so there is nothing to tap for an empty
        // description.
        holder.infoIcon.isVisible = item.detailedText.isNotBlank()
        holder.infoIcon.setOnClickListener { onInfoClick(item) }
    }

    class BannersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shortTextView: TextView = view.findViewById(R.id.shortText)
        val infoIcon: ImageView = view.findViewById(R.id.infoIcon)
    }
}
