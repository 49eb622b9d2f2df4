package app.course

import androidx.compose.runtime.State
import app.course3.PreferenceFlow

/** The handouts and announcements screen's retry (kind 2): loads the screen's page again. */
class LoadCourseAction(
    private val screen: PreferenceFlow,
    private val contentColor: Long,
    private val accentColor: Long,
    private val uiState: State<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = screen.viewModel().load()
}
