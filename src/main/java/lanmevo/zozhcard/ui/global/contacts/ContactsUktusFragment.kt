/*
 * Builds the contacts screen for the complex. Each tappable row first reports a click to
 * AppMetrics under one shared screen name, then acts in one of three ways: it navigates in-app
 * through the Cicerone Router, starts an email chooser or phone intent, or opens a URL. Router,
 * AppMetrics and Profile are injected lazily by Koin, so each is resolved on first use. Profile
 * supplies the document and payment links.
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
import lanmevo.zozhcard.databinding.FragmentContactsUktusBinding
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.ui.base.BaseFragment

class ContactsUktusFragment : BaseFragment(R.layout.fragment_contacts_uktus) {

    /**
     * The binding is tied to the fragment's view, so it is valid only after the view exists; the
     * listeners read it when a row is tapped, not when they are set.
     */
    private val viewBinding by viewBinding(FragmentContactsUktusBinding::bind)

    private val router by inject<Router>()
    private val metrics by inject<AppMetrics>()
    private val profile by inject<Profile>()

    companion object {
        // This one label goes to every screenOpened and buttonClicked call, so all events from
        // this screen group together.
        private const val SCREEN_NAME = "[Global] О комплексе"

        fun newInstance() = ContactsUktusFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a recreated view logs the screen again.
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
            // The recipient is read from the displayed label, so changing the layout text changes
            // where mail goes.
            startEmailChooser(requireActivity(), viewBinding.emailText.text.toString(), "")
        }

        viewBinding.adminPhoneItem.setOnClickListener {
            metrics.buttonClicked("Администратор комплекса", SCREEN_NAME)
            startActivity(createPhoneIntent(viewBinding.adminPhoneText.text.toString()))
        }

        viewBinding.organizeItem.setOnClickListener {
            metrics.buttonClicked("Организация мероприятий", SCREEN_NAME)
            startActivity(createPhoneIntent(viewBinding.organizePhoneText.text.toString()))
        }

        viewBinding.helpdeskItem.setOnClickListener {
            metrics.buttonClicked("Предложения, пожелания, претензии", SCREEN_NAME)
            startEmailChooser(requireActivity(),
                    "helpdesk@company.example",
                    createHelpDeskText(requireActivity(), profile))
        }

        viewBinding.rulesItem.setOnClickListener {
            metrics.buttonClicked("Правила", SCREEN_NAME)
            // Both document links pass through getGoogleDocsUrl before EventsScreen shows them,
            // while the payment link below is opened unchanged.
            router.navigateTo(Screens.EventsScreen(profile.rulesUrl.getGoogleDocsUrl(), "Правила"))
        }

        viewBinding.offerItem.setOnClickListener {
            metrics.buttonClicked("Оферта", SCREEN_NAME)
            router.navigateTo(Screens.EventsScreen(profile.offerUrl.getGoogleDocsUrl(), "Оферта"))
        }

        viewBinding.paymentMethodsItem.setOnClickListener {
            metrics.buttonClicked("Способы оплаты, возврата, доставки", SCREEN_NAME)
            // If no installed app handles this ACTION_VIEW intent, startActivity throws
            // ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(profile.paymentMethodsUrl)))
        }
    }

}
