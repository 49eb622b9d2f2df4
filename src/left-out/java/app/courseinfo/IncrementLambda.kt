package app.courseinfo

import app.sdk.handler.CounterState
import kotlinx.coroutines.CoroutineScope

class IncrementLambda(private val counter: CounterState) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No bound is checked here; the new index is passed to moveTo as is.
        counter.moveTo(counter.currentIndex + 1)
    }
}
