/*
 * Holds the scroll settings of a scrollable element and routes deltas and flings through them.
 * dispatchScroll offers a delta to an attached ancestor's preScroll, lets scrollBy consume the
 * rest along one axis with reversal applied, and reports the leftover through dispatchPostScroll.
 * It returns the total consumed. performFling and settlePostFling run their work through
 * runScroll, which wraps it in scrollState.scroll. Offsets are packed Longs, with the horizontal
 * float in the high 32 bits and the vertical float in the low 32 bits.
 */
package app.functions

import app.dispatch.LambdaDispatcher
import app.geometry.OffsetOps
import app.lambdas.BoundLambda
import app.nested.AnimationFrameDefaults
import app.nested.ParentNestedScroll
import app.nested.ParentScrollNode
import app.platform.HostView
import app.settings.ui2.findAncestorModifier
import app.settings.ui2.getOwner
import app.sync.tasks.DispatcherKind
import app.sync.tasks.SessionSnapshot
import app.sync.tasks.ViewFlags
import app.units.VelocityValue
import kotlin.jvm.internal.Ref

class ScrollableNode(
    scrollState: ScrollStateHolder,
    nestedFlingBehavior: SessionSnapshot?,
    userInput: EventsViewModel,
    orientation: Orientation,
    reverseScrolling: Boolean,
    parentNestedScroll: ParentNestedScroll,
    defaultNestedScroll: StreamState,
    overscrollEffect: LambdaDispatcher?
) {
    /**
     * True only while performFling runs; it is reset in finally, even if the fling throws or is
     * cancelled.
     */
    var isScrolling = false

    var scrollState: ScrollStateHolder = scrollState
    var nestedFlingBehavior: SessionSnapshot? = nestedFlingBehavior
    var userInput: EventsViewModel = userInput
    var orientation: Orientation = orientation
    var reverseScrolling: Boolean = reverseScrolling
    var parentNestedScroll: ParentNestedScroll = parentNestedScroll
    val defaultNestedScroll: StreamState =
        defaultNestedScroll
    val overscrollEffect: LambdaDispatcher? =
        overscrollEffect

    var nestedScrollSource: Int = AnimationFrameDefaults.initial
    var flingSpec: FlingSpec = androidx.compose.foundation.gestures.a_2.b

    val dragHandler: LambdaDispatcher2 = LambdaDispatcher2(this)

    val nestedScrollConnection: BoundLambda =
        BoundLambda(8, this)

    /**
     * remainingVelocity is passed by reference to FlingBlock, and the value it holds when the
     * scroll ends is returned.
     */
    suspend fun performFling(initialVelocity: Long): VelocityValue {
        val remainingVelocity = Ref.LongRef()
        remainingVelocity.element = initialVelocity
        isScrolling = true

        try {
            runScroll(
                DispatcherKind.Default,
                FlingBlock(this, remainingVelocity, initialVelocity, null)
            )
        } finally {
            isScrolling = false
        }

        return VelocityValue(remainingVelocity.element)
    }

    suspend fun settlePostFling(velocity: Long, useNestedScroll: Boolean) {
        // Returns at once for nested-scroll settling when userInput is the default view model.
        if (useNestedScroll && userInput is DefaultEventsViewModel) {
            return
        }
        // Keep only the velocity component along the scroll axis
        val path = VelocityValue.copyMasked(
            0f,
            0f,
            if (orientation == Orientation.Horizontal) 1 else 2,
            velocity
        )
        val performAction = ScrollBlock(this, null)
        val nestedFlingBehavior = nestedFlingBehavior
        // The nested fling behavior is used only if the state can scroll in at least one
        // direction; otherwise the block is called directly with the masked velocity.
        if (nestedFlingBehavior != null && (scrollState.canScrollForward() || scrollState.canScrollBackward())) {
            nestedFlingBehavior.applyToFling(path, performAction)
        } else {
            performAction(VelocityValue(path))
        }
    }

    fun dispatchScroll(source: FlingSpec, available: Long, phase: Int): Long {
        val nestedScroll = parentNestedScroll.node
        val parentSmoothScrollNodeWrapper =
            if (nestedScroll != null && nestedScroll.isAttached) {
                findAncestorModifier(nestedScroll) as ParentScrollNode?
            } else {
                null
            }
        // Without an attached ancestor scroll node, parent pre-consumption counts as 0.
        val parentBeforeConsumed = parentSmoothScrollNodeWrapper?.preScroll(
            available,
            phase
        ) ?: 0L

        val currentAvailable = OffsetOps.minus(available, parentBeforeConsumed)
        // Keep only the component along the scroll axis
        val singleAxisAvailable = if (orientation == Orientation.Horizontal) {
            OffsetOps.copyMasked(0f, 1, currentAvailable)
        } else {
            OffsetOps.copyMasked(0f, 2, currentAvailable)
        }

        // The delta is reversed before scrollBy and the consumed amount is reversed back, so the
        // result has the same direction as available.
        val selfConsumed = reverseOffset(
            floatToOffset(
                source.scrollBy(
                    offsetToFloat(
                        reverseOffset(singleAxisAvailable)
                    )
                )
            )
        )

        // The reflected method is looked up once and cached in HostView.scrollChangedMethod. Any
        // exception during lookup or invocation is swallowed, and the scroll result is not
        // affected.
        if (ViewFlags.scrollChangedEnabled) {
            val scrollNode = defaultNestedScroll
            if (scrollNode.isAttached) {
                val view = getOwner(scrollNode) as HostView
                val viewTreeObserver = view.viewTreeObserver
                // Notify scroll-changed listeners through the hidden ViewTreeObserver method
                try {
                    if (HostView.scrollChangedMethod == null) {
                        val declaredMethod = viewTreeObserver.javaClass
                            .getDeclaredMethod("dispatchOnScrollChanged")
                        declaredMethod.isAccessible = true
                        HostView.scrollChangedMethod = declaredMethod
                    }
                    HostView.scrollChangedMethod?.invoke(viewTreeObserver)
                } catch (e: Exception) {}
            }
        }

        val remaining = OffsetOps.minus(currentAvailable, selfConsumed)
        val offscreen = parentNestedScroll.dispatchPostScroll(
            selfConsumed,
            remaining,
            phase
        )
        // Example on one axis: available 10, parent pre-consumes 2, self consumes 5 and
        // post-scroll consumes 1, so 8 is returned.
        return OffsetOps.plus(OffsetOps.plus(parentBeforeConsumed, selfConsumed), offscreen)
    }

    suspend fun runScroll(scrollPriority: DispatcherKind, performScroll: Function2<Any?, Any?, Any?>) {
        scrollState.scroll(scrollPriority, MutateBlock(this, performScroll, null))
    }

    fun reverseIfNeeded(delta: Float): Float {
        return if (reverseScrolling) delta * -1 else delta
    }

    fun reverseOffset(delta: Long): Long {
        return if (reverseScrolling) OffsetOps.times(-1f, delta) else delta
    }

    /**
     * Reads the scroll-axis float from a packed offset, taking the high 32 bits for horizontal and
     * the low 32 bits for vertical.
     */
    fun offsetToFloat(delta: Long): Float {
        return java.lang.Float.intBitsToFloat(
            (if (orientation == Orientation.Horizontal) delta shr 32 else delta and 0xFFFFFFFFL).toInt()
        )
    }

    fun floatToOffset(delta: Float): Long {
        // Zero, including -0f, maps straight to 0L. Otherwise the other axis is packed as the bits
        // of 0f. Example: horizontal 1f puts 0x3F800000 in the high half.
        if (delta == 0f) {
            return 0L
        }
        return if (orientation == Orientation.Horizontal) {
            java.lang.Float.floatToRawIntBits(delta).toLong() shl 32 or
                (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xFFFFFFFFL)
        } else {
            java.lang.Float.floatToRawIntBits(0f).toLong() shl 32 or
                (java.lang.Float.floatToRawIntBits(delta).toLong() and 0xFFFFFFFFL)
        }
    }
}
