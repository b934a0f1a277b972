package lanmevo.zozhcard.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView for pages with embedded video players. Full-screen video is shown by
 * VideoEnabledWebChromeClient; the players need JavaScript.
 */
@SuppressLint("SetJavaScriptEnabled")
class VideoEnabledWebView : WebView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        settings.javaScriptEnabled = true
    }
}
