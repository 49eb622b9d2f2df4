/*
 * Resumes a suspended awaitDown call. invokeSuspend stores the result, sets the sign bit of label,
 * and calls awaitDown again with null and false arguments and this object as its continuation. The
 * scope, event and requireUnconsumed fields are kept on the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.pointer.PointerEventHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PointerEventContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return PointerGestures.awaitDown(null, false, null, this)
    }

    var scope: AwaitPointerEventScope? = null
    var event: PointerEventHolder? = null
    var requireUnconsumed: Boolean = false
    var result: Result<Any?> = Result.success(null)
}
