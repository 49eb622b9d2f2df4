package app.core.async

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.braze.dispatch.NoArgUtilsCallable
import app.text.RichText
import app.text.TextAppearance
import app.text.font.FontResolver
import app.ui.panel.PlatformLocals
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * Decides whether text of the given length is laid out on a background executor: only on API 28+,
 * for 8 to 999 characters, and on devices with at least four processors.
 */
object LayoutUtils {
    /**
     * Accepts 8 to 999 characters inclusive. Shorter text is cheap to lay out on the calling
     * thread.
     */
    fun canLayoutOffThread(textLen: Int): Boolean {
        if (Build.VERSION.SDK_INT < 28) return false
        if (textLen < 8) return false
        if (textLen >= 1000) return false
        // The processor count is read once and reused by later calls.
        if (multiCoreCache == null) {
            multiCoreCache = Runtime.getRuntime().availableProcessors() >= 4
        }
        return multiCoreCache!!
    }

    var multiCoreCache: Boolean? = null
}

@Suppress("UNCHECKED_CAST")
val executorLocal = staticCompositionLocalOf(NoArgUtilsCallable(11) as () -> Executor?)

/**
 * Hands the layout of [text] to the executor provided by [executorLocal], when there is one and
 * [LayoutUtils.canLayoutOffThread] allows it.
 */
@Composable
fun runOnExecutor(
    text: RichText,
    style: TextAppearance,
    fontResolver: FontResolver,
    placeholders: List<Any>,
) {
    val executor = executorLocal.current
    if (executor != null && LayoutUtils.canLayoutOffThread(text.text.length)) {
        val layoutDirection = PlatformLocals.layoutDirection.current
        val density = PlatformLocals.density.current
        // The task is rebuilt only when one of these inputs changes, so compositions with the same
        // inputs hand the executor the same task.
        val task = remember(style, layoutDirection, placeholders, text, density, fontResolver) {
            ScreenState(style, layoutDirection, placeholders, text, density, fontResolver)
        }
        try {
            executor.execute(task)
        } catch (e: RejectedExecutionException) {
            // A task the executor refuses is dropped.
        }
    }
}
