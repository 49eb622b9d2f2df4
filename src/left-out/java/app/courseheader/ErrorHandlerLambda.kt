package app.courseheader

import com.google.android.gms.internal.cast.B
import kotlinx.coroutines.flow.FlowCollector
import store.DataStoreCore
import store.ScopeHolderSession
import store.ScopeWorkLambda

// Kind 0 emits null to the collector, kind 1 completes the saved store,
// any other kind runs the scope's work in its context.
class ErrorHandlerLambda(
    private val kind: Int,
    private var savedState: Any?
) {
    suspend operator fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 needs a FlowCollector as first; second is not used.
                val collector = first as FlowCollector<Any?>
                collector.emit(null)
                Unit
            }
            1 -> {
                // Kind 1 needs savedState to be a DataStoreCore; both arguments are ignored.
                val receiver = savedState as DataStoreCore
                DataStoreCore.onComplete(receiver)
                Unit
            }
            else -> {
                val scope = first as ScopeHolderSession
                // Throws IllegalStateException on a closed scope, before any work is started.
                check(!scope.closed.get()) { "This scope has already been closed." }

                val lambda = ScopeWorkLambda(scope)
                B.y(scope.context, lambda)
            }
        }
    }
}
