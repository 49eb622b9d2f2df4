/*
 * Runs one of two actions on a SyncRepository node, chosen by kind. Kind 0 refreshes the node's
 * indication factory from LocalIndication, and any other kind invokes onClick and returns true.
 */
package app.sync.tasks

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.ui.node.currentValueOf
import app.checks.Failures

internal class IndicationSwapAction(private val node: SyncRepository, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val indication = node.currentValueOf(LocalIndication)
                val indicationNodeFactory = indication as? IndicationNodeFactory
                if (indicationNodeFactory == null) {
                    // An Indication that is not an IndicationNodeFactory is reported through
                    // Failures.illegalState, with the instance appended to the message.
                    Failures.illegalState(
                        "clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: "
                            + indication
                    )
                }
                val previousFactory = node.indicationNodeFactory
                node.indicationNodeFactory = indicationNodeFactory
                // A changed factory means the current indication node is stale and has to be rebuilt
                if (previousFactory != null && indicationNodeFactory != previousFactory) {
                    val indicationNode = node.indicationNode
                    // When indication is deferred and no node exists yet, nothing is undelegated
                    // or rebuilt; only the stored factory changes.
                    if (indicationNode != null || !node.indicationDeferred) {
                        if (indicationNode != null) {
                            node.undelegate(indicationNode)
                        }
                        node.indicationNode = null
                        node.updateIndication()
                    }
                }
                Unit
            }
            else -> {
                node.onClick.invoke()
                true
            }
        }
    }
}
