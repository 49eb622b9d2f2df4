/*
 * Chooses the body under the collapsing header from the access status. LOCKED, EXPIRED or PENDING
 * show the access content with that status, GRANTED shows the course body, and null or any other
 * value draws nothing.
 */
package app.courseheader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import app.courseinfo.AccessStatus
import container.CourseContainerViewModel
import window.WindowSize

@Composable
fun BoxScope.CollapsingBodyLambda(
    uiState: State<AccessStatus?>,
    onAction: CourseContainerViewModel,
    fragmentManager: FragmentManager,
    pageList: WindowSize,
    pagerState: PagerState,
    listState: PagerState,
    scrollState: PagerState,
    enabled: Boolean,
    scrollBehavior: MutableState<Any?>,
) {
    when (uiState.value) {
        AccessStatus.LOCKED, AccessStatus.EXPIRED, AccessStatus.PENDING ->
            CourseAccessContent(onAction, uiState.value, fragmentManager)
        AccessStatus.GRANTED -> {
            // This is remembered without keys, so CourseBodyContent keeps one setter instance
            // across recompositions that writes into scrollBehavior.
            val onValueChange = remember { { value: Any? -> scrollBehavior.value = value } }
            CourseBodyContent(pageList, onAction, pagerState, listState, scrollState, enabled, fragmentManager, onValueChange)
        }
        else -> {}
    }
}
