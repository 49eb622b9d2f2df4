package app.courseinfo

import app.sdk.handler.CounterState
import kotlinx.coroutines.CoroutineScope

class DecrementLambda(private val counter: CounterState) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No lower bound is checked here, so the index may go below zero before moveTo.
        counter.moveTo(counter.currentIndex - 1)
    }
}
