package callbacks

import androidx.compose.runtime.MutableState
import app.ui.webview.CourseInfoFragment

/** Kind 4: the info page's connection changed; its state takes what the device's connection says now. */
class CallbackLambda(
    val kind: Int,
    val fragment: Any?,
    val state: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            4 -> (state as MutableState<Boolean>).value =
                arg as Boolean && (fragment as CourseInfoFragment).viewModel().networkConnection.isConnected()
        }
        return Unit
    }
}
