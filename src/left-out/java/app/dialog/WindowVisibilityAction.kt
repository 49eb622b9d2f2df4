package app.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action on the state of a [FlowCollector2], in one of two modes chosen by the constructor.
 *
 * Created with the scope before the callback, it hides the window if the state accepts
 * [WindowState.Hidden], and hands the finished job to a [HideCompletionHandler].
 * Created with the callback before the scope, it looks at the current state: in the second
 * state it invokes [onDismiss], otherwise it launches an expand or partial expand.
 *
 * @property windowStateProcessor The [FlowCollector2] instance managing the current state.
 * @property applicationScope The [CoroutineScope] used to launch the state changes.
 * @property onDismiss The callback run after hiding, or directly in the second state.
 */
class WindowVisibilityAction : () -> Unit {
    /**
     * 0 for (scope, callback) order, 1 for (callback, scope). Both constructors take the same
     * types, so argument order alone picks the mode.
     */
    val mode: Int
    val windowStateProcessor: FlowCollector2
    val applicationScope: CoroutineScope
    val onDismiss: () -> Unit

    constructor(
        windowStateProcessor: FlowCollector2,
        applicationScope: CoroutineScope,
        onDismiss: () -> Unit
    ) {
        mode = 0
        this.windowStateProcessor = windowStateProcessor
        this.applicationScope = applicationScope
        this.onDismiss = onDismiss
    }

    constructor(
        windowStateProcessor: FlowCollector2,
        onDismiss: () -> Unit,
        applicationScope: CoroutineScope
    ) {
        mode = 1
        this.windowStateProcessor = windowStateProcessor
        this.onDismiss = onDismiss
        this.applicationScope = applicationScope
    }

    override fun invoke() {
        when (mode) {
            // If the state vetoes Hidden, nothing happens, not even onDismiss.
            0 -> if (windowStateProcessor.state.confirmValueChange(WindowState.Hidden)) {
                // invokeOnCompletion fires whether hide completes, fails or is cancelled, and
                // passes the cause to the handler.
                applicationScope.launch {
                    windowStateProcessor.hide()
                }.invokeOnCompletion(HideCompletionHandler(windowStateProcessor, onDismiss, 0))
            }
            else -> when (windowStateProcessor.state.currentValueState.value.ordinal) {
                1 -> onDismiss()
                2 -> applicationScope.launch { windowStateProcessor.expand() }
                else -> applicationScope.launch { windowStateProcessor.partialExpand() }
            }
        }
    }
}
