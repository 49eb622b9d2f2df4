package app.courseinfo

import app.sdk.handler.CounterState
import kotlinx.coroutines.CoroutineScope

class IncrementLambdaAlt(private val counter: CounterState) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Same step as IncrementLambda: one forward from the current index.
        counter.moveTo(counter.currentIndex + 1)
    }
}
