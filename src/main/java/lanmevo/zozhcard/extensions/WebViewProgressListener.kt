/*
 * Gives AdvancedWebView.Listener empty defaults for external page requests and downloads, so
 * implementers handle only the remaining callbacks.
 */
package lanmevo.zozhcard.extensions

import im.delight.android.webview.AdvancedWebView

interface WebViewProgressListener : AdvancedWebView.Listener {
    override fun onExternalPageRequest(url: String?) {
        //nothing
    }

    override fun onDownloadRequested(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        contentLength: Long,
        mimetype: String?,
        filename: String?
    ) {
        //nothing
    }
}
