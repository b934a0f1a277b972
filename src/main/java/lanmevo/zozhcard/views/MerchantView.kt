/*
 * Shows a payment page in a WebView and reports its outcome through a Boolean callback. A caller
 * sets the finish listener, then passes an OrderUrl to setOrderUrl, which stores its URLs and
 * starts loading. Loading is a form POST to the ACS URL when one is present, otherwise a plain GET
 * of the target URL. The inner WebViewClient checks each navigation: non-web schemes are handed to
 * external apps, a page matching the success URL ends with true, and one matching the fail or back
 * URL ends with false.
 */
package lanmevo.zozhcard.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.Toast
import java.net.URLEncoder
import lanmevo.zozhcard.R
import lanmevo.zozhcard.network.mappers.OrderUrl

class MerchantView : RelativeLayout {

    private lateinit var webView: WebView

    private var targetUrl: String? = null
    /**
     * Called with true on the success page and false on the fail or back page; skipped while
     * unset.
     */
    private var finishListener: ((Boolean) -> Unit)? = null
    private var failUrl = ""
    private var successUrl = ""
    private var acsUrl: String? = ""
    /**
     * paReq, termUrl and md are sent URL-encoded in the body of the ACS POST.
     */
    private var paReq = ""
    private var termUrl = ""
    private var md = ""
    private var backUrl: String? = ""

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val view = View.inflate(context, R.layout.view_merchant, this)
        webView = view.findViewById(R.id.webView)
    }

    fun setOnFinishListener(listener: (Boolean) -> Unit) {
        finishListener = listener
    }

    fun setOrderUrl(orderUrl: OrderUrl) {
        // Null optional URLs become empty strings, except acsUrl, whose null or empty value
        // selects the GET path in viewMerchant.
        successUrl = orderUrl.successUrl.orEmpty()
        failUrl = orderUrl.failUrl.orEmpty()
        targetUrl = orderUrl.url
        acsUrl = orderUrl.acsUrl
        paReq = orderUrl.paReq.orEmpty()
        termUrl = orderUrl.termUrl.orEmpty()
        md = orderUrl.md.orEmpty()
        viewMerchant()
    }

    private fun viewMerchant() {
        try {
            // The client is installed before loading starts, so even the first redirect goes
            // through its checks.
            webView.webViewClient = MerchantWebViewClient()
            webView.settings.saveFormData = true
            webView.settings.javaScriptEnabled = true

            // 3-D Secure: post the form data to the ACS page when one is given
            if (!acsUrl.isNullOrEmpty()) {
                webView.postUrl(acsUrl!!, getAscUrlPostData().toByteArray())
            } else {
                webView.loadUrl(targetUrl!!)
            }
        } catch (e: Exception) {
            Toast.makeText(context, "Ошибка загрузки URL.", Toast.LENGTH_LONG).show()
        }
    }

    private fun getAscUrlPostData(): String {
        // Builds a form-urlencoded body; for example, a paReq of "a b" becomes PaReq=a+b, followed
        // by &TermUrl=... and &MD=...
        val postData = "PaReq=" + URLEncoder.encode(paReq, "UTF-8") +
                "&TermUrl=" + URLEncoder.encode(termUrl, "UTF-8") +
                "&MD=" + URLEncoder.encode(md, "UTF-8")
        return postData
    }

    private inner class MerchantWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            // A non-null intent means a non-web scheme; returning whether the activity started
            // makes the WebView skip the load only when it did.
            val intent = uri.toCustomIntent()
            return if (intent != null) {
                intent.tryInvoke(view.context)
            } else {
                handleRegularUrl(view, request.url.toString())
            }
        }

        private fun handleRegularUrl(view: WebView, url: String): Boolean {
            // The query is cut off first, so ".../done?id=5" matches a stored ".../done".
            val basePageUrl = url.substringBefore('?')

            if (basePageUrl == successUrl) {
                view.stopLoading()
                finishListener?.invoke(true)
                return true
            }

            // The back URL also matches with one trailing slash appended.
            val shouldReset = basePageUrl == failUrl
                    || basePageUrl == backUrl
                    || basePageUrl == backUrl?.let { "$it/" }

            if (shouldReset) {
                view.stopLoading()
                finishListener?.invoke(false)
                return true
            }

            // False lets the WebView load every other page itself.
            return false
        }

    }

    companion object {
        // Web links stay in the WebView; other schemes are handed to external apps. An intent link
        // only reaches browsable activities: its component and selector are dropped.
        private fun Uri.toCustomIntent(): Intent? = when (this.scheme) {
            // A missing scheme is treated like a web link and left to the WebView.
            null     -> null
            "http"   -> null
            "https"  -> null
            "intent" -> Intent.parseUri(toString(), Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            }
            else         -> Intent(Intent.ACTION_VIEW).apply { setDataAndNormalize(this@toCustomIntent) }
        }

        /**
         * Yields false rather than throwing when starting the activity fails, for example when no
         * app handles the intent.
         */
        private fun Intent.tryInvoke(context: Context): Boolean =
            runCatching { context.startActivity(this) }.isSuccess
    }

}
