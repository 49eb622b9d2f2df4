/*
 * The landing screen's lowered content lambda is built once per set of callbacks and flag, then
 * run in the current box-with-constraints scope.
 */
package app.ui.helpers

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.ui.compose3.CourseInfoLambda

/** The landing screen's content: CourseInfoLambda kind 0 with the three actions. */
@Composable
fun BoxWithConstraintsScope.AuthContent(
    onCriarConta: () -> Unit,
    onEntrar: () -> Unit,
    onVerCursos: () -> Unit,
    showCreateAccount: Boolean
) {
    // Keying on all four inputs builds a fresh lambda whenever any of them changes, instead of
    // keeping a stale one.
    val content = remember(onCriarConta, onEntrar, onVerCursos, showCreateAccount) {
        CourseInfoLambda(0, onCriarConta, onEntrar, onVerCursos, showCreateAccount)
    }
    content(this, currentComposer, 0)
}
