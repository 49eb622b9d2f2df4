/*
 * Builds a node that delegates to one StreamState child and to one snapshot node. The snapshot
 * comes from the ScrollableLocals.indication composition local when hasState is set, or otherwise
 * from the fallback passed to applyDelegateParams. onAttach attaches the snapshot through
 * updateDelegate and creates the StreamState. applyDelegateParams, onObservedReadsChanged and
 * onLayoutDirectionChange then push the current fields into it through update. attachedNode
 * records which snapshot node is delegated, so each rebuild path undelegates and clears it before
 * updateDelegate attaches a replacement.
 */
package app.sync.tasks

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.ui.compose.DensityScope
import app.ui.compose.FlingConfig
import app.ui.compose.LayoutState
import app.functions.StreamState

internal class DirectionalDelegateNode : DelegatingNode(), CompositionLocalConsumerModifierNode, ObserverModifierNode {
    private var delegate: StreamState? = null
    private var delegateFromState: SessionSnapshot? = null
    private var fallbackDelegate: SessionSnapshot? = null
    /**
     * Snapshot node currently delegated to; while it is non-null, updateDelegate reuses it instead
     * of attaching another.
     */
    private var attachedNode: DelegatableNode? = null
    private var isLtr = false
    private var interactionState: SessionRecord? = null
    private var interactionSource: MutableInteractionSource? = null
    private var densityScope: DensityScope? = null
    private var density: FlingConfig? = null
    private var orientation: Orientation? = null
    private var layoutState: LayoutState? = null
    private var enabled = false
    private var hasState = false

    /**
     * False opts out of Compose's automatic invalidation on node update, so new settings reach the
     * StreamState only through the explicit update calls in this class.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onAttach() {
        isLtr = isLayoutLtr()
        updateDelegate()
        // The StreamState is created only on the first attach; later attaches find delegate set
        // and reuse it.
        if (delegate == null) {
            val nextNode = StreamState(
                if (hasState) delegateFromState else fallbackDelegate,
                densityScope,
                density,
                orientation,
                layoutState,
                interactionSource,
                enabled,
                isLtr
            )
            delegate(nextNode)
            delegate = nextNode
        }
    }

    override fun onObservedReadsChanged() {
        val indication = currentValueOf(ScrollableLocals.indication)

        // The read was registered inside observeReads in updateDelegate; only a changed value
        // discards the snapshot, builds a new one and passes it to the delegate.
        if (indication != interactionState) {
            interactionState = indication
            delegateFromState = null
            attachedNode?.let { undelegate(it) }
            attachedNode = null
            updateDelegate()
            delegate?.update(
                if (hasState) delegateFromState else fallbackDelegate,
                densityScope,
                density,
                orientation,
                layoutState,
                interactionSource,
                enabled,
                isLtr
            )
        }
    }

    override fun onLayoutDirectionChange() {
        val newLtr = isLayoutLtr()

        if (isLtr != newLtr) {
            isLtr = newLtr
            applyDelegateParams(
                if (hasState) delegateFromState else fallbackDelegate,
                densityScope,
                density,
                orientation,
                layoutState,
                interactionSource,
                hasState,
                enabled
            )
        }
    }

    override fun onDetach() {
        // attachedNode keeps its reference here, so on the next attach updateDelegate delegates
        // the same node again rather than building a new snapshot.
        attachedNode?.let { undelegate(it) }
    }

    private fun isLayoutLtr(): Boolean {
        val localLayoutDirection = if (isAttached) requireLayoutDirection() else LayoutDirection.Ltr

        // Before attach the direction defaults to Ltr, and Vertical orientation counts as Ltr in
        // any direction: Rtl with Horizontal gives false, while Rtl with Vertical gives true.
        return localLayoutDirection == LayoutDirection.Ltr || orientation == Orientation.Vertical
    }

    fun applyDelegateParams(
        foregroundDelegate: SessionSnapshot?, densityScope: DensityScope?, density: FlingConfig?, orientation: Orientation?,
        layoutState: LayoutState?, interactionSource: MutableInteractionSource?,
        preserveHasState: Boolean, enabled: Boolean
    ) {
        this.layoutState = layoutState
        this.orientation = orientation
        val delegationStateChanged = hasState != preserveHasState

        hasState = preserveHasState

        val delegationNeedsInitialization = fallbackDelegate != foregroundDelegate
        fallbackDelegate = foregroundDelegate

        // && binds tighter than ||, so a rebuild happens when hasState flips, or when the fallback
        // changed while hasState is false; a new fallback that arrives while hasState is true is
        // stored, but the state-derived snapshot stays attached.
        if (delegationStateChanged || delegationNeedsInitialization && !preserveHasState) {
            attachedNode?.let { undelegate(it) }
            attachedNode = null
            updateDelegate()
        }

        this.enabled = enabled
        this.density = density
        this.interactionSource = interactionSource
        this.densityScope = densityScope
        // Recomputed after orientation is assigned above, because isLayoutLtr reads that field.
        isLtr = isLayoutLtr()
        delegate?.update(
            if (hasState) delegateFromState else fallbackDelegate,
            densityScope,
            density,
            orientation,
            layoutState,
            interactionSource,
            enabled,
            isLtr
        )
    }

    private fun updateDelegate() {

        attachedNode?.let {
            // A kept node that was detached (see onDetach) is delegated again; in both cases the
            // method returns, so no second snapshot is created.
            if (!it.node.isAttached) {
                delegate(it)
            }
            return
        }

        if (hasState) {
            // Re-reads the local so a change to it triggers onObservedReadsChanged
            observeReads {
                interactionState = currentValueOf(ScrollableLocals.indication)
                delegateFromState = interactionState?.createSnapshot()
            }
        }

        val foregroundDelegate = if (hasState) delegateFromState else fallbackDelegate
        foregroundDelegate?.let {
            val snapshotNode = it.node
            // When the chosen snapshot is null nothing is delegated and attachedNode stays null,
            // so the next call tries again.
            if (!snapshotNode.node.isAttached) {
                delegate(snapshotNode)
                attachedNode = snapshotNode
            }
        }
    }
}
