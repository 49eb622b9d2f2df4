@file:Suppress("UNCHECKED_CAST")

package app.ui.webview

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.course.ui2.CourseTopBar
import app.course.ui2.contentInsets
import app.course.ui2.titleBarStyle
import courseinfo.CourseInfoUIState
import org.openedx.app.R
import web.WebState
import window.WindowSize
import window.windowSizeValue

/**
 * The info page's body, the content of WebScreen.ContentScreen's Scaffold: the title bar with [onClose] (back), then
 * the page of [webState] in WebScreen.WebViewHost, whose links of [title] (the URI scheme) and of other hosts go to
 * [content]; offline ([enabled] false), a reload button that hands true to [onEvent]. [url] is the app's version, for
 * the web view's user agent.
 */
class ScreenBodyLambda(
    val account: WindowSize,
    val configuration: Configuration,
    val onClose: Function0<*>,
    val webState: WebState?,
    val enabled: Boolean,
    val idleState: CourseInfoUIState?,
    val title: String,
    val url: String,
    val onEvent: Function1<*, *>,
    val content: Function2<*, *, *>,
) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Body(padding) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Body(padding: PaddingValues) {
        val onEvent = onEvent as (Boolean) -> Any?
        Column(Modifier.fillMaxSize().padding(padding).contentInsets(), horizontalAlignment = Alignment.CenterHorizontally) {
            val width = Modifier.fillMaxWidth().widthIn(max = account.windowSizeValue(560.dp, Dp.Infinity))
            CourseTopBar(width.titleBarStyle(), stringResource(R.string.course_info_title), true) { onClose() }
            if (!enabled || webState == null) {
                Column(width.weight(1f).padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.error_no_connection))
                    Button({ onEvent(true) }, Modifier.padding(top = 16.dp)) {
                        Text(stringResource(R.string.course_offline_reload))
                    }
                }
            } else {
                // A new revision of the page builds a new web view, which loads it again.
                key(webState) {
                    Box(width.weight(1f), propagateMinConstraints = true) {
                        WebScreen.WebViewHost(
                            webState.url, title, url, { onEvent(false) }, content, { onEvent(true) }, currentComposer, 0,
                        )
                    }
                }
            }
        }
    }
}
