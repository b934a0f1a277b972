/*
 * Shows a web page whose URL and toolbar title come from the fragment arguments, which newInstance
 * packs under the Parameters keys. The lazy delegates read those arguments back. The page listener
 * keeps exactly one of three views visible: progress bar, error layout or web view. onViewCreated
 * builds the chrome client used for full-screen video, and doBack relies on it having run first.
 * Lifecycle and activity-result calls are passed on to the web view.
 */
package lanmevo.zozhcard.ui.global

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentEventsBinding
import lanmevo.zozhcard.extensions.BundleExtractorDelegate
import lanmevo.zozhcard.extensions.WebViewProgressListener
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.webview.VideoEnabledWebChromeClient

// Reads a required String value from the fragment arguments.
@Suppress("DEPRECATION")
private fun stringArgument(key: String) = BundleExtractorDelegate { thisRef: Fragment ->
    val value = thisRef.arguments?.get(key)
    // Any non-String value fails here; a missing key passes this check but makes the cast below
    // fail.
    if (value != null && value !is String) {
        throw ClassCastException("Property $key has different class type")
    }
    value as String
}

class EventsFragment : BaseFragment(R.layout.fragment_events) {

    /**
     * newInstance writes these keys and the argument delegates read them, so both sides must use
     * the same constants.
     */
    object Parameters {
        const val TARGET_URL = "target_url"
        const val TITLE = "title"
    }

    private val targetUrl: String by stringArgument(Parameters.TARGET_URL)

    private val title: String by stringArgument(Parameters.TITLE)

    private val viewBinding by viewBinding(FragmentEventsBinding::bind)
    private lateinit var webChromeClient: VideoEnabledWebChromeClient
    /**
     * Each callback sets all three views, so the screen never shows two of them at once.
     */
    private val webViewListener = object : WebViewProgressListener {

        override fun onPageFinished(url: String) {
            viewBinding.eventsErrorLayout.visibility = View.GONE
            viewBinding.eventsProgressBar.visibility = View.GONE
            viewBinding.webView.visibility = View.VISIBLE

        }

        override fun onPageError(errorCode: Int, description: String, failingUrl: String) {
            viewBinding.webView.visibility = View.GONE
            viewBinding.eventsProgressBar.visibility = View.GONE
            viewBinding.eventsErrorLayout.visibility = View.VISIBLE
        }

        override fun onPageStarted(url: String, favicon: Bitmap?) {
            viewBinding.eventsErrorLayout.visibility = View.GONE
            viewBinding.webView.visibility = View.GONE
            viewBinding.eventsProgressBar.visibility = View.VISIBLE
        }

    }


    companion object {
        fun newInstance(targetUrl: String, title: String) = EventsFragment().apply {
            arguments = bundleOf(
                Parameters.TARGET_URL to targetUrl,
                Parameters.TITLE to title,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    @Suppress("DEPRECATION")
    private fun initViews() {
        viewBinding.apply {
            toolbar.title = title
            // If the host activity has no fullScreenVideoLayout, full-screen video falls back to
            // the videoFrame inside this fragment's own layout.
            val videoLayout: ViewGroup = activity?.findViewById<FrameLayout>(R.id.fullScreenVideoLayout)
                ?: videoFrame
            // Assigns the lateinit field that doBack reads, so a back press before the view is
            // created would throw.
            this@EventsFragment.webChromeClient = VideoEnabledWebChromeClient(videoLayout, eventsProgressBar)

            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            errorButton.setOnClickListener {
                webView.reload()
            }
            // The listener is set again in onResume and cleared in onPause.
            webView.setListener(activity, webViewListener)
            webView.webChromeClient = this@EventsFragment.webChromeClient
            webView.loadUrl(targetUrl)

        }

    }

    override fun doBack(): Boolean {

        // Only a false from the chrome client combined with a true from the web view reaches
        // super; every other combination counts the back press as handled here.
        if (!webChromeClient.onBackPressed() && viewBinding.webView.onBackPressed()) {
            return super.doBack()
        }
        return true

    }


    override fun onResume() {
        super.onResume()
        viewBinding.webView.apply {
            setListener(activity, webViewListener)
            onResume()
        }
    }

    override fun onPause() {
        viewBinding.webView.apply {
            // Detaches the listener while paused, so page callbacks in that time do not change
            // view visibility.
            setListener(activity, null)
            onPause()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the view binding still gives access to the web
        // view.
        viewBinding.webView.onDestroy()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        viewBinding.webView.onActivityResult(requestCode, resultCode, intent)
    }



}
