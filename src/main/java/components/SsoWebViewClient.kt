package components

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.state.getCookieValue

/**
 * The SSO page's client: when the page goes on to [ssoFinishedUrl], that page is not loaded; the token that the
 * SSO sign-in left in its cookie goes to [onSsoFinished] instead. Every loaded page is reported to [onWebPageLoaded].
 */
class SsoWebViewClient(
    private val ssoFinishedUrl: String,
    private val onSsoFinished: ((String) -> Unit)?,
    private val onWebPageLoaded: () -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (!url.startsWith(ssoFinishedUrl)) return false
        getCookieValue(url, COOKIE)?.let { onSsoFinished?.invoke(it) }
        return true
    }

    override fun onPageFinished(view: WebView, url: String) = onWebPageLoaded()

    companion object {
        /** The cookie in which the SSO sign-in leaves the session's token. */
        const val COOKIE = "jwt_token"
    }
}
