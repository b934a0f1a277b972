/*
 * Fills one account row with a card label built from the account's first skipasses entry. The
 * balance text is always hidden.
 */
package lanmevo.zozhcard.ui.global

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import kotlin.collections.firstOrNull
import lanmevo.zozhcard.R
import lanmevo.zozhcard.network.mappers.UserProfile

class ZozhAccountViewHolder(view: View) {

    private val cardNameText: TextView = view.findViewById(R.id.cardNameText)
    private val cardBalanceText: TextView = view.findViewById(R.id.cardBalanceText)

    fun bind(account: UserProfile.Account) {
        cardNameText.text = "Карта ЗОЖ № ${account.skipasses.firstOrNull()}"
        cardBalanceText.isVisible = false
    }
}
