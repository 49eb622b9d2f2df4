@file:JvmName("ComposableHelpersKt")
@file:Suppress("UNCHECKED_CAST")

package app.ui.helpers

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import links.LinkType

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun AuthScreen(
    onCriarConta: () -> Unit,
    onEntrar: () -> Unit,
    onVerCursos: () -> Unit,
    showCreateAccount: Boolean
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().background(AuthColors.Background, RectangleShape)
    ) {
        AuthContent(onCriarConta, onEntrar, onVerCursos, showCreateAccount)
    }
}

/**
 * The web view of WebScreen.WebViewHost, remembered, loading [url]: JavaScript on, the app's [versionName] in its user
 * agent; links of [uriScheme] and links to other hosts go to [onLink], a failed load of the page to [onError], a
 * finished one to [onLoaded]. [unused1] and [unused2] are left null by the one caller.
 */
@Composable
fun makeWebView(
    url: String, uriScheme: String, versionName: String, onError: Function0<*>, unused1: Any?, unused2: Any?,
    onLink: Function2<*, *, *>, onLoaded: Function0<*>,
): WebView {
    val context = LocalContext.current
    val view = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.userAgentString = settings.userAgentString + " CoursesApp/" + versionName
        }
    }
    view.webViewClient = InfoWebViewClient(uriScheme, onLink as (String, LinkType) -> Any?, { onError() }, { onLoaded() })
    SideEffect {
        if (view.tag != url) {
            view.tag = url
            view.loadUrl(url)
        }
    }
    return view
}

/** Loads the pages of the backend's host in place; hands the app's links and other hosts' links to [onLink]. */
class InfoWebViewClient(
    private val uriScheme: String,
    private val onLink: (String, LinkType) -> Any?,
    private val onOffline: () -> Unit,
    private val onLoaded: () -> Unit,
) : WebViewClient() {
    private var host: String? = null

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (host == null) host = Uri.parse(url).host
    }

    override fun onPageFinished(view: WebView, url: String) = onLoaded()

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        val type = when {
            uri.scheme == uriScheme -> LinkType.entries.firstOrNull { it.name.equals(uri.host, ignoreCase = true) }
            uri.host != (host ?: Uri.parse(view.url.orEmpty()).host) -> LinkType.EXTERNAL
            else -> null
        } ?: return uri.scheme == uriScheme
        onLink(if (type == LinkType.EXTERNAL) url else uri.getQueryParameter("path_id").orEmpty(), type)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        @Suppress("DEPRECATION") shouldOverrideUrlLoading(view, request.url.toString())

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) onOffline()
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) = onOffline()
}
