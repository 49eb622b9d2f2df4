package app.ui.webview

import androidx.compose.runtime.State
import courseinfo.CourseInfoUIState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** An enrolment that a guest asked for on the info page: the guest is sent to sign in (CourseInfoCallbacks kind 2). */
class PendingActionEffect(
    val fragment: CourseInfoFragment,
    val uiState: State<*>,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val info = uiState.value as CourseInfoUIState.CourseInfo
        if (info.pendingAction.getAndSet(null) != null) {
            CourseInfoCallbacks(fragment, 2).invoke()
        }
    }
}
