/*
 * Adapts a list of accounts for an AdapterView. It reuses row views and keeps each
 * ZozhAccountViewHolder in the view's tag, so view lookups are skipped on reuse.
 */
package lanmevo.zozhcard.ui.global

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import lanmevo.zozhcard.R
import lanmevo.zozhcard.network.mappers.UserProfile

class ZozhAccountsAdapter(private val accounts: List<UserProfile.Account>) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val view = convertView ?: inflater.inflate(
            R.layout.item_payment_zozh_card,
            parent,
            false
        )

        // A reused view without a holder tag gets a fresh holder, which the tag assignment below
        // then stores.
        val holder = (convertView?.tag as? ZozhAccountViewHolder) ?: ZozhAccountViewHolder(view)

        holder.bind(getItem(position) as UserProfile.Account)
        view.tag = holder

        return view
    }

    override fun getItem(position: Int): Any {
        return accounts[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are simply positions in the accounts list.
        return position.toLong()
    }

    override fun getCount(): Int {
        return accounts.size
    }
}
