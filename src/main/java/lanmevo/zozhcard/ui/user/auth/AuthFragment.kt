/*
 * Runs the login screen: credential fields, a banner carousel that swipes sideways, a toolbar menu
 * and social buttons. Each user action goes to AuthPresenter, and the presenter drives the screen
 * back through the AuthView methods that toggle fields, progress, errors and banners. The
 * presenter is built through Koin with the startup screen read from the arguments that newInstance
 * writes. The banner adapter lives longer than the view: it is detached in onDestroyView and
 * attached again in showBanners.
 */
package lanmevo.zozhcard.ui.user.auth

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.random.Random
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentAuthBinding
import lanmevo.zozhcard.extensions.BundleExtractorDelegate
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.global.BannersAdapter
import lanmevo.zozhcard.ui.global.StartupScreen

class AuthFragment : BaseFragment(R.layout.fragment_auth), AuthView {

    companion object {
        /**
         * Stores the value under "startup_screen", the same key the startupScreen delegate reads.
         * A null startupScreen makes that delegate return null.
         */
        fun newInstance(startupScreen: StartupScreen?) = AuthFragment().apply {
            arguments = bundleOf("startup_screen" to startupScreen)
        }
    }

    private val viewBinding: FragmentAuthBinding by viewBinding(FragmentAuthBinding::bind)

    // Reads the startup screen passed through the fragment arguments, null when absent
    private val startupScreen: StartupScreen? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "startup_screen"
        val value = thisRef.arguments?.get(key)
        // Any other type stored under the key fails at once with ClassCastException rather than
        // being read as null.
        if (value != null && value !is StartupScreen) {
            throw ClassCastException("Property $key has different class type")
        }
        value as StartupScreen?
    }

    @InjectPresenter
    lateinit var presenter: AuthPresenter

    /**
     * Moxy calls this when it needs a presenter. Koin resolves AuthPresenter from the fragment's
     * scope and passes the startup screen as a parameter.
     */
    @ProvidePresenter
    fun providePresenter(): AuthPresenter = getKoinScope().get { parametersOf(startupScreen) }

    /**
     * Kept across onDestroyView so that showBanners can reattach the same adapter and its list to
     * a recreated view.
     */
    private var bannersAdapter: BannersAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // Unhooking the adapter before the view goes keeps the retained bannersAdapter from
        // staying registered with the destroyed RecyclerView.
        viewBinding.bannersRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        with(viewBinding) {
            toolbar.apply {
                inflateMenu(R.menu.menu_main)
                setNavigationOnClickListener {
                    masterActivity?.toggleDrawer()
                }
                // Every item click returns true, so it counts as handled even for items other than
                // action_sos.
                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.action_sos -> presenter.onSosClick()
                    }
                    true
                }
            }

            bannersRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Makes each swipe settle on a single banner, as a pager does.
            PagerSnapHelper().attachToRecyclerView(bannersRecyclerView)

            authButton.setOnClickListener {
                // Null text becomes "", so the presenter always receives two non-null strings.
                presenter.onLoginClick(
                    loginEditText.text?.toString().orEmpty(), passwordEditText.text?.toString().orEmpty()
                )
            }
            val registerButtonText = SpannableString(registerButton.text)
            // Wraps the current label in a span covering 0 to its full length, so the whole text
            // is underlined. The underlined copy is written back below.
            registerButtonText.setSpan(UnderlineSpan(), 0, registerButtonText.length, 0)
            val restorePasswordButtonText = SpannableString(restorePasswordButton.text)
            restorePasswordButtonText.setSpan(UnderlineSpan(), 0, restorePasswordButtonText.length, 0)
            registerButton.setOnClickListener { presenter.onRegistrationClick() }
            restorePasswordButton.setOnClickListener { presenter.onRestorePasswordClick() }
            registerButton.text = registerButtonText
            restorePasswordButton.text = restorePasswordButtonText

            with(socialBar) {
                socialButtonPhone.setOnClickListener { presenter.onOpenDialerClick() }
                socialButtonInstagram.setOnClickListener { presenter.onShareInstagramClick() }
                socialButtonVk.setOnClickListener { presenter.onShareVkClick() }
                socialButtonYoutube.setOnClickListener { presenter.onShareYoutubeClick() }
            }
        }
    }

    override fun setLogin(login: String) {
        viewBinding.loginEditText.setText(login)
    }

    /**
     * Besides the input layout, this also shows the social bar and re-enables both edit texts.
     */
    override fun showFields() = with(viewBinding) {
        socialBar.root.visibility = View.VISIBLE
        loginEditText.isEnabled = true
        passwordEditText.isEnabled = true
        inputFieldsLayout.visibility = View.VISIBLE
    }

    /**
     * The edit texts are disabled as well as hidden, so they take no input while gone.
     */
    override fun hideFields() = with(viewBinding) {
        loginEditText.isEnabled = false
        passwordEditText.isEnabled = false
        inputFieldsLayout.visibility = View.GONE
    }

    override fun showProgress() {
        viewBinding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
    }

    override fun showLoginError(text: String) {
        viewBinding.loginInputLayout.error = text
    }

    override fun showPasswordError(text: String) {
        viewBinding.passwordInputLayout.error = text
    }

    /**
     * Turning off isErrorEnabled on both layouts clears any messages set by showLoginError or
     * showPasswordError.
     */
    override fun hideError() {
        with(viewBinding) {
            loginInputLayout.isErrorEnabled = false
            passwordInputLayout.isErrorEnabled = false
        }
    }

    override fun showBanners(banners: List<CustomContent.Image>) {
        // On the first call the adapter is built from a copy of the list and the carousel jumps to
        // a random start. For example, 5 banners give a position from 0 to 4, while one or no
        // banner starts at 0.
        if (bannersAdapter == null) {
            bannersAdapter = BannersAdapter(banners.toMutableList())
            viewBinding.bannersRecyclerView.adapter = bannersAdapter
            viewBinding.bannersRecyclerView.scrollToPosition(
                if (banners.size <= 1) 0 else Random.nextInt(banners.size)
            )
        } else {
            // On later calls the existing adapter is reused. A recreated view has no adapter, so
            // it is attached again. In both branches the list is swapped and the whole carousel is
            // redrawn.
            when (viewBinding.bannersRecyclerView.adapter) {
                null -> {
                    viewBinding.bannersRecyclerView.adapter = bannersAdapter
                    with(bannersAdapter!!) {
                        this.banners = banners
                        notifyDataSetChanged()
                    }
                }
                else -> with(bannersAdapter!!) {
                    this.banners = banners
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Forwards to the hosting activity, and does nothing when masterActivity is null.
     */
    override fun onAuthorizationStatusChanged() {
        masterActivity?.onAuthorizationStatusChanged()
    }
}
