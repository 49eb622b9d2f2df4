@file:Suppress("UNCHECKED_CAST")

package app.ui.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.course.ui2.CourseTopBar
import app.course.ui2.contentInsets
import app.course.ui2.titleBarStyle
import base.UIMessage
import courseinfo.CourseInfoUIState
import links.LinkType
import org.openedx.app.R
import web.WebState
import window.WindowSize
import window.windowSizeValue

/**
 * The info page of a course or a program, in the compiled form that CourseInfoScreenContent calls: the backend's
 * page in a web view whose links of [uriScheme] ([uriScheme]://enroll, course_info or program_info, with path_id)
 * and links to other hosts go to [onUrlHandled]; offline, a reload button ([onConnectionChange]); a guest gets
 * sign-in and, when [registrationEnabled], sign-up buttons.
 */
fun CourseInfoScreen(
    windowSize: WindowSize, uiState: CourseInfoUIState?, webState: WebState?, uiMessage: UIMessage?, uriScheme: String,
    registrationEnabled: Boolean, versionName: String, online: Boolean, onConnectionChange: Function1<*, *>,
    onSignUp: Function0<*>, onSignIn: Function0<*>, onBack: Function0<*>, onUrlHandled: Function2<*, *, *>,
    composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        InfoPage(
            windowSize, uiState as CourseInfoUIState.CourseInfo?, webState, uiMessage, uriScheme, registrationEnabled,
            versionName, online, onConnectionChange as (Boolean) -> Any?, { onSignUp() }, { onSignIn() }, { onBack() },
            onUrlHandled as (String, LinkType) -> Any?,
        )
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
private fun InfoPage(
    windowSize: WindowSize, info: CourseInfoUIState.CourseInfo?, webState: WebState?, uiMessage: UIMessage?,
    uriScheme: String, registrationEnabled: Boolean, versionName: String, online: Boolean,
    onConnectionChange: (Boolean) -> Any?, onSignUp: () -> Unit, onSignIn: () -> Unit, onBack: () -> Unit,
    onUrlHandled: (String, LinkType) -> Any?,
) {
    val snackbar = remember { SnackbarHostState() }
    LaunchedEffect(uiMessage) { if (uiMessage != null) snackbar.showSnackbar(uiMessage.message) }
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).contentInsets(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val width = Modifier.fillMaxWidth().widthIn(max = windowSize.windowSizeValue(560.dp, Dp.Infinity))
            CourseTopBar(width.titleBarStyle(), stringResource(R.string.course_info_title), true, onBack)
            if (!online || webState == null) {
                Column(width.weight(1f).padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.error_no_connection))
                    Button({ onConnectionChange(true) }, Modifier.padding(top = 16.dp)) {
                        Text(stringResource(R.string.course_offline_reload))
                    }
                }
            } else {
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            settings.javaScriptEnabled = true
                            settings.userAgentString = settings.userAgentString + " CoursesApp/" + versionName
                            webViewClient = InfoWebViewClient(uriScheme, onUrlHandled) { onConnectionChange(false) }
                        }
                    },
                    modifier = width.weight(1f).testTag("course_info_web"),
                    update = { view ->
                        if (view.tag != webState) {
                            view.tag = webState
                            view.loadUrl(webState.url)
                        }
                    },
                )
            }
            if (info != null && !info.isSignedIn) {
                Row(width.padding(16.dp), Arrangement.spacedBy(8.dp)) {
                    if (registrationEnabled) {
                        OutlinedButton(onSignUp, Modifier.weight(1f)) { Text(stringResource(R.string.course_info_sign_up)) }
                    }
                    Button(onSignIn, Modifier.weight(1f)) { Text(stringResource(R.string.course_info_sign_in)) }
                }
            }
        }
    }
}

/** Loads the pages of the backend's host in place; hands the app's links and other hosts' links to [onLink]. */
class InfoWebViewClient(
    private val uriScheme: String,
    private val onLink: (String, LinkType) -> Any?,
    private val onOffline: () -> Unit,
) : WebViewClient() {
    private var host: String? = null

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (host == null) host = Uri.parse(url).host
    }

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
