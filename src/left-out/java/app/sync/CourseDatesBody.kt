package app.sync

import H.s0_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.y7_2
import common.CommonModifiers
import common.CommonViews
import app.dialog.j2_2
import app.dialog.w2_2
import n0.P_2
import n0.l0_2
import screen.ScreenMessages
import screen.ScreenState
import theme.ThemeExtensions

/**
 * This is the scaffold body for course dates. It draws a background surface that hosts
 * CourseStateContent inside a box padded by paddingValues.
 */
class CourseDatesBody(
    val screenState: ScreenState,
    val messages: ScreenMessages,
    val snackbarHostState: j2_2,
    val uiState: UiState,
    val headerEnabled: Boolean,
    val onHeaderShown: () -> Unit,
    val onHeaderAction: () -> Unit,
    val onContentAction: () -> Unit,
    val expanded: Boolean,
    val onItemClick: (Any?) -> Unit,
) : (s0_2, n0.u_2, Int) -> Unit {

    override fun invoke(paddingValues: s0_2, composer: n0.u_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.f(paddingValues)) 4 else 2)
        }
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            val state = screenState
            val stateChanged = composer.f(state)
            var cachedModifier = composer.P()
            // The modifier is rebuilt when screenState reports a change or the slot still holds
            // n0.p_2.b.
            if (stateChanged || cachedModifier == n0.p_2.b) {
                val modifier = A0.w_2.N
                cachedModifier = a0.j_2.y(
                    modifier,
                    1.0f,
                    state,
                    androidx.compose.foundation.layout.c_2.q(modifier, x1.h_2.d, 560),
                    composer
                )
            }
            val modifierHolder = cachedModifier as l0_2

            val paddingChanged = composer.f(state)
            var cachedPadding = composer.P()
            if (paddingChanged || cachedPadding == n0.p_2.b) {
                // The same 24 offset goes into both padding values combined with state, and the
                // result is stored for reuse.
                val bottomOffset = 24f
                cachedPadding = y7_2.H(
                    Q5_2.W(
                        state,
                        androidx.compose.foundation.layout.a_2.c(0.0f, bottomOffset, 7),
                        androidx.compose.foundation.layout.a_2.c(0.0f, bottomOffset, 7)
                    )
                )
                composer.m0(cachedPadding)
            }
            val contentPadding = cachedPadding as l0_2

            // Messages are shown through the snackbar host before the layout is emitted.
            CommonViews.MessageEffect(messages, snackbarHostState, composer, 48)

            val currentState = uiState
            val loaded = if (currentState is Loaded) currentState else null
            val flag = headerEnabled
            // headerShown is null whenever uiState is not Loaded, so loading and empty states pass
            // a null key to the effect.
            val headerShown: Boolean? = loaded?.section?.dates?.shouldShow(flag)

            val shownCallback = onHeaderShown
            // The effect is rebuilt when either headerShown or onHeaderShown changes, so a
            // replaced callback is never left stale.
            val effectKeysChanged = composer.f(headerShown) or composer.f(shownCallback)
            var cachedEffect = composer.P()
            if (effectKeysChanged || cachedEffect == n0.p_2.b) {
                cachedEffect = VisibilityEffect(headerShown, shownCallback, null)
                composer.m0(cachedEffect)
            }
            P_2.e(headerShown, composer, cachedEffect as Function2<*, *, *>)

            val boxModifier = CommonModifiers.screenModifier(
                androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.c, paddingValues)
            )
            val measurePolicy = H.k_2.d(A0.d_2.c, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = N7.g_2.A0(boxModifier, composer)

            // Emits the layout node
            val nodeFactory = a1.i_2.b_4
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            com.google.android.gms.internal.cast.x_2.I(measurePolicy, composer, a1.i_2.f)
            com.google.android.gms.internal.cast.x_2.I(localMap, composer, a1.i_2.e_4)
            val setKeyHash = a1.i_2.g
            if (composer.S || composer.P() != compositeKeyHash) {
                o.c_2.q(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            com.google.android.gms.internal.cast.x_2.I(materialized, composer, a1.i_2.d_4)
            val boxScope = androidx.compose.foundation.layout.b_2.a

            // The surface takes its modifier from the cached holder, and its color comes from the
            // app theme background.
            w2_2.a(
                modifierHolder.value as A0.w_2,
                null,
                ThemeExtensions.appTheme(j0.l0_2.a, composer).colors.background,
                0L,
                0.0f,
                0.0f,
                null,
                v0.j_2.e(
                    2103260551,
                    CourseStateContent(
                        currentState,
                        flag,
                        state,
                        onHeaderAction,
                        onContentAction,
                        expanded,
                        onItemClick,
                        contentPadding
                    ),
                    composer
                ),
                composer,
                12582912,
                122
            )
            composer.q(true)
        } else {
            composer.V()
        }
    }
}
