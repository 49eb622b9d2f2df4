/*
 * A private kind tag picks which composable body invoke() runs. Each public constructor fixes the
 * tag and packs its arguments into target and extra, and invoke() casts those two fields back
 * according to kind. The two kinds share only state and content.
 */
package app.ui4

import H.s0_2
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import app.dialog.U2_2
import app.ui.compose4.t0_2

// Two composable bodies: kind 0 reports the layout of [content] into the
// state and hosts the controller's content next to it; kind 1 wraps
// [content] in a drawn "Container" box.
class ContentLambda private constructor(
    private val kind: Int,
    private val target: Any,
    private val state: MutableState<Any?>,
    private val content: @Composable () -> Unit,
    private val extra: Any,
) {

    /**
     * Sets kind 0, storing the modifier as target and the controller as extra.
     */
    constructor(
        modifier: Modifier,
        state: MutableState<Any?>,
        content: @Composable () -> Unit,
        holder: ChannelController,
    ) : this(0, modifier, state, content, holder)

    /**
     * Sets kind 1, storing the spec as target and the outline as extra.
     */
    constructor(
        state: MutableState<Any?>,
        spec: U2_2.b_2,
        outline: s0_2,
        content: @Composable () -> Unit,
    ) : this(1, spec, state, content, outline)

    @Composable
    operator fun invoke() {
        if (kind == 0) {
            // Only the first constructor sets kind 0, and it always stores a ChannelController as
            // extra, so this cast matches.
            val holder = extra as ChannelController
            // Because propagateMinConstraints is set, the Box passes its minimum constraints on to
            // both children.
            Box(
                modifier = androidx.compose.ui.layout.f_2.d(
                    target as Modifier,
                    remember { { layout: Any? -> state.value = layout } },
                ),
                propagateMinConstraints = true,
            ) {
                content()
                // The remembered lambda keeps the same instance across recompositions. When
                // called, it resets the shared state to null.
                holder.renderContent(remember { { state.value = null } })
            }
        } else {
            // The "Container" layout id is attached to the modifier before the further wrapping
            // call.
            Box(
                modifier = androidx.compose.ui.draw.a_2.c(
                    Modifier.layoutId("Container"),
                    D.h_2(state::value, extra as s0_2, t0_2.e(target as U2_2.b_2), 22),
                ),
                propagateMinConstraints = true,
            ) { content() }
        }
    }
}
