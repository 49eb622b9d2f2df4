/*
 * Resumes a suspended awaitUp call: it stores the result, sets the sign bit of label, and calls
 * awaitUp again with a null scope and this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ScopeResultContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return PointerGestures.awaitUp(null, this)
    }

    var scope: AwaitPointerEventScope? = null
    var result: Result<Any?> = Result.success(null)
}
