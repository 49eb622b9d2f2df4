/*
 * Keeps waiting for the next frame from the frame clock in the coroutine's context while the
 * coroutine is active, passing an IndexedLambda(9) to each wait, and returns Unit once the scope
 * is no longer active. invoke creates a fresh instance bound to the given CoroutineScope and runs
 * it. Label 0 starts the loop and label 1 resumes it after a frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import app.lambdas.IndexedLambda
import app.runtime.FrameClocks
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FrameLoopLambda(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(
    arity,
    completion
), Function2<Any?, Any?, Any?> {
    var scope: Any? = null
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = FrameLoopLambda(2, completion as Continuation<Any?>)
        cont.scope = value
        return cont as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope, completion as Continuation<*>) as FrameLoopLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val scope: CoroutineScope
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            scope = this.scope as CoroutineScope
            // A failed frame wait is rethrown here and ends the loop.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            scope = this.scope as CoroutineScope
        }
        // Activity is checked before each wait, so no further frame is requested after
        // cancellation.
        while (scope.coroutineContext.isActive) {
            val onFrame = IndexedLambda(9)
            // scope and label are saved before the wait so that a resumed call continues the loop
            // with the same scope.
            this.scope = scope
            this.label = 1
            if (FrameClocks.of(context).awaitFrame(this, onFrame) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
