/*
 * Describes every navigation destination the app's router can open, using the Cicerone library.
 * Each nested class implements either FragmentScreen, which builds a fragment through that
 * fragment's own newInstance, or ActivityScreen, which builds an Intent. Constructor arguments are
 * kept in private fields and only passed on when the router asks for the fragment or intent, so a
 * screen object stays an inert description until navigation runs. No createFragment here uses the
 * FragmentFactory it receives. The companion's MainScreen chooses the entry screen from the
 * profile's authorization state.
 */
package lanmevo.zozhcard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentFactory

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen

import java.io.File

import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.model.MerchantBuyType
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder
import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.network.mappers.Reservation
import lanmevo.zozhcard.ui.actions.action.ActionFragment
import lanmevo.zozhcard.ui.actions.history.GiftsHistoryFragment
import lanmevo.zozhcard.ui.actions.list.ActionsListFragment
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.booking.detail.BookingRoomDetailFragment
import lanmevo.zozhcard.ui.booking.order.BookingOrderFragment
import lanmevo.zozhcard.ui.booking.rooms.BookingRoomsFragment
import lanmevo.zozhcard.ui.certificates.main.CertificatesMainFragment
import lanmevo.zozhcard.ui.certificates.order.CertificateOrderFragment
import lanmevo.zozhcard.ui.ezhebus.EzhebusMainFragment
import lanmevo.zozhcard.ui.ezhebus.map.PointsMapFragment
import lanmevo.zozhcard.ui.ezhebus.order.TripOrderFragment
import lanmevo.zozhcard.ui.ezhebus.order_details.TripHistoryOrderDetailFragment
import lanmevo.zozhcard.ui.food.basket.BasketFragment
import lanmevo.zozhcard.ui.food.orderdetail.OrderDetailFragment
import lanmevo.zozhcard.ui.food.products.ProductsFragment
import lanmevo.zozhcard.ui.global.AboutFragment
import lanmevo.zozhcard.ui.global.ComplexMapActivity
import lanmevo.zozhcard.ui.global.EventsFragment
import lanmevo.zozhcard.ui.global.GalleryActivity
import lanmevo.zozhcard.ui.global.StartupScreen
import lanmevo.zozhcard.ui.global.buy_choice.BuyChoiceFragment
import lanmevo.zozhcard.ui.global.contacts.ContactsEzhFragment
import lanmevo.zozhcard.ui.global.contacts.ContactsUktusFragment
import lanmevo.zozhcard.ui.global.feedback.FeedbackFragment
import lanmevo.zozhcard.ui.global.markdown.MarkdownFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.global.merchant.MerchantFragment
import lanmevo.zozhcard.ui.global.route.RouteFragment
import lanmevo.zozhcard.ui.global.settings.SettingsFragment
import lanmevo.zozhcard.ui.global.webcameras.WebCamerasFragment
import lanmevo.zozhcard.ui.instructors.list.InstructorsListFragment
import lanmevo.zozhcard.ui.instructors.order.InstructorOrderFragment
import lanmevo.zozhcard.ui.instructors.search.SearchFragment
import lanmevo.zozhcard.ui.user.account.AccountsFragment
import lanmevo.zozhcard.ui.user.auth.AuthFragment
import lanmevo.zozhcard.ui.user.cards.CardsFragment
import lanmevo.zozhcard.ui.user.changepassword.ChangePasswordFragment
import lanmevo.zozhcard.ui.user.charge.ChargeFragment
import lanmevo.zozhcard.ui.user.editprofile.EditProfileFragment
import lanmevo.zozhcard.ui.user.history.HistoryFragment
import lanmevo.zozhcard.ui.user.pushes.PushesHistoryFragment
import lanmevo.zozhcard.ui.user.register.RegisterFragment
import lanmevo.zozhcard.ui.user.restorepassword.RestorePasswordFragment
import lanmevo.zozhcard.ui.user.services.ServicesFragment

/**
 * Holds no state and serves only as a namespace. The nested classes are not inner, so they need no
 * Screens instance and are created directly, for example Screens.AboutScreen().
 */
class Screens {

    class AboutScreen : FragmentScreen {
        /**
         * Every class returns a fixed key, so two instances of one screen with different arguments
         * share the same key. Cicerone uses the key to name the destination, for example when a
         * back-to command searches the stack, so keys should stay distinct per destination.
         */
        override val screenKey: String get() = "AboutScreen"
        override fun createFragment(factory: FragmentFactory) = AboutFragment.newInstance()
    }

    class AccountsScreen : FragmentScreen {
        override val screenKey: String get() = "AccountsScreen"
        override fun createFragment(factory: FragmentFactory) = AccountsFragment.newInstance()
    }

    /**
     * The article object is handed to the fragment as it is; whatever the fragment needs to store
     * it in its arguments is up to ActionFragment.newInstance.
     */
    class ActionScreen(private val action: CustomContent.Article) : FragmentScreen {
        override val screenKey: String get() = "ActionScreen"
        override fun createFragment(factory: FragmentFactory) = ActionFragment.newInstance(action)
    }

    class ActionsListScreen : FragmentScreen {
        override val screenKey: String get() = "ActionsListScreen"
        override fun createFragment(factory: FragmentFactory) = ActionsListFragment.newInstance()
    }

    /**
     * Nullable: MainScreen below opens this screen with null, while other callers may pass a
     * StartupScreen that AuthFragment receives unchanged.
     */
    class AuthScreen(private val startupScreen: StartupScreen?) : FragmentScreen {
        override val screenKey: String get() = "AuthScreen"
        override fun createFragment(factory: FragmentFactory) = AuthFragment.newInstance(startupScreen)
    }

    /**
     * Takes both the reservation and the particular price chosen from it, since one reservation
     * can carry several Reservation.Price values.
     */
    class BookingOrderScreen(private val reservation: Reservation, private val price: Reservation.Price) : FragmentScreen {
        override val screenKey: String get() = "BookingOrderScreen"
        override fun createFragment(factory: FragmentFactory) = BookingOrderFragment.newInstance(reservation, price)
    }

    class BookingRoomDetailScreen(private val selectedReservation: Reservation) : FragmentScreen {
        override val screenKey: String get() = "BookingRoomDetailScreen"
        override fun createFragment(factory: FragmentFactory) = BookingRoomDetailFragment.newInstance(selectedReservation)
    }

    class BookingRoomsScreen : FragmentScreen {
        override val screenKey: String get() = "BookingRoomsScreen"
        override fun createFragment(factory: FragmentFactory) = BookingRoomsFragment.newInstance()
    }

    /**
     * The link goes through Uri.parse with no scheme check or normalization, so the app that opens
     * is whichever one handles that URI's scheme, not necessarily a browser.
     */
    class Browser(private val link: String) : ActivityScreen {
        override val screenKey: String get() = "Browser"
        override fun createIntent(context: Context) = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    }

    class BuyChoiceScreen(private val buyType: BuyType, private val buySettings: BuySettings) : FragmentScreen {
        override val screenKey: String get() = "BuyChoiceScreen"
        override fun createFragment(factory: FragmentFactory) = BuyChoiceFragment.newInstance(buyType, buySettings)
    }

    class CardsScreen : FragmentScreen {
        override val screenKey: String get() = "CardsScreen"
        override fun createFragment(factory: FragmentFactory) = CardsFragment.newInstance()
    }

    class CertificateOrderScreen : FragmentScreen {
        override val screenKey: String get() = "CertificateOrderScreen"
        override fun createFragment(factory: FragmentFactory) = CertificateOrderFragment.newInstance()
    }

    class CertificatesMainScreen : FragmentScreen {
        override val screenKey: String get() = "CertificatesMainScreen"
        override fun createFragment(factory: FragmentFactory) = CertificatesMainFragment.newInstance()
    }

    class ChangePasswordScreen : FragmentScreen {
        override val screenKey: String get() = "ChangePasswordScreen"
        override fun createFragment(factory: FragmentFactory) = ChangePasswordFragment.newInstance()
    }

    class ChargeScreen : FragmentScreen {
        override val screenKey: String get() = "ChargeScreen"
        override fun createFragment(factory: FragmentFactory) = ChargeFragment.newInstance()
    }

    class ComplexMapScreen : ActivityScreen {
        override val screenKey: String get() = "ComplexMapScreen"
        /**
         * An explicit intent with no extras; ComplexMapActivity starts from its own defaults.
         */
        override fun createIntent(context: Context) = Intent(context, ComplexMapActivity::class.java)
    }

    class ContactsScreen(private val glk: GLK) : FragmentScreen {
        override val screenKey: String get() = "ContactsScreen"
        /**
         * The when is exhaustive over GLK without an else branch, so adding a GLK constant breaks
         * compilation here until it is mapped to a contacts fragment.
         */
        override fun createFragment(factory: FragmentFactory): BaseFragment = when (glk) {
            GLK.UKTUS -> ContactsUktusFragment.newInstance()
            GLK.EZH -> ContactsEzhFragment.newInstance()
            // UNKNOWN has no contacts page; opening this screen with it throws when the router
            // builds the fragment, not when the screen object is created.
            GLK.UNKNOWN -> throw IllegalArgumentException()
        }
    }

    class Dialer(private val phone: String): ActivityScreen {
        override val screenKey: String get() = "Dialer"
        /**
         * ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
         * so no call permission is involved.
         */
        override fun createIntent(context: Context) = Intent(Intent.ACTION_DIAL).apply {
            // No tel: scheme is added here, so the caller must pass a complete URI such as a tel:
            // number; a bare number parses to a URI without a scheme.
            data = Uri.parse(phone)
        }
    }

    class EditProfileScreen : FragmentScreen {
        override val screenKey: String get() = "EditProfileScreen"
        override fun createFragment(factory: FragmentFactory) = EditProfileFragment.newInstance()
    }

    /**
     * The URL and title go to EventsFragment unchanged; this screen does not check that the URL is
     * well formed.
     */
    class EventsScreen(private val targetUrl: String, private val title: String) : FragmentScreen {
        override val screenKey: String get() = "EventsScreen"
        override fun createFragment(factory: FragmentFactory) = EventsFragment.newInstance(targetUrl, title)
    }

    class EzhebusMainScreen : FragmentScreen {
        override val screenKey: String get() = "EzhebusMainScreen"
        override fun createFragment(factory: FragmentFactory) = EzhebusMainFragment.newInstance()
    }

    /**
     * The whole list of route points is passed to the map fragment; an empty list is passed
     * through as is.
     */
    class EzhebusPointsMapScreen(private val routePoints: List<BusTrip.Route.Point>) : FragmentScreen {
        override val screenKey: String get() = "EzhebusPointsMapScreen"
        override fun createFragment(factory: FragmentFactory) = PointsMapFragment.newInstance(routePoints)
    }

    class EzhebusTripHistoryOrderDetailScreen(private val order: BusTripHistoryOrder) : FragmentScreen {
        override val screenKey: String get() = "EzhebusTripHistoryOrderDetailScreen"
        override fun createFragment(factory: FragmentFactory) = TripHistoryOrderDetailFragment.newInstance(order)
    }

    class EzhebusTripOrderScreen(private val selectedTrip: BusTrip) : FragmentScreen {
        override val screenKey: String get() = "EzhebusTripOrderScreen"
        override fun createFragment(factory: FragmentFactory) = TripOrderFragment.newInstance(selectedTrip)
    }

    class FeedbackScreen : FragmentScreen {
        override val screenKey: String get() = "FeedbackScreen"
        override fun createFragment(factory: FragmentFactory) = FeedbackFragment.newInstance()
    }

    class FoodBasketScreen : FragmentScreen {
        override val screenKey: String get() = "FoodBasketScreen"
        override fun createFragment(factory: FragmentFactory) = BasketFragment.newInstance()
    }

    class FoodOrderDetailScreen(private val order: FoodHistoryOrder) : FragmentScreen {
        override val screenKey: String get() = "FoodOrderDetailScreen"
        override fun createFragment(factory: FragmentFactory) = OrderDetailFragment.newInstance(order)
    }

    /**
     * The flag is only forwarded; how the products screen behaves after a purchase is decided in
     * ProductsFragment.
     */
    class FoodProductsScreen(private val afterBuy: Boolean) : FragmentScreen {
        override val screenKey: String get() = "FoodProductsScreen"
        override fun createFragment(factory: FragmentFactory) = ProductsFragment.newInstance(afterBuy)
    }

    class GalleryScreen(private val photos: List<String>) : ActivityScreen {
        override val screenKey: String get() = "GalleryScreen"
        override fun createIntent(context: Context): Intent = Intent(context, GalleryActivity::class.java).apply {
            // putStringArrayListExtra requires an ArrayList, so the list is copied into one.
            // GalleryActivity must read the same "photos" key to get it back.
            putStringArrayListExtra("photos", ArrayList(photos))
        }
    }

    class GiftsHistoryScreen : FragmentScreen {
        override val screenKey: String get() = "GiftsHistoryScreen"
        override fun createFragment(factory: FragmentFactory) = GiftsHistoryFragment.newInstance()
    }

    /**
     * Restarts the app's main activity for the chosen GLK rather than adding a fragment to the
     * current stack.
     */
    class GlkScreen(private val glk: GLK) : ActivityScreen {
        override val screenKey: String get() = "GlkScreen"
        override fun createIntent(context: Context): Intent = Intent(context, MasterActivity::class.java).apply {
            // putExtra is chosen by the type of glk.id; GlkStartupScreen stores the same key
            // through putInt, so both screens write an Int under "glk_id".
            putExtra("glk_id", glk.id)
            // NEW_TASK together with CLEAR_TASK finishes every activity in the current task and
            // makes MasterActivity its new root, so Back cannot return to the screens that were
            // open before.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    class HistoryScreen : FragmentScreen {
        override val screenKey: String get() = "HistoryScreen"
        override fun createFragment(factory: FragmentFactory) = HistoryFragment.newInstance()
    }

    /**
     * The time value is forwarded untouched to InstructorOrderFragment, which decides how to read
     * it.
     */
    class InstructorOrderScreen(private val instructor: Instructor, private val time: Long) : FragmentScreen {
        override val screenKey: String get() = "InstructorOrderScreen"
        override fun createFragment(factory: FragmentFactory)  = InstructorOrderFragment.newInstance(instructor, time)
    }

    class InstructorsListScreen : FragmentScreen {
        override val screenKey: String get() = "InstructorsListScreen"
        override fun createFragment(factory: FragmentFactory) = InstructorsListFragment.newInstance()
    }

    class InstructorsSearchScreen : FragmentScreen {
        override val screenKey: String get() = "InstructorsSearchScreen"
        override fun createFragment(factory: FragmentFactory) = SearchFragment.newInstance()
    }
    
    /**
     * The markdown is passed as raw text; MarkdownFragment does the rendering.
     */
    class MarkdownScreen(private val title: String, private val markdownText: String) : FragmentScreen {
        override val screenKey: String get() = "MarkdownScreen"
        override fun createFragment(factory: FragmentFactory) = MarkdownFragment.newInstance(title, markdownText)
    }

    /**
     * Pairs the merchant purchase type with the order URL to be shown; both are forwarded
     * unchanged.
     */
    class MerchantScreen(private val buyType: MerchantBuyType, private val orderUrl: OrderUrl) : FragmentScreen {
        override val screenKey: String get() = "MerchantScreen"
        override fun createFragment(factory: FragmentFactory) = MerchantFragment.newInstance(buyType, orderUrl)
    }

    class NavigationAppScreen(private val latitude: Double, private val longitude: Double) : ActivityScreen {
        override val screenKey: String get() = "NavigationAppScreen"
        override fun createIntent(context: Context): Intent {
            // Kotlin templates use Double.toString, which always writes a dot decimal separator
            // whatever the locale. Values whose magnitude is below 0.001 switch to exponent form,
            // for example 0.0005 becomes 5.0E-4, giving geo:5.0E-4,… rather than plain decimals.
            val uri = Uri.parse("geo:$latitude,$longitude")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Wrapping the intent in a chooser makes the user pick a navigation app on every call,
            // even when a default handler for geo URIs is set.
            return Intent.createChooser(intent, "Выберите приложение для навигации")
        }
    }

    class PushesHistoryScreen : FragmentScreen {
        override val screenKey: String get() = "PushesHistoryScreen"
        override fun createFragment(factory: FragmentFactory) = PushesHistoryFragment.newInstance()
    }

    class RegisterScreen : FragmentScreen {
        override val screenKey: String get() = "RegisterScreen"
        override fun createFragment(factory: FragmentFactory) = RegisterFragment.newInstance()
    }

    class RestorePasswordScreen : FragmentScreen {
        override val screenKey: String get() = "RestorePasswordScreen"
        override fun createFragment(factory: FragmentFactory) = RestorePasswordFragment.newInstance()
    }

    class RouteScreen : FragmentScreen {
        override val screenKey: String get() = "RouteScreen"
        override fun createFragment(factory: FragmentFactory) = RouteFragment.newInstance()
    }

    class ServicesScreen : FragmentScreen {
        override val screenKey: String get() = "ServicesScreen"
        override fun createFragment(factory: FragmentFactory) = ServicesFragment.newInstance()
    }

    class SettingsScreen : FragmentScreen {
        override val screenKey: String get() = "SettingsScreen"
        override fun createFragment(factory: FragmentFactory) = SettingsFragment.newInstance()
    }

    /**
     * Shares a local file by giving other apps a content URI instead of a file path.
     */
    class ShareImage(private val file: File) : ActivityScreen {
        override val screenKey: String get() = "ShareImage"
        override fun createIntent(context: Context): Intent {
            // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
            // exactly this authority is declared in the manifest and the file lies under one of
            // its configured paths.
            val uri = FileProvider.getUriForFile(context, "lanmevo.zozhcard.share", file)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // Without this grant the receiving app cannot open the content URI, because the
            // provider is not exported.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The type comes from the provider, and FileProvider derives it from the file
            // extension, so a file without a known image extension is shared with a generic type.
            shareIntent.setDataAndType(uri, context.contentResolver.getType(uri))
            // ACTION_SEND receivers read the shared content from EXTRA_STREAM, so the URI is
            // placed here as well as in the intent's data.
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // The user must pick a target app each time; the chooser title is shown to them as is.
            val chooserIntent = Intent.createChooser(shareIntent, "Выберите приложение")
            return chooserIntent
        }
    }

    /**
     * Does the same as GlkScreen but also tells MasterActivity which screen to open first.
     */
    class GlkStartupScreen(private val glk: GLK, private val startupScreen: StartupScreen) : ActivityScreen {
        /**
         * Shares the key "GlkScreen" with GlkScreen, so anything that matches screens by key
         * cannot tell these two apart.
         */
        override val screenKey: String get() = "GlkScreen"
        override fun createIntent(context: Context): Intent = Intent(context, MasterActivity::class.java).apply {
            // Both values are written into one Bundle that is then merged into the intent's
            // extras. The receiver reads glk_id as an Int and startup_screen as the
            // StartupScreen's string form.
            putExtras(Bundle().apply {
                putInt("glk_id", glk.id)
                putString("startup_screen", startupScreen.string)
            })
            // Same task-clearing flags as GlkScreen, so this also replaces the whole existing
            // activity stack.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    class WebCamsScreen : FragmentScreen {
        override val screenKey: String get() = "WebCamsScreen"
        override fun createFragment(factory: FragmentFactory) = WebCamerasFragment.newInstance()
    }

    companion object {
        /**
         * Chooses the entry screen: a profile that is already authorized, or can be authorized
         * automatically, goes straight to AccountsScreen; any other profile gets the login screen
         * with no startup screen attached.
         */
        fun MainScreen(profile: Profile): Screen {
            return if (profile.isAuthorizedOrCanAutoAuthorized()) AccountsScreen()
            else AuthScreen(null)
        }
    }
}
