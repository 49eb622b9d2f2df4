/*
 * Suspends inside a pointer-event scope until a pointer change arrives whose uptime is at least 40
 * ms later than the captured pointer state, then returns that change. invoke builds a fresh
 * instance bound to the scope and runs invokeSuspend. Stage 0 computes the deadline and stage 1
 * resumes with an event delivered by awaitChange. scope and startTime are stored on the object
 * before each wait so that a later resume can read them back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.pointer.PointerStateHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

class AwaitTimeoutLambda(val pointerState: PointerStateHolder, completion: Continuation<Any?>?) :
    RestrictedSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run and 1 while waiting on awaitChange; a resume with any other value
     * throws.
     */
    var stage: Int = 0

    /**
     * Makes a new instance that shares pointerState, so each invocation has its own stage and
     * fields; value becomes the pointer scope it waits in.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = AwaitTimeoutLambda(pointerState, completion as Continuation<Any?>)
        cont.scope = value
        return cont as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as AwaitPointerEventScope, completion as Continuation<*>) as AwaitTimeoutLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val startTime: Long
        val scope: AwaitPointerEventScope
        var event: PointerStateHolder
        if (stage != 0) {
            if (stage != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            startTime = this.startTime
            scope = this.scope as AwaitPointerEventScope
            // On resume the result holds the event from awaitChange; a failure stored in it is
            // rethrown here.
            event = result.getOrThrow() as PointerStateHolder
            // Example: pointerState at 1000 ms gives startTime 1040, so an event at 1030 waits
            // again and one at 1040 is returned.
            if (event.uptimeMillis >= startTime) {
                return event
            }
        } else {
            result.getOrThrow()
            scope = this.scope as AwaitPointerEventScope
            // Wait for an event at least 40 ms after the captured one
            startTime = 40L + pointerState.uptimeMillis
        }
        // Fields are saved before each call because awaitChange may suspend and later resume this
        // object at stage 1.
        do {
            this.scope = scope
            this.startTime = startTime
            this.stage = 1
            val next = PointerGestures.awaitChange(scope, null, this, 3)
            if (next === suspended) {
                return suspended
            }
            event = next as PointerStateHolder
        } while (event.uptimeMillis < startTime)
        return event
    }

    var scope: Any? = null
    var startTime: Long = 0L
}
