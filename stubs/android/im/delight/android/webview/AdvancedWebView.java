/*
 * Stand-in for im.delight.android.webview.AdvancedWebView (the library is not served by the
 * registry). Written from the app's use in EventsFragment and WebViewProgressListener: inflated from
 * fragment_events.xml (the (Context, AttributeSet) constructor), setListener(activity, listener or
 * null), onBackPressed(), onResume(), onPause(), onDestroy(), onActivityResult(...), and the
 * Listener's five callbacks.
 *
 * A WebView with JavaScript and DOM storage on, whose own WebViewClient and DownloadListener pass
 * page start, page finish, main-frame load errors and download requests to the listener.
 */
package im.delight.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    /** Told about the pages this view loads. */
    public interface Listener {

        void onPageStarted(String url, Bitmap favicon);

        /** Called when a page finished loading without a main-frame error since it started. */
        void onPageFinished(String url);

        /** Called when the page (main frame) failed to load. */
        void onPageError(int errorCode, String description, String failingUrl);

        /** Called when the page asks to download a file. */
        void onDownloadRequested(String url, String userAgent, String contentDisposition,
                                 long contentLength, String mimetype, String filename);

        /**
         * Called for a link to a host outside the permitted hosts. This stand-in keeps no list of
         * permitted hosts (the app sets none), so every host is permitted and this is not called.
         */
        void onExternalPageRequest(String url);
    }

    private Listener listener;
    /** True once the main frame failed to load, until the next page starts. */
    private boolean pageFailed;

    @SuppressLint("SetJavaScriptEnabled")
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        super.setWebViewClient(new ListenerClient());
        super.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Listener current = listener;
            if (current != null) {
                String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
                current.onDownloadRequested(url, userAgent, contentDisposition, contentLength, mimetype, filename);
            }
        });
    }

    /**
     * Sets (or, with null, removes) the listener. The activity is the one the view works for; this
     * stand-in starts no activity of its own, so it does not keep it.
     */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    /**
     * Goes back in the page history when it can.
     *
     * @return true when there was no page to go back to, so the caller should handle the press
     */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    /** Resumes the page and this app's web timers (JavaScript timers, layout, parsing). */
    @Override
    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    /** Pauses the page and this app's web timers. */
    @Override
    public void onPause() {
        pauseTimers();
        super.onPause();
    }

    /** Takes the view out of its parent and destroys it; it must not be used afterwards. */
    public void onDestroy() {
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    /**
     * Part of the activity-result chain. This stand-in opens no file chooser or other activity of
     * its own, so no request of its own is ever pending and results are left to their callers.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    private final class ListenerClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageFailed = false;
            Listener current = listener;
            if (current != null) current.onPageStarted(url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Listener current = listener;
            if (!pageFailed && current != null) current.onPageFinished(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                pageFailed(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // From API 23 the request form above is called instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                pageFailed(errorCode, description, failingUrl);
            }
        }

        private void pageFailed(int errorCode, String description, String failingUrl) {
            pageFailed = true;
            Listener current = listener;
            if (current != null) current.onPageError(errorCode, description, failingUrl);
        }
    }
}
