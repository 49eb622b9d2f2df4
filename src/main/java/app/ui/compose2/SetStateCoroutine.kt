/*
 * A coroutine body that sets the shared boolean state to true when count is positive and to false
 * otherwise. create copies the captured state and count onto a new continuation, and invoke runs
 * that instance straight through without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.ui.compose2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

class SetStateCoroutine(
    @JvmField val state: MutableState<Boolean>,
    @JvmField val count: Int,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SetStateCoroutine(state, count, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as SetStateCoroutine)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in is rethrown before the state is touched.
        result.getOrThrow()
        state.value = count > 0
        return Unit
    }
}
