/*
 * Shows content for a state that changes through a transition, keeping the old and new states laid
 * out together while they differ. The Boolean overload builds the transition from the target and
 * label, then calls the generic version. That version keeps a list of shown states and a map of
 * content per state, trims both back to one entry once the two states agree, and picks a transform
 * and size modifier for the layout.
 */
package androidx.compose.animation

import A0.d_2
import A0.f_2
import app.ui.helpers.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import b1.s1_2
import com.google.android.gms.internal.cast.y7_2
import w.Z_2
import y.K_2
import y.l_2
import y.s_2
import z.t0_2
import z.v_2
import z.w0_2

@JvmField
val b: Int = 0

// Both packed halves hold Int.MIN_VALUE.
@JvmField
val a: Long = Int.MIN_VALUE.toLong() and 0xffffffffL or (Int.MIN_VALUE.toLong() shl 32)

@Composable
fun a(
    targetState: Boolean,
    modifier: Modifier,
    transitionSpec: (s_2) -> K_2,
    contentAlignment: f_2,
    label: String,
    contentKey: (Boolean) -> Any?,
    content: @Composable Any.(Boolean) -> Unit,
) {
    // The passed modifier, alignment and key are forwarded as given.
    val fixedKey = remember { { state: Boolean -> state } }
    b(w0_2.e(targetState, label), modifier, transitionSpec, contentAlignment, contentKey, content)
}

@Composable
fun <S> b(
    transition: t0_2<S>,
    modifier: Modifier,
    transitionSpec: (s_2) -> K_2,
    contentAlignment: f_2,
    contentKey: (S) -> Any?,
    content: @Composable Any.(S) -> Unit,
) {
    val layoutDirection = s1_2.n.current
    val rootScope = remember(transition) { s_2(transition, contentAlignment) }
    val currentlyVisible = remember(transition) { mutableStateListOf(transition.a.a()) }
    val contentMap = remember(transition) { Z_2.b<S, @Composable () -> Unit>() }
    val targetState = transition.d
    // If the state from transition.a.a() has left the list, the list restarts with only that
    // state, so the layout always includes it.
    if (!currentlyVisible.contains(transition.a.a())) {
        currentlyVisible.clear()
        currentlyVisible.add(transition.a.a())
    }
    // When that state equals the target value, the transition is at rest, so extra entries are
    // dropped and the alignment is refreshed.
    if (transition.a.a() == targetState.value) {
        if (currentlyVisible.size != 1 || currentlyVisible[0] != transition.a.a()) {
            currentlyVisible.clear()
            currentlyVisible.add(transition.a.a())
        }
        if (contentMap.e != 1 || contentMap.b(transition.a.a())) {
            contentMap.g()
        }
        rootScope.b = contentAlignment
    }
    if (transition.a.a() != targetState.value && !currentlyVisible.contains(targetState.value)) {
        // an item with the same key is replaced instead of added
        val index = currentlyVisible.indexOfFirst { contentKey(it) == contentKey(targetState.value) }
        if (index == -1) {
            currentlyVisible.add(targetState.value)
        } else {
            currentlyVisible[index] = targetState.value
        }
    }
    // The whole map is rebuilt, giving one content lambda for each listed state, and each lambda
    // captures its own state.
    if (!contentMap.b(targetState.value) || !contentMap.b(transition.a.a())) {
        contentMap.g()
        for (i in 0 until currentlyVisible.size) {
            val stateForContent = currentlyVisible[i]
            contentMap.m(stateForContent) {
                rootScope.content(stateForContent)
            }
        }
    }
    val segment = transition.e()
    // The transform is recomputed only when the segment changes, so a running segment keeps the
    // spec it started with.
    val contentTransform = remember(rootScope, segment) { transitionSpec(rootScope) }
    val shouldAnimateSize = remember(rootScope) { y7_2.H(false) }
    val sizeTransform = y7_2.P(contentTransform.d)
    // The flag latches: it turns on while a size transform exists, and turns off only when
    // rootScope's two states match.
    if (rootScope.a.a.a() == rootScope.a.d.value) {
        shouldAnimateSize.value = false
    } else if (sizeTransform.value != null) {
        shouldAnimateSize.value = true
    }
    val (sizeAnimation, sizeModifier) = if (shouldAnimateSize.value) {
        val animation = w0_2.b(rootScope.a, v_2.i)
        animation to remember(animation) {
            sizeTransform.value
            b_2.r(Modifier)
        }
    } else {
        null to Modifier
    }
    val layoutModifier = modifier.then(
        sizeModifier.then(`AnimatedContentTransitionScopeImpl$SizeModifierElement`(sizeAnimation, sizeTransform, rootScope))
    )
    val measurePolicy = remember { l_2(rootScope) }
    Layout(
        content = {
            for (i in 0 until currentlyVisible.size) {
                val stateForContent = currentlyVisible[i]
                // Keying by contentKey lets each state keep its composition as entries are
                // appended or replaced.
                key(contentKey(stateForContent)) {
                    contentMap.d(stateForContent)?.invoke()
                }
            }
        },
        modifier = layoutModifier,
        measurePolicy = measurePolicy,
    )
}
