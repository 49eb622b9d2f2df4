/*
 * Holds two composable bodies in one Function3 class, chosen by variant. Variant 1 draws an
 * EmailInputSheet from three state values, a submit callback and a field-change callback. Variant
 * 2 draws a box around a w2_2.a surface whose content is ScreenContentLambda, using modifiers that
 * depend on the window size. Both public constructors fill the same eleven untyped slots, and
 * invoke casts each slot back. In both bodies, a value read from composer.P() is rebuilt and
 * passed to composer.m0() only when a check on its inputs returns true or the value read equals
 * p_2.b.
 */
package app.forgotpassword

import app.actions.CallbackLambda
import app.common.MessageEvents
import app.common.WindowSize
import app.screen.ScreenState
import app.theme.appColors
import app.theme.appTypography
import app.ui.components.CloseButton
import app.ui.components.EmailInputSheet
import app.ui.components.MessageHandler
import app.ui.components.containerModifier
import app.ui.components.contentModifier
import app.ui.panel.StateSetterFunction
import B.T0_2
import H.r_2
import H.s0_2
import H0.H_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import b1.X1_2
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import app.dialog.Y1_2
import app.dialog.Z2_2
import app.dialog.j2_2
import app.dialog.w2_2
import kotlinx.coroutines.CoroutineScope
import n0.l0_2
import n0.p_2
import n0.u_2
import w1.y_2

/**
 * The slot names match what variant 2 stores only in part. Each constructor decides what goes in
 * each slot, and invoke must cast the same slots in the same way, so reordering a constructor's
 * arguments means changing its branch in invoke as well.
 */
class SignInScreenLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val windowSize: Any?,
    @JvmField val firstState: Any?,
    @JvmField val messages: Any?,
    @JvmField val snackbarHostState: Any?,
    @JvmField val onClose: Any?,
    @JvmField val secondState: Any?,
    @JvmField val scrollState: Any?,
    @JvmField val content: Any?,
    @JvmField val keyboardController: Any?,
    @JvmField val onAction: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Variant 1 puts onSubmit in windowSize, fieldMap in messages, scope in snackbarHostState,
     * sheetState in onClose, inputOptions in scrollState, fieldState in content, queryState in
     * keyboardController and suggestionsState in onAction.
     */
    constructor(
        onSubmit: Function2<*, *, *>,
        firstState: l0_2,
        fieldMap: Map<*, *>,
        scope: CoroutineScope,
        sheetState: Y1_2,
        secondState: l0_2,
        inputOptions: J.w_2,
        fieldState: l0_2,
        queryState: l0_2,
        suggestionsState: l0_2
    ) : this(1, onSubmit, firstState, fieldMap, scope, sheetState, secondState, inputOptions, fieldState, queryState, suggestionsState)

    /**
     * Variant 2 puts screenState in scrollState, contentCallback in content, and the three
     * callbacks in firstState, secondState and keyboardController; the remaining slots hold the
     * values their names suggest.
     */
    constructor(
        windowSize: WindowSize,
        messages: MessageEvents,
        snackbarHostState: j2_2,
        screenState: ScreenState,
        onClose: Function0<*>,
        onAction: Function1<*, *>,
        contentCallback: Function1<*, *>,
        firstCallback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        thirdCallback: Function1<*, *>
    ) : this(2, windowSize, firstCallback, messages, snackbarHostState, onClose, secondCallback, screenState, contentCallback, thirdCallback, onAction)

    /**
     * The public constructors only pass 1 or 2, so every value other than 1 takes the second
     * branch, which is variant 2.
     */
    override fun invoke(scopeParam: Any?, composerParam: Any?, changedParam: Any?) {
        when (variant) {
            1 -> {
                val onSubmit = this.windowSize as Function2<*, *, *>
                val selectedState = this.firstState as l0_2
                val fieldMap = this.messages as Map<*, *>
                val scope = this.snackbarHostState as CoroutineScope
                val sheetState = this.onClose as Y1_2
                val visibleState = this.secondState as l0_2
                val inputOptions = this.scrollState as J.w_2
                val fieldState = this.content as l0_2
                val queryState = this.keyboardController as l0_2
                val suggestionsState = this.onAction as l0_2
                val composer = composerParam as u_2
                val changed = changedParam as Int
                // The second argument is false only when changed has bit 16 set and bit 1 clear.
                // For example, 16 and 18 give false, while 17 gives true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val query = queryState.value as String
                    val fieldValue = fieldState.value as q1.L_2
                    val suggestions = suggestionsState.value as List<*>
                    // The checks are joined with or rather than ||, so all six calls run every
                    // time, even after one of them returns true.
                    val inputsChanged = composer.f(onSubmit) or composer.f(selectedState) or composer.h(fieldMap) or
                        composer.h(scope) or composer.f(sheetState) or composer.f(visibleState)
                    var submitAction = composer.P()
                    if (inputsChanged || submitAction == p_2.b) {
                        // The submit callback does not depend on queryState, fieldState or
                        // suggestionsState, so a change to those alone does not rebuild it.
                        submitAction = H.m(onSubmit, selectedState, fieldMap, scope, sheetState, visibleState, 4)
                        composer.m0(submitAction)
                    }
                    val fieldChanged = composer.f(fieldState)
                    var fieldChange = composer.P()
                    if (fieldChanged || fieldChange == p_2.b) {
                        fieldChange = StateSetterFunction(fieldState, 0)
                        composer.m0(fieldChange)
                    }
                    EmailInputSheet(fieldValue, query, suggestions, submitAction as Function1<*, *>, inputOptions, fieldChange as Function1<*, *>, composer, 0, 0)
                } else {
                    composer.V()
                }
            }
            else -> {
                val windowSize = this.windowSize as WindowSize
                val messages = this.messages as MessageEvents
                val snackbarHostState = this.snackbarHostState as j2_2
                val screenState = this.scrollState as ScreenState
                val onClose = this.onClose as Function0<*>
                val onAction = this.onAction as Function1<*, *>
                val contentCallback = this.content as Function1<*, *>
                val firstCallback = this.firstState as Function1<*, *>
                val secondCallback = this.secondState as Function1<*, *>
                val thirdCallback = this.keyboardController as Function1<*, *>
                val innerPadding = scopeParam as s0_2
                val composer = composerParam as u_2
                var changed = changedParam as Int
                // Example: with changed = 16 and composer.f(innerPadding) returning false, changed
                // becomes 18, and 18 and 0x13 = 18, so the second argument below is false. Had the
                // check returned true, changed would be 20, 20 and 0x13 = 16, and the argument
                // would be true.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(innerPadding)) 4 else 2)
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val sizeChanged = composer.f(windowSize)
                    var surfaceModifier = composer.P()
                    if (sizeChanged || surfaceModifier == p_2.b) {
                        val modifier = A0.w_2.N
                        surfaceModifier = a0.j_2.y(modifier, 1.0f, windowSize, c_2.q(modifier, x1.h_2.d, 560f), composer)
                    }
                    val surfaceModifierState = surfaceModifier as l0_2
                    val sizeChangedForBottom = composer.f(windowSize)
                    var bottomPadding = composer.P()
                    if (sizeChangedForBottom || bottomPadding == p_2.b) {
                        val bottom = 24f
                        // Both choices passed to Q5_2.W are built from the same arguments (0.0f,
                        // 24f and 7), and the chosen one is passed to y7_2.H before it is stored.
                        bottomPadding = y7_2.H(Q5_2.W(windowSize, a_2.c(0.0f, bottom, 7), a_2.c(0.0f, bottom, 7)))
                        composer.m0(bottomPadding)
                    }
                    val bottomPaddingState = bottomPadding as l0_2
                    val sizeChangedForHorizontal = composer.f(windowSize)
                    var horizontalPadding = composer.P()
                    if (sizeChangedForHorizontal || horizontalPadding == p_2.b) {
                        val modifier = A0.w_2.N
                        // The two choices differ only in 6f versus 24f as the second a_2.o
                        // argument.
                        horizontalPadding = y7_2.H(Q5_2.W(windowSize, a_2.o(modifier, 6f, 0.0f, 2), a_2.o(modifier, 24f, 0.0f, 2)))
                        composer.m0(horizontalPadding)
                    }
                    val horizontalPaddingState = horizontalPadding as l0_2
                    MessageHandler(messages, snackbarHostState, composer, 48)
                    val fillMaxSize = c_2.c
                    val boxModifier = containerModifier(a_2.l(fillMaxSize, innerPadding))
                    val boxPolicy = H.k_2.d(A0.d_2.c, false)
                    val compoundKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedBox = N7.g_2.A0(boxModifier, composer)
                    val nodeFactory = a1.i_2.b_4
                    // Container box node
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(boxPolicy, composer, a1.i_2.f)
                    x_2.I(localMap, composer, a1.i_2.e_4)
                    val setKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != compoundKeyHash) {
                        o.c_2.q(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    x_2.I(materializedBox, composer, a1.i_2.d_4)
                    // Only the surface modifier's value is read here. ScreenContentLambda receives
                    // the two padding l0_2 holders themselves, not their values, and 1458011125 is
                    // the key passed to v0.j_2.e.
                    w2_2.a(
                        surfaceModifierState.value as A0.w_2, null, appColors(j0.l0_2.a, composer).scheme.n, 0L, 0.0f, 0.0f, null,
                        v0.j_2.e(
                            1458011125,
                            ScreenContentLambda(screenState, onClose, horizontalPaddingState, onAction, contentCallback, firstCallback, secondCallback, thirdCallback, bottomPaddingState),
                            composer
                        ),
                        composer, 12582912, 122
                    )
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
