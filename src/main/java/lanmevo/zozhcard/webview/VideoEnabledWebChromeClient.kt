package lanmevo.zozhcard.webview

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Shows a player's full-screen view in videoLayout (shown only while a video is full screen) and
 * keeps loadingView visible while a page loads.
 */
class VideoEnabledWebChromeClient(
    private val videoLayout: ViewGroup,
    private val loadingView: View
) : WebChromeClient() {

    private var videoView: View? = null
    private var videoCallback: CustomViewCallback? = null
    private var forceLandscapeOrientation = false
    private var previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * When set, the activity is turned to landscape while a video is full screen.
     */
    fun setForceLandscapeOrientation(force: Boolean) {
        forceLandscapeOrientation = force
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (videoView != null) {
            callback.onCustomViewHidden()
            return
        }
        videoView = view
        videoCallback = callback
        videoLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoLayout.visibility = View.VISIBLE

        val activity = videoLayout.context as? Activity
        if (forceLandscapeOrientation && activity != null) {
            previousOrientation = activity.requestedOrientation
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun onHideCustomView() {
        val view = videoView ?: return
        videoLayout.removeView(view)
        videoLayout.visibility = View.GONE
        videoView = null
        videoCallback?.onCustomViewHidden()
        videoCallback = null

        val activity = videoLayout.context as? Activity
        if (forceLandscapeOrientation && activity != null) {
            activity.requestedOrientation = previousOrientation
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        loadingView.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    /**
     * Leaves full screen if a video is shown there.
     *
     * @return true when the press was used to leave full screen
     */
    fun onBackPressed(): Boolean {
        if (videoView == null) {
            return false
        }
        onHideCustomView()
        return true
    }
}
