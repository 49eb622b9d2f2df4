package store

import app.discussion.model.ThreadState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** A thread as a screen changed it, for the other screens that show it. */
data class StateEmission(val state: ThreadState)

/** Hands the threads' changes from the thread screen to the threads list. */
class CourseStore {
    val changes = MutableSharedFlow<StateEmission>(extraBufferCapacity = 8)
    val flow: SharedFlow<StateEmission> = changes
    val updates get() = flow

    suspend fun emitState(emission: StateEmission) {
        changes.emit(emission)
    }
}
