/*
 * Runs one snap animation as a four-argument suspend lambda. invoke copies flingProvider and
 * snapSpeed into a new instance bound to the given continuation, stores the scroll state,
 * draggable state and input on it, and starts invokeSuspend. On the first pass the draggable state
 * gives a target for input. A NaN target ends at once; otherwise Animations.animate runs from the
 * current offset to that target. label records whether that call suspended, so a resume only
 * finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose4

import animation.Animations
import base.UnitResult
import coroutineutil.ResultChecks
import functions.QuadFunction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import material.AnimationSpecs
import material.DragToCallback

class FlingSnapSuspendLambda(
    val flingProvider: SyncSpecs,
    val snapSpeed: Float,
    continuation: Continuation<Any?>?
) : SuspendLambda(4, continuation), QuadFunction {
    /**
     * Resume point: 0 before the first pass, 1 while suspended in animate. A resume with any other
     * value throws.
     */
    var label = 0

    var state: ScrollState? = null

    var draggableState: DraggableState? = null

    var input: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // invoke builds a fresh instance for each call, so the receiver's fields are never changed
        // by it.
        val lambda = FlingSnapSuspendLambda(flingProvider, snapSpeed, p4 as Continuation<Any?>?)
        lambda.state = p1 as ScrollState?
        lambda.draggableState = p2 as DraggableState?
        lambda.input = p3
        // Starts with a success result so that throwOnFailure passes on the first pass.
        return lambda.invokeSuspend(Result.success(UnitResult.INSTANCE))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val k = state
            // draggableState must already be set, which invoke does; a null here throws.
            val d = draggableState!!.positionOf(input)
            if (!d.isNaN()) {
                // A mutable box holding the start offset, shared with the DragToCallback built
                // below.
                val c = Ref.FloatRef()
                val n = flingProvider
                // A NaN offset is treated as zero
                c.element = if (n.offsetState.floatValue().isNaN()) 0.0f else n.offsetState.floatValue()
                val cl = (n.specHolder.current as AnimationSpecs).snapSpec
                val w1 = DragToCallback(k, c, 1)
                // Both fields are cleared before suspending; the local k keeps the scroll state
                // for the callback.
                state = null
                draggableState = null
                // Set before animate so that a later resume takes the label 1 branch and returns
                // Unit.
                this.label = 1
                if (Animations.animate(c.element, d, snapSpeed, cl, w1, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
        }
        return UnitResult.INSTANCE
    }
}
