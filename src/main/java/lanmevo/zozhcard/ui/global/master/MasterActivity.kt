/*
 * Hosts the single-activity shell: a side drawer, a bottom tab bar and one fragment container,
 * driven by Cicerone routing and a Moxy MasterPresenter. Drawer items, toolbar items and tab taps
 * are forwarded to presenter methods, and the presenter answers through the MasterView callbacks.
 * Those callbacks toggle the content, progress and error views and rebuild the tab bar from a
 * ServicesState. The inner Navigator runs router commands on the container only while the activity
 * is resumed, and it keeps the highlighted tab in step with the screen being opened. Activity
 * results and NFC or notification intents go to the current fragment or to the presenter.
 */
package lanmevo.zozhcard.ui.global.master

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import java.util.concurrent.atomic.AtomicBoolean
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.R
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.databinding.ActivityMasterBinding
import lanmevo.zozhcard.glkModule
import lanmevo.zozhcard.extensions.getGlkById
import lanmevo.zozhcard.extensions.getGlkByMountainId
import lanmevo.zozhcard.extensions.getStartupScreen
import lanmevo.zozhcard.extensions.toHexString
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.network.mappers.ServicesState
import lanmevo.zozhcard.ui.LocationSettingsHandler
import lanmevo.zozhcard.ui.NfcReceiver
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.booking.rooms.BookingRoomsFragment
import lanmevo.zozhcard.ui.certificates.main.CertificatesMainFragment
import lanmevo.zozhcard.ui.ezhebus.EzhebusMainFragment
import lanmevo.zozhcard.ui.food.products.ProductsFragment
import lanmevo.zozhcard.ui.global.StartupScreen
import lanmevo.zozhcard.ui.instructors.search.SearchFragment
import lanmevo.zozhcard.ui.user.account.AccountsFragment
import lanmevo.zozhcard.ui.user.auth.AuthFragment

class MasterActivity : MvpAppCompatActivity(),
                       MasterView,
                       NavigationView.OnNavigationItemSelectedListener,
                       BottomNavigationView.OnNavigationItemSelectedListener,
                       ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * onActivityResult matches these codes to choose which LocationSettingsHandler callback to
     * run; any other code goes to the superclass.
     */
    companion object {
        const val PLAY_SERVICES_REQUEST_CODE = 1111
        const val LOCATION_PERMISSION_REQUEST = 1112
        const val CHECK_SETTINGS_REQUEST_CODE = 1113
        const val BATTERY_SAVING_REQUEST_CODE = 1114
        const val BATTERY_OPTIMIZATION_REQUEST_CODE = 1115

        /**
         * Scans every position and selects the tab whose item equals the given one; if the item is
         * not in the bar, for a disabled service, nothing changes. Passing false to setCurrentItem
         * keeps OnTabSelectedListener from firing, so highlighting a tab for a screen that is
         * already opening does not call the presenter again.
         */
        private fun AHBottomNavigation.selectItem(item: AHBottomNavigationItem) {
            for (i in 0 until itemsCount) {
                if (getItem(i) == item) {
                    setCurrentItem(i, false)
                }
            }
        }
    }

    /**
     * Binds against the layout set by setContentView in onCreate, so it is read only after that
     * call; DrawerToggle is built afterwards for this reason.
     */
    private val viewBinding by viewBinding(ActivityMasterBinding::bind)

    /**
     * Last height of fragmentPlace measured while the keyboard was closed; null until the first
     * layout pass.
     */
    private var contentHeight: Int? = null

    /**
     * Filled in by the generated presenter binder, from the instance returned by providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: MasterPresenter

    private val profile by inject<Profile>()

    private val router by inject<Router>()

    private val navigatorHolder by inject<NavigatorHolder>()

    private var servicesState: ServicesState? = null
    /**
     * Written by the keyboard visibility listener and read by the global layout listener in
     * onCreate.
     */
    private val isKeyboardOpened = AtomicBoolean(false)

    /**
     * One instance, attached to navigatorHolder in onResumeFragments and detached in onPause.
     */
    private val navigator = Navigator()

    /**
     * selectItem and onTabSelected compare items with ==, so these same instances must be the ones
     * updateMenuItems adds to the bar.
     */
    private val mainItem = AHBottomNavigationItem("\u0413\u043b\u0430\u0432\u043d\u0430\u044f", R.drawable.icon_main)
    private val instructorsItem = AHBottomNavigationItem("\u0418\u043d\u0441\u0442\u0440\u0443\u043a\u0442\u043e\u0440\u044b", R.drawable.icon_instructors)
    private val hotelsItem = AHBottomNavigationItem("\u0416\u0438\u043b\u044c\u0435", R.drawable.icon_hotels)
    private val certificatesItem = AHBottomNavigationItem("\u0421\u0435\u0440\u0442\u0438\u0444\u0438\u043a\u0442\u044b", R.drawable.ic_certificate)
    private val foodItem = AHBottomNavigationItem("\u0415\u0434\u0430", R.drawable.icon_food)
    private val ezhebusItem = AHBottomNavigationItem("\u0415\u0436\u0435\u0431\u0430\u0441", R.drawable.icon_ezhebus)

    /**
     * Hides the soft keyboard each time the drawer finishes opening or closing.
     */
    private inner class DrawerToggle : ActionBarDrawerToggle(
        this@MasterActivity,
        this@MasterActivity.viewBinding.drawerLayout,
        R.string.drawer_open,
        R.string.drawer_close
    ) {

        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            hideKeyboard()
        }

        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)
            hideKeyboard()
        }
    }

    private inner class Navigator : AppNavigator(this@MasterActivity, R.id.fragmentPlace) {
        /**
         * After each batch of router commands, the options menu is rebuilt and any open keyboard
         * is dismissed.
         */
        override fun applyCommands(commands: Array<out Command>) {
            super.applyCommands(commands)
            invalidateOptionsMenu()
            hideKeyboard()
        }

        /**
         * A Back with an empty fragment back stack resets the root to MainScreen unless
         * AuthFragment or AccountsFragment is showing; only those two get the default Back
         * handling. Example: Back on a root SearchFragment leads to newRootScreen(MainScreen).
         */
        override fun applyCommand(command: Command) {
            if (command is Back && supportFragmentManager.backStackEntryCount <= 0) {
                if (currentFragment !is AuthFragment && currentFragment !is AccountsFragment) {
                    router.newRootScreen(Screens.MainScreen(profile))
                } else {
                    super.applyCommand(command)
                }
            } else {
                super.applyCommand(command)
            }
        }

        /**
         * Highlights the matching tab before the fragment transaction is committed; screens with
         * no tab leave the current selection as it is.
         */
        override fun commitNewFragmentScreen(screen: FragmentScreen, addToBackStack: Boolean) {
            this@MasterActivity.viewBinding.contentMaster.apply {
                when (screen) {
                    is Screens.AuthScreen, is Screens.AccountsScreen -> {
                        bottomNavigationView.selectItem(mainItem)
                    }
                    is Screens.InstructorsSearchScreen -> bottomNavigationView.selectItem(instructorsItem)
                    is Screens.BookingRoomsScreen -> bottomNavigationView.selectItem(hotelsItem)
                    is Screens.FoodProductsScreen -> bottomNavigationView.selectItem(foodItem)
                    is Screens.EzhebusMainScreen -> bottomNavigationView.selectItem(ezhebusItem)
                    is Screens.CertificatesMainScreen, is Screens.CertificateOrderScreen -> bottomNavigationView.selectItem(certificatesItem)
                }

                super.commitNewFragmentScreen(screen, addToBackStack)
            }
        }
    }

    @ProvidePresenter
    fun providePresenter(): MasterPresenter {
        return get { parametersOf(getStartupScreen(intent)) }
    }

    /**
     * The listener returns !wasSelected, so re-tapping the selected tab returns false.
     */
    private inner class NavigationListener : AHBottomNavigation.OnTabSelectedListener {

        /**
         * Each branch returns at once, without calling the presenter, when the container already
         * shows that tab's screen; the main tab also counts AuthFragment and AccountsFragment as
         * its screen. Example: tapping Food while ProductsFragment is shown returns !wasSelected
         * directly, while tapping it over SearchFragment calls onFoodClick and then returns
         * !wasSelected.
         */
        override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
            viewBinding.contentMaster.bottomNavigationView.getItem(position).run {
                when (this) {
                    mainItem -> {
                        currentFragment.let {
                            if (it is AccountsFragment || it is AuthFragment)
                                return !wasSelected
                            else
                                presenter.onProfileClick()
                        }
                    }
                    instructorsItem -> {
                        currentFragment.let {
                            if (it is SearchFragment)
                                return !wasSelected
                            else
                                presenter.onInstructorsClick()
                        }
                    }
                    hotelsItem -> {
                        currentFragment.let {
                            if (it is BookingRoomsFragment)
                                return !wasSelected
                            else
                                presenter.onBookingClick()
                        }
                    }
                    foodItem -> {
                        currentFragment.let {
                            if (it is ProductsFragment)
                                return !wasSelected
                            else
                                presenter.onFoodClick()
                        }
                    }
                    ezhebusItem -> {
                        currentFragment.let {
                            if (it is EzhebusMainFragment)
                                return !wasSelected
                            else
                                presenter.onEzhebusClick()
                        }
                    }
                    certificatesItem -> {
                        currentFragment.let {
                            if (it is CertificatesMainFragment)
                                return !wasSelected
                            else
                                presenter.onCertificatesClick()
                        }
                    }
                }
            }

            return !wasSelected
        }
    }

    /**
     * Looked up again on every access. It is null when the container is empty or holds a fragment
     * that is not a BaseFragment.
     */
    private val currentFragment
        get() = supportFragmentManager.findFragmentById(R.id.fragmentPlace) as? BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that glkModule and the profile are ready when Moxy builds
        // the presenter there, and when setTheme reads profile.themeId.
        restartGlkModule()

        // Passing null instead of savedInstanceState means the superclass restores no saved
        // fragments on recreation.
        super.onCreate(null)

        // The theme must be applied before setContentView inflates the views for it to take
        // effect.
        setTheme(profile.themeId)
        setContentView(R.layout.activity_master)

        //drawer
        DrawerToggle().let { drawerToggle ->
            (viewBinding.navigationView.getHeaderView(0) as ViewGroup).let {
                viewBinding.drawerLayout.addDrawerListener(drawerToggle)
                // Brings the toggle indicator in line with the drawer's current open or closed
                // state.
                drawerToggle.syncState()

                // The header image comes from the profile loaded by restartGlkModule.
                it.findViewById<ImageView>(R.id.image)?.setImageResource(profile.navId)
            }
        }

        updateNavigationMenu()

        viewBinding.navigationView.setNavigationItemSelectedListener(this)

        //bottom navigation
        viewBinding.contentMaster.bottomNavigationView.apply {
            setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
            setOnTabSelectedListener(NavigationListener())
        }

        viewBinding.contentMaster.errorButton.setOnClickListener {
            presenter.onRefreshClick()
        }

        KeyboardVisibilityEvent.setEventListener(this, object: KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                // Sets the flag to isOpen only when it holds the opposite value, so it changes
                // only on a real transition.
                isKeyboardOpened.compareAndSet(!isOpen, isOpen)
                viewBinding.contentMaster.bottomNavigationView.run {
                    // The bottom bar is hidden while the keyboard is open and shown again when it
                    // closes.
                    visibility = if (!isOpen) View.VISIBLE else View.GONE
                }
            }
        })

        // Records the container height only while the keyboard is closed, so the keyboard never
        // shrinks the stored value.
        viewBinding.contentMaster.fragmentPlace.viewTreeObserver.addOnGlobalLayoutListener {
            if (!isKeyboardOpened.get())
                contentHeight = viewBinding.contentMaster.fragmentPlace.height
        }
    }

    /**
     * Unloads and reloads glkModule so its Koin definitions are created afresh. It then loads
     * profile data for the GLK named in the intent, or calls the no-argument load when the intent
     * names none.
     */
    private fun restartGlkModule() {
        unloadKoinModules(glkModule)
        loadKoinModules(glkModule)
        getGlkById(intent).run {
            if (this != null)
                profile.loadData(this)
            else
                profile.loadData()
        }
    }

    private fun updateNavigationMenu() {
        // Under GLK.EZH the menu offers the goUktus item and hides goEzh and the telegram channel;
        // any other GLK shows the reverse set.
        if (profile.glk == GLK.EZH) {
            viewBinding.navigationView.menu.run {
                findItem(R.id.action_goEzh).isVisible = false
                findItem(R.id.action_goUktus).isVisible = true
                findItem(R.id.action_telegramChannel).isVisible = false
            }
        } else {
            viewBinding.navigationView.menu.run {
                findItem(R.id.action_goUktus).isVisible = false
                findItem(R.id.action_goEzh).isVisible = true
                findItem(R.id.action_telegramChannel).isVisible = true
            }
        }
    }

    /**
     * Paired with onPause, so the navigator is attached only while fragments are resumed.
     * Cicerone's NavigatorHolder buffers router commands issued in between and applies them once a
     * navigator is set again.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()

        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()

        navigatorHolder.removeNavigator()
    }

    override fun showContent() {
        viewBinding.contentMaster.fragmentPlace.visibility = View.VISIBLE
    }

    override fun hideContent() {
        viewBinding.contentMaster.fragmentPlace.visibility = View.GONE
    }

    override fun showProgress() {
        viewBinding.contentMaster.mainProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.contentMaster.mainProgressBar.visibility = View.GONE
    }

    /**
     * The error layout's button is wired in onCreate to presenter.onRefreshClick.
     */
    override fun showError(text: String) {
        viewBinding.contentMaster.mainErrorLayout.visibility = View.VISIBLE
        viewBinding.contentMaster.errorText.text = text
    }

    override fun hideError() {
        viewBinding.contentMaster.mainErrorLayout.visibility = View.GONE
    }

    /**
     * The push messages item is visible only while the profile is authorized or can authorize
     * automatically.
     */
    fun onAuthorizationStatusChanged() {
        viewBinding.navigationView.menu.findItem(R.id.action_pushMessages).isVisible = profile.isAuthorizedOrCanAutoAuthorized
    }

    /**
     * Rebuilds the bar from scratch on each call: main comes first, the enabled services follow in
     * a fixed order, and food is added only if fewer than five items are present. Example: with
     * every flag true there are five items, so food is left out; with only instructors and bus
     * enabled, food becomes the fourth item.
     */
    override fun updateMenuItems(servicesState: ServicesState) {
        this.servicesState = servicesState

        viewBinding.contentMaster.apply {
            bottomNavigationView.apply {
                removeAllItems()

                addItem(mainItem)

                if (servicesState.useInstructors) {
                    addItem(instructorsItem)
                }

                if (servicesState.useEcvi) {
                    addItem(hotelsItem)
                }

                if (servicesState.useBus) {
                    addItem(ezhebusItem)
                }

                if (servicesState.useCertificates) {
                    addItem(certificatesItem)
                }

                if (servicesState.useIiko && bottomNavigationView.itemsCount < 5) {
                    addItem(foodItem)
                }

                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Closes the drawer, then forwards the item's id to the presenter; ids with no branch do
     * nothing. Returning false keeps NavigationView from marking the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        viewBinding.drawerLayout.closeDrawer(GravityCompat.START)

        when (item.itemId) {
            R.id.action_main -> presenter.onProfileClick()
            R.id.action_contacts -> presenter.onContactsClick()
            R.id.action_compexMap -> presenter.onComplexMapClick()
            R.id.action_webCameras -> presenter.onWebCamerasClick()
            R.id.action_telegramChannel -> presenter.onTelegramChannelClick()
            R.id.action_events -> presenter.onEventsClick()
            R.id.action_stock -> presenter.onStockClick()
            R.id.action_route -> presenter.onRouteClick()
            R.id.action_feedback -> presenter.onFeedbackClick()
            R.id.action_pushMessages -> presenter.onPushMessagesClick()
            R.id.action_settings -> presenter.onSettingsClick()
            R.id.action_goEzh -> presenter.onGoEzhClick()
            R.id.action_goUktus -> presenter.onGoUktusClick()
            R.id.action_certificates -> presenter.onCertificatesClick()
        }

        return false
    }

    /**
     * Toolbar items share the drawer's id-to-presenter mapping.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return onNavigationItemSelected(item)
    }

    /**
     * Each result goes to the current fragment only if it implements LocationSettingsHandler;
     * otherwise it is dropped. For CHECK_SETTINGS_REQUEST_CODE, only RESULT_OK and RESULT_CANCELED
     * trigger a callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PLAY_SERVICES_REQUEST_CODE -> {
                if (currentFragment is LocationSettingsHandler) {
                    (currentFragment as LocationSettingsHandler).onPlayServicesResult()
                }
            }
            LOCATION_PERMISSION_REQUEST -> {
                if (currentFragment is LocationSettingsHandler) {
                    (currentFragment as LocationSettingsHandler).onLocationPermissionsResult()
                }
            }
            CHECK_SETTINGS_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> if (currentFragment is LocationSettingsHandler) {
                        (currentFragment as LocationSettingsHandler).onLocationSettingsOk()
                    }
                    Activity.RESULT_CANCELED -> if (currentFragment is LocationSettingsHandler) {
                        (currentFragment as LocationSettingsHandler).onLocationSettingsCanceled()
                    }
                }
            }
            BATTERY_SAVING_REQUEST_CODE -> {
                if (currentFragment is LocationSettingsHandler)
                    (currentFragment as LocationSettingsHandler).onBatterySavingModeChange()
            }

            BATTERY_OPTIMIZATION_REQUEST_CODE -> {
                if (currentFragment is LocationSettingsHandler)
                    (currentFragment as LocationSettingsHandler).onBatteryOptimizationModeChange()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        when (intent.action) {
            // The tag id bytes, as hex, go to the current fragment if it is an NfcReceiver; an
            // intent with no id extra returns without action.
            NfcAdapter.ACTION_TAG_DISCOVERED -> {
                if (currentFragment is NfcReceiver) {
                    (currentFragment as NfcReceiver).processNfc(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID)?.toHexString() ?: return)
                }
            }
            else -> {
                // An intent with a GLK id is ignored unless it also carries a startup screen. An
                // intent with only a mountain id falls back to StartupScreen.PUSHES.
                if (getGlkById(intent) != null) {
                    presenter.onIntentNotification(getGlkById(intent) ?: return, getStartupScreen(intent) ?: return)
                } else if (getGlkByMountainId(intent) != null) {
                    presenter.onIntentNotification(getGlkByMountainId(intent) ?: return, getStartupScreen(intent) ?: StartupScreen.PUSHES)
                }
            }
        }
    }

    /**
     * An open drawer is closed first. Otherwise the current fragment's doBack runs, and the router
     * exits when it returns false or when there is no current fragment.
     */
    override fun onBackPressed() {
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            viewBinding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (currentFragment == null || currentFragment != null && !currentFragment!!.doBack()) {
            router.exit()
        }
    }

    override fun onKeyDown(keyCode: Int, objEvent: KeyEvent): Boolean {
        return when (keyCode) {
            // The back key goes through onBackPressed and is always reported as consumed.
            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
                true
            }
            else -> super.onKeyDown(keyCode, objEvent)
        }
    }

    fun toggleDrawer() {
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
            viewBinding.drawerLayout.closeDrawer(GravityCompat.START)
        else
            viewBinding.drawerLayout.openDrawer(GravityCompat.START, true)
    }

    /**
     * Returns quietly when no view has focus; HIDE_NOT_ALWAYS lets the system keep a keyboard that
     * the user opened explicitly.
     */
    fun hideKeyboard() {
        val view = currentFocus?.windowToken ?: return
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            view,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

}
