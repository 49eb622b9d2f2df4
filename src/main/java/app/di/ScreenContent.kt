package app.di

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.bridge.Composables
import app.courses.CourseItemKey
import window.WindowSize as SyncAccount
import app.di.Courses as BaseViewModel
import app.di.Courses as LoadedContent
import app.di.SectionContent as Marker

/**
 * Shared body for several one-argument callbacks; [kind] selects which one runs
 * (list and grid content, a web view factory and a graphics layer block).
 */
class ScreenContent private constructor(
    val kind: Int,
    val baseUrl: Any?,
    val content: Any?,
    val onAction: Any?,
    val enabled: Boolean,
    val baseViewModel: Any?,
) : (Any?) -> Any {

    /**
     * Only kind 2 returns its own result, the WebView. Every other kind adds content or sets the
     * layer and then returns Unit.
     */
    override fun invoke(params: Any?): Any {
        when (kind) {
            // Builds a list: items keyed through SectionContent, followed by a footer that
            // receives enabled. The item count is read once, at this call.
            0 -> {
                val baseViewModel = baseViewModel as BaseViewModel
                val baseUrl = baseUrl as String
                val content = content as SyncAccount
                val onAction = onAction as (Any?) -> Any?
                val collectionItems = params as LazyListScope
                // baseViewModel must be both a BaseViewModel and a LoadedContent, or one of the
                // casts throws.
                val items = (baseViewModel as LoadedContent).courses
                val keySelector = CourseItemKey
                val itemCount = items.size
                val itemKeys = ItemMapper(0, items, keySelector)
                val itemContent = ItemRowContent(items, baseUrl, content, onAction, 0)
                val itemLambda = composableLambdaInstance(802480018, true, itemContent)
                Composables.items(collectionItems, itemCount, itemKeys, itemLambda)
                val footer = Marker(0, enabled)
                // SectionContent is a written composable (not in the lowered form), so the item calls it.
                collectionItems.item { footer(this) }
            }
            // Kinds 1-4 (a sectioned list, a web view, a graphics layer, a grid) are under
            // src/left-out/java/app/di/ScreenContent.kt.
        }
        return Unit
    }

    /**
     * Callers pass kind 0 or 1, the only branches that read a SyncAccount.
     */
    constructor(
        baseViewModel: Any?,
        baseUrl: String,
        content: SyncAccount,
        onAction: (Any?) -> Any?,
        enabled: Boolean,
        kind: Int,
    ) : this(kind, baseUrl, content, onAction, enabled, baseViewModel)
}
