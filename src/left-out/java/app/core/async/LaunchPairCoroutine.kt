package app.core.async

import app.pointer.PointerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the two gesture handlers for [pointerScope] side by side, both undispatched, and returns
 * the job of the second one.
 */
fun CoroutineScope.launchPair(pointerScope: PointerScope, observer: TouchObserver): Job {
    // Both handlers run up to their first suspension before this returns. The press job is not
    // returned; it ends only with the scope.
    launch(start = CoroutineStart.UNDISPATCHED) {
        pointerScope.detectPress(observer)
    }
    return launch(start = CoroutineStart.UNDISPATCHED) {
        pointerScope.detectDrag(observer)
    }
}
