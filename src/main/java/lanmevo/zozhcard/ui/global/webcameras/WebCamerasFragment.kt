/*
 * Shows the web-cameras HTML page in a WebView, with a progress bar and an error panel whose
 * visibility the presenter switches through the WebCamerasView methods. On view creation the
 * fragment wires the toolbar back arrow and the retry button. It also installs a
 * VideoEnabledWebChromeClient, which gets a frame for fullscreen video and is set to force
 * landscape. Back presses that reach doBack go to that client first, and the presenter is taken
 * from the Koin scope through providePresenter.
 */
package lanmevo.zozhcard.ui.global.webcameras

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentWebCamerasBinding
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.webview.VideoEnabledWebChromeClient

class WebCamerasFragment : BaseFragment(R.layout.fragment_web_cameras), WebCamerasView {

    /**
     * Assigned in initViews, which runs from onViewCreated; doBack reads it, so doBack can only be
     * called once the view has been created.
     */
    private lateinit var webChromeClient: VideoEnabledWebChromeClient

    @InjectPresenter
    lateinit var presenter: WebCamerasPresenter

    @ProvidePresenter
    fun providePresenter(): WebCamerasPresenter = getKoinScope().get()

    private val viewBinding by viewBinding(FragmentWebCamerasBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        initViews()
    }

    override fun showContent(html: String) {
        viewBinding.camsWebView.visibility = View.VISIBLE
        // With a null base URL the WebView uses about:blank as the page's origin, so relative
        // links in the HTML have no host to resolve against.
        viewBinding.camsWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    override fun hideContent() {
        viewBinding.camsWebView.visibility = View.GONE
    }

    override fun showProgress() {
        viewBinding.camsProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.camsProgressBar.visibility = View.GONE
    }

    override fun showError(text: String) {
        viewBinding.camsErrorLayout.visibility = View.VISIBLE
        viewBinding.errorText.text = text
    }

    override fun hideError() {
        viewBinding.camsErrorLayout.visibility = View.GONE
    }

    private fun initViews() {
        // Fullscreen video uses the activity's layout when it has one, else the fragment's own frame
        val fullscreenVideoFrame =
            activity?.findViewById<FrameLayout>(R.id.fullScreenVideoLayout) ?: viewBinding.videoFrame

        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        webChromeClient = VideoEnabledWebChromeClient(
            fullscreenVideoFrame,
            viewBinding.camsProgressBar
        )
        webChromeClient.setForceLandscapeOrientation(true)

        // Retry goes to the presenter, which hides the error, shows progress and reloads with
        // needFresh set to true.
        viewBinding.errorButton.setOnClickListener {
            presenter.onRefreshClick()
        }

        viewBinding.camsWebView.webChromeClient = webChromeClient
    }

    /**
     * Hands the back press to the chrome client and passes its Boolean result on unchanged to
     * whoever called doBack.
     */
    override fun doBack(): Boolean {
        return webChromeClient.onBackPressed()
    }

    companion object {
        fun newInstance(): WebCamerasFragment {
            return WebCamerasFragment()
        }
    }
}
