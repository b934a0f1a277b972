/*
 * Shows contact and document entries for the complex, and logs the screen opening and every tap to
 * metrics before acting on it. A tap either navigates inside the app through the router, opens a
 * mail chooser, dials through a phone intent, or opens a link in an external app. The address,
 * email and phone values are read from the text views on screen at tap time, while the rules,
 * offer and payment links come from the injected profile.
 */
package lanmevo.zozhcard.ui.global.contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.Router
import org.koin.android.ext.android.inject
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.R
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.databinding.FragmentContactsEzhBinding
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.ui.base.BaseFragment

class ContactsEzhFragment: BaseFragment(R.layout.fragment_contacts_ezh) {

    companion object {
        fun newInstance(): ContactsEzhFragment {
            return ContactsEzhFragment()
        }

        private const val SCREEN_NAME = "[Global] О комплексе"
    }

    /**
     * The binding is only usable while the view exists. The click handlers below read it when the
     * tap happens, which is within that window.
     */
    private val viewBinding: FragmentContactsEzhBinding by viewBinding(FragmentContactsEzhBinding::bind)

    private val router: Router by inject()
    private val metrics: AppMetrics by inject()
    private val profile: Profile by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        metrics.screenOpened(SCREEN_NAME)

        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        viewBinding.addressItem.setOnClickListener {
            metrics.buttonClicked("Адрес", SCREEN_NAME)
            router.navigateTo(Screens.RouteScreen())
        }
            
        viewBinding.emailItem.setOnClickListener {
            metrics.buttonClicked("E-mail", SCREEN_NAME)
            // The recipient is whatever the email text view shows at the moment of the tap, and an
            // empty string is passed as the last argument.
            startEmailChooser(requireActivity(), viewBinding.emailText.text.toString(), "")
        }

        viewBinding.phoneItem.setOnClickListener {
            metrics.buttonClicked("Единый телефон", SCREEN_NAME)
            startActivity(createPhoneIntent(viewBinding.phoneText.text.toString()))
        }

        viewBinding.adminPhoneItem.setOnClickListener {
            metrics.buttonClicked("Администратор гостиничных комплексов", SCREEN_NAME)
            startActivity(createPhoneIntent(viewBinding.adminPhoneText.text.toString()))
        }

        viewBinding.helpdeskItem.setOnClickListener {
            metrics.buttonClicked("Предложения, пожелания, претензии", SCREEN_NAME)
            // Unlike the email item, the recipient here is fixed, and a text built from the
            // profile is passed as the last argument.
            startEmailChooser(requireActivity(), "helpdesk@resort.example", createHelpDeskText(requireActivity(), profile))
        }

        viewBinding.rulesItem.setOnClickListener {
            metrics.buttonClicked("Правила", SCREEN_NAME)
            // The rules link goes through getGoogleDocsUrl and is shown inside the app. The
            // payment link below is instead handed unchanged to an external app.
            router.navigateTo(Screens.EventsScreen(getGoogleDocsUrl(profile.rulesUrl), "Правила"))
        }

        viewBinding.offerItem.setOnClickListener {
            metrics.buttonClicked("Оферта", SCREEN_NAME)
            router.navigateTo(Screens.EventsScreen(getGoogleDocsUrl(profile.offerUrl), "Оферта"))
        }

        viewBinding.paymentMethodsItem.setOnClickListener {
            metrics.buttonClicked("Способы оплаты, возврата, доставки", SCREEN_NAME)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(profile.paymentMethodsUrl)))
        }
    }

}
