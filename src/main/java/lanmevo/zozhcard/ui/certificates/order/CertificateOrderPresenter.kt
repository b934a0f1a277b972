/*
 * Drives the certificate order form. When the view first attaches, it fills the fields from values
 * saved in CertificatesInteractor, falling back to the current account and profile. On a buy click
 * it validates the input and stops at the first error it finds. If the input is valid, it writes
 * the sender and recipient data back into the interactor and opens the buy choice screen with the
 * amount in hundredths. The interactor's fields carry the form's data between visits, so what
 * onBuyClick stores is what the next onFirstViewAttach shows.
 */
package lanmevo.zozhcard.ui.certificates.order

import android.util.Patterns
import com.github.terrakok.cicerone.Router
import moxy.InjectViewState
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.getFullName
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.model.CertificatesInteractor
import lanmevo.zozhcard.ui.base.BasePresenter

@InjectViewState
class CertificateOrderPresenter(
    private val profile: Profile,
    private val certificatesInteractor: CertificatesInteractor,
    private val router: Router,
    private val metrics: AppMetrics
) : BasePresenter<CertificateOrderView>() {

    /**
     * Each sender field takes the first of three values: the saved interactor value if it is not
     * blank, then the account's value, then "". The phone has an extra fallback to profile.phone
     * before "". Recipient fields and the congratulation text come only from the interactor and
     * are used even when blank.
     */
    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
        viewState.setText(
            senderEmail = certificatesInteractor.senderEmail?.takeIfNotBlank() ?: profile.currentAccount?.email ?: "",
            senderPhone = certificatesInteractor.senderPhone?.takeIfNotBlank() ?: profile.currentAccount?.phone?.takeIfNotBlank() ?: profile.phone ?: "",
            senderName = certificatesInteractor.senderName?.takeIfNotBlank() ?: profile.currentAccount?.getFullName() ?: "",
            recipientEmail = certificatesInteractor.recipientEmail ?: "",
            recipientPhone = certificatesInteractor.recipientPhone ?: "",
            recipientName = certificatesInteractor.recipientName ?: "",
            congratulationText = certificatesInteractor.congratulationText ?: ""
        )
    }

    fun onBuyForSelfSelected() {
        metrics.buttonClicked("Покупка для себя", SCREEN_NAME)
        viewState.showBuyForSelfLayout()
    }

    fun onBuyForGiftSelected() {
        metrics.buttonClicked("Покупка в подарок", SCREEN_NAME)
        viewState.showBuyForGiftLayout()
    }

    /**
     * A null sum (an empty field) shows zero; otherwise the sum is multiplied by 100 for both
     * arguments, so 750 gives 75000 and 75000.
     */
    fun onTextChanged(sum: Int?) {
        if(sum == null) {
            viewState.updateSumText(0, 0)
        } else {
            viewState.updateSumText(sum * 100, sum * 100)
        }
    }

    fun onBuyClick(
        isForGift: Boolean,
        senderEmail: String,
        senderPhone: String,
        senderName: String,
        recipientEmail: String,
        recipientPhone: String,
        recipientName: String,
        congratulationText: String,
        sum: Int
    ) {
        // Clearing earlier errors first means only the error from this attempt's first failed
        // check is visible.
        viewState.hideErrors()

        metrics.actionInvoked("Валидация данных клиента", SCREEN_NAME)

        if(validateForm(isForGift, senderEmail, senderPhone, senderName, recipientEmail, recipientPhone, recipientName, sum).not()) {
            return
        }

        metrics.buttonClicked("К оплате", SCREEN_NAME, mapOf("Сумма" to sum.toPrice()))

        // A gift keeps the recipient data as entered and saves optional sender fields as null when
        // blank. When buying for oneself, the buyer's own data goes into the recipient fields and
        // the sender fields are cleared to null, so the next visit prefills them from the account
        // again.
        if(isForGift) {
            certificatesInteractor.recipientEmail = recipientEmail
            certificatesInteractor.recipientPhone = recipientPhone
            certificatesInteractor.recipientName = recipientName

            certificatesInteractor.senderEmail = senderEmail.takeIfNotBlank()
            certificatesInteractor.senderPhone = senderPhone
                .takeIfNotBlank()
                ?.takeIf { it != "+7 (" } // "+7 (" — пустая маска телефона
            certificatesInteractor.senderName = senderName.takeIfNotBlank()

            certificatesInteractor.congratulationText = congratulationText.takeIfNotBlank()
        } else {
            certificatesInteractor.recipientEmail = senderEmail
            certificatesInteractor.recipientPhone = senderPhone
            certificatesInteractor.recipientName = senderName

            certificatesInteractor.senderEmail = null
            certificatesInteractor.senderPhone = null
            certificatesInteractor.senderName = null
            certificatesInteractor.congratulationText = null
        }

        // The amount is converted the same way as in onTextChanged, so a sum of 500 gives 50000;
        // senderEmail is passed even for a gift, where it may be blank.
        val buySettings = BuySettings(sum * 100, false, false, false, senderEmail)
        router.navigateTo(Screens.BuyChoiceScreen(BuyType.Certificate, buySettings))
    }

    /**
     * Checks run in this order: recipient fields (gift only), then the format of any sender email
     * or phone that was filled in, then the sender fields required for a self purchase, then the
     * sum. Only the first failure is reported, and it returns false.
     */
    private fun validateForm(
        isForGift: Boolean,
        senderEmail: String,
        senderPhone: String,
        senderName: String,
        recipientEmail: String,
        recipientPhone: String,
        recipientName: String,
        sum: Int
    ): Boolean {

        if(isForGift) {
            if(recipientEmail.isBlank()) {
                viewState.showRecipientEmailError("Укажите e-mail получателя")
                return false
            }

            if(Patterns.EMAIL_ADDRESS.matcher(recipientEmail).matches().not()) {
                viewState.showRecipientEmailError("Укажите корректный e-mail получателя")
                return false
            }

            if(recipientPhone.isBlank()) {
                viewState.showRecipientPhoneError("Укажите телефон получателя")
                return false
            }

            if(Patterns.PHONE.matcher(recipientPhone).matches().not()) {
                viewState.showRecipientPhoneError("Укажите корректный телефон получателя")
                return false
            }

            if(recipientName.isBlank()) {
                viewState.showRecipientNameError("Укажите имя получателя")
                return false
            }
        }

        if(senderEmail.isNotBlank()) {
            if(Patterns.EMAIL_ADDRESS.matcher(senderEmail).matches().not()) {
                viewState.showSenderEmailError(isForGift, "Укажите свой e-mail корректно")
                return false
            }
        }

        // A phone equal to the bare mask "+7 (" counts as empty, so its format is not checked.
        if(senderPhone.isNotBlank() && senderPhone != "+7 (") {
            if(Patterns.PHONE.matcher(senderPhone).matches().not()) {
                viewState.showSenderPhoneError(isForGift, "Укажите свой телефон корректно")
                return false
            }
        }

        // The sender's email, phone and name are required only when buying for oneself; for a gift
        // they stay optional.
        if(isForGift.not() && senderEmail.isBlank()) {
            viewState.showSenderEmailError(false, "Укажите свой e-mail")
            return false
        }

        if(isForGift.not() && (senderPhone.isBlank() || senderPhone == "+7 (")) {
            viewState.showSenderPhoneError(false, "Укажите свой телефон")
            return false
        }

        if(isForGift.not() && senderName.isBlank()) {
            viewState.showSenderNameError(false, "Укажите своё имя")
            return false
        }

        // The sum checks order the messages: 0 asks for a value, a negative value is reported as
        // invalid, and 1 to 499 (for example 300) fails the 500 minimum.
        if(sum == 0) {
            viewState.showSumError("Укажите номинал сертификата")
            return false
        }

        if(sum < 0) {
            viewState.showSumError("Некорректный номинал сертификата")
            return false
        }

        if(sum < 500) {
            viewState.showSumError("Минимальная допустимая сумма 500 ₽")
            return false
        }

        return true
    }

    companion object {
        /**
         * Every metrics call on this screen sends this label.
         */
        private const val SCREEN_NAME = "[Certificates] Оформление сертификата"
    }
}
