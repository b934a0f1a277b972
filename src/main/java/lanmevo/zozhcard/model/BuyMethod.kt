/*
 * Payment choice: a bank card with an optional ofd recipient email, or a ZozhCard account with a
 * bonus amount.
 */
package lanmevo.zozhcard.model

import lanmevo.zozhcard.network.mappers.UserProfile

sealed class BuyMethod {
    class BankCard(val ofdRecipientEmail: String?) : BuyMethod()
    class ZozhCard(val account: UserProfile.Account, val bonus: Int) : BuyMethod()
}
