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
 * A single three-argument composable body shared by three call sites. The constructor's variant
 * picks the branch in invoke, and the slot fields hold different types per variant, so a field's
 * name matches its contents only for variant 0.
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
     * Variant 1. Arguments land in slots by position, not by name: onSubmit goes into windowSize,
     * fieldMap into messages, scope into snackbarHostState, and so on. The variant 1 branch casts
     * them back in the same order.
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
     * Variant 2 stores callbacks in state slots: firstCallback in firstState, screenState in
     * scrollState, contentCallback in content, thirdCallback in keyboardController. Reordering
     * here without matching the casts in invoke throws ClassCastException.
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
     * Variant 0; each argument goes into the slot of the same name.
     */
    constructor(
        windowSize: WindowSize,
        messages: MessageEvents,
        snackbarHostState: j2_2,
        onClose: Function0<*>,
        scrollState: T0_2,
        content: ForgotPasswordContent,
        firstState: l0_2,
        secondState: l0_2,
        keyboardController: X1_2,
        onAction: Function1<*, *>
    ) : this(0, windowSize, firstState, messages, snackbarHostState, onClose, secondState, scrollState, content, keyboardController, onAction)

    /**
     * scopeParam carries padding for variants 0 and 2 and is unused by variant 1. changedParam
     * must be an Int or the cast throws.
     */
    override fun invoke(scopeParam: Any?, composerParam: Any?, changedParam: Any?) {
        // The primary constructor is private, so the last branch is reached only through the
        // variant 2 constructor.
        when (variant) {
            0 -> {
                val windowSize = this.windowSize as WindowSize
                val messages = this.messages as MessageEvents
                val snackbarHostState = this.snackbarHostState as j2_2
                val onClose = this.onClose as Function0<*>
                val scrollState = this.scrollState as T0_2
                val content = this.content as ForgotPasswordContent
                val firstState = this.firstState as l0_2
                val secondState = this.secondState as l0_2
                val keyboardController = this.keyboardController as X1_2
                val onAction = this.onAction as Function1<*, *>
                val paddingValues = scopeParam as s0_2
                val composer = composerParam as u_2
                var changed = changedParam as Int
                // When bits 2 and 4 are both clear, one of them is set from
                // composer.f(paddingValues): 4 when it returns true, 2 otherwise. This must run
                // before the mask test below, which reads bit 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(paddingValues)) 4 else 2)
                }
                // 0x13 keeps bits 1, 2 and 16. The second argument is false only for 18, which
                // means bits 2 and 16 are set and bit 1 is clear. Otherwise the body runs; in the
                // other case composer.V() runs instead.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val empty = p_2.b
                    // Modifiers picked by window size, remembered across recompositions.
                    var contentPadding = composer.P()
                    // Rebuilt only when the slot holds the empty marker, not when windowSize
                    // changes. formWidth below is the one re-keyed on windowSize.
                    if (contentPadding == empty) {
                        val modifier = A0.w_2.N
                        contentPadding = y7_2.H(
                            Q5_2.W(
                                windowSize,
                                a_2.q(c_2.q(modifier, x1.h_2.d, 420f), 0.0f, 32f, 0.0f, 40f, 5),
                                a_2.n(c_2.d(modifier, 1.0f), 24f, 28f)
                            )
                        )
                        composer.m0(contentPadding)
                    }
                    val contentPaddingState = contentPadding as l0_2
                    var headerModifier = composer.P()
                    if (headerModifier == empty) {
                        val modifier = A0.w_2.N
                        headerModifier = y7_2.H(
                            Q5_2.W(
                                windowSize,
                                a_2.q(c_2.q(modifier, x1.h_2.d, 560f), 0.0f, 0.0f, 0.0f, 24f, 7),
                                a_2.q(c_2.d(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 6f, 7)
                            )
                        )
                        composer.m0(headerModifier)
                    }
                    val headerModifierState = headerModifier as l0_2
                    val windowSizeChanged = composer.f(windowSize)
                    var formWidth = composer.P()
                    // Unlike the two states above, this one is recomputed whenever
                    // composer.f(windowSize) returns true.
                    if (windowSizeChanged || formWidth == empty) {
                        val modifier = A0.w_2.N
                        formWidth = a0.j_2.y(modifier, 1.0f, windowSize, c_2.q(modifier, 232f, x1.h_2.d), composer)
                    }
                    val formWidthState = formWidth as l0_2
                    val modifierCompanion = A0.w_2.N
                    val fillWidth = c_2.d(modifierCompanion, 1.0f)
                    val imageModifier = c_2.f(fillWidth, 200f)
                    val painter = x_2.B(2131231026, 0, composer)
                    q2.j_2.n(painter, null, imageModifier, null, Y0.m.g, 0.0f, null, composer, 25008, 104)
                    MessageHandler(messages, snackbarHostState, composer, 48)
                    val columnModifier = contentModifier(a_2.l(modifierCompanion, paddingValues))
                    val horizontalAlignment = A0.d_2.o
                    val columnPolicy = r_2.a(H.b_2.c, horizontalAlignment, composer, 48)
                    val compoundKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedColumn = N7.g_2.A0(columnModifier, composer)
                    val nodeFactory = a1.i_2.b_4
                    // Column node
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    val setLocalMap = a1.i_2.e_4
                    x_2.I(localMap, composer, setLocalMap)
                    val setKeyHash = a1.i_2.g
                    // The key hash is written only when composer.S is true or the remembered value
                    // differs from compoundKeyHash.
                    if (composer.S || composer.P() != compoundKeyHash) {
                        o.c_2.q(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(materializedColumn, composer, setModifier)
                    // Read from the state built above, so the header follows the window size
                    // chosen at first composition.
                    val boxModifier = headerModifierState.value as A0.w_2
                    val boxPolicy = H.k_2.d(A0.d_2.e, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocalMap = composer.l()
                    val materializedBox = N7.g_2.A0(boxModifier, composer)
                    // Header box node
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(boxPolicy, composer, setMeasurePolicy)
                    x_2.I(boxLocalMap, composer, setLocalMap)
                    if (composer.S || composer.P() != boxKeyHash) {
                        o.c_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    x_2.I(materializedBox, composer, setModifier)
                    val titleModifier = c_2.d(
                        androidx.compose.ui.platform.a_2.a(modifierCompanion, "txt_screen_title"),
                        1.0f
                    )
                    val title = A_2.F(2131886143, composer)
                    val titleColor = H_2.e
                    val titleAlign = y_2.e
                    val materialTheme = j0.l0_2.a
                    val titleStyle = appTypography(materialTheme, composer).j
                    Z2_2.b(title, titleModifier, titleColor, 0L, null, 0L, y_2(titleAlign), 0L, 0, false, 0, 0, null, titleStyle, composer, 432, 0, 130040)
                    val closeModifier = a_2.q(modifierCompanion, 0.0f, 0.0f, 16f, 0.0f, 11)
                    val onCloseChanged = composer.f(onClose)
                    var closeAction = composer.P()
                    // Rebuilt when onClose changes, so the close button calls the current onClose
                    // rather than one captured earlier.
                    if (onCloseChanged || closeAction == empty) {
                        closeAction = CallbackLambda(17, onClose)
                        composer.m0(closeAction)
                    }
                    CloseButton(closeModifier, titleColor, closeAction as Function0<*>, composer, 54, 0)
                    // Pairs with the header box's composer.f0(). The surface below is emitted
                    // after it, so it is not inside the header box.
                    composer.q(true)
                    val surfaceModifier = c_2.d(modifierCompanion, 1.0f)
                    val surfaceColor = appColors(materialTheme, composer).scheme.n
                    w2_2.a(
                        surfaceModifier, N7.g_2.i0(materialTheme, composer).e, surfaceColor, 0L, 0.0f, 0.0f, null,
                        v0.j_2.e(
                            66364072,
                            ScreenContentLambda(scrollState, content, contentPaddingState, firstState, secondState, keyboardController, onAction, formWidthState, onClose),
                            composer
                        ),
                        composer, 12582918, 120
                    )
                    // Pairs with the column's composer.f0().
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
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
                // Variant 1 takes no padding, so there is no bit 2/4 step. 0x11 keeps bits 1 and
                // 16, and the second argument is false only at exactly 16.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // These casts throw if the states hold anything but a String, a q1.L_2 and a
                    // List.
                    val query = queryState.value as String
                    val fieldValue = fieldState.value as q1.L_2
                    val suggestions = suggestionsState.value as List<*>
                    // Uses "or", not "||", so all six calls run even after one returns true. Any
                    // true result rebuilds the submit action with the current six inputs.
                    // inputOptions goes straight to EmailInputSheet and is not part of this key.
                    val inputsChanged = composer.f(onSubmit) or composer.f(selectedState) or composer.h(fieldMap) or
                        composer.h(scope) or composer.f(sheetState) or composer.f(visibleState)
                    var submitAction = composer.P()
                    if (inputsChanged || submitAction == p_2.b) {
                        submitAction = H.m(onSubmit, selectedState, fieldMap, scope, sheetState, visibleState, 4)
                        composer.m0(submitAction)
                    }
                    val fieldChanged = composer.f(fieldState)
                    var fieldChange = composer.P()
                    if (fieldChanged || fieldChange == p_2.b) {
                        // Rebuilt with fieldState, so edits write into the current state object.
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
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(innerPadding)) 4 else 2)
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val sizeChanged = composer.f(windowSize)
                    var surfaceModifier = composer.P()
                    // Re-keyed on windowSize, as are the two paddings below.
                    if (sizeChanged || surfaceModifier == p_2.b) {
                        val modifier = A0.w_2.N
                        surfaceModifier = a0.j_2.y(modifier, 1.0f, windowSize, c_2.q(modifier, x1.h_2.d, 560f), composer)
                    }
                    val surfaceModifierState = surfaceModifier as l0_2
                    val sizeChangedForBottom = composer.f(windowSize)
                    var bottomPadding = composer.P()
                    if (sizeChangedForBottom || bottomPadding == p_2.b) {
                        val bottom = 24f
                        // Both windowSize choices pass 24f, so the bottom padding comes out the
                        // same either way.
                        bottomPadding = y7_2.H(Q5_2.W(windowSize, a_2.c(0.0f, bottom, 7), a_2.c(0.0f, bottom, 7)))
                        composer.m0(bottomPadding)
                    }
                    val bottomPaddingState = bottomPadding as l0_2
                    val sizeChangedForHorizontal = composer.f(windowSize)
                    var horizontalPadding = composer.P()
                    if (sizeChangedForHorizontal || horizontalPadding == p_2.b) {
                        val modifier = A0.w_2.N
                        // 6f or 24f horizontal padding, chosen by windowSize.
                        horizontalPadding = y7_2.H(Q5_2.W(windowSize, a_2.o(modifier, 6f, 0.0f, 2), a_2.o(modifier, 24f, 0.0f, 2)))
                        composer.m0(horizontalPadding)
                    }
                    val horizontalPaddingState = horizontalPadding as l0_2
                    MessageHandler(messages, snackbarHostState, composer, 48)
                    val fillMaxSize = c_2.c
                    // The container fills the size and is inset by innerPadding from scopeParam.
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
                    w2_2.a(
                        surfaceModifierState.value as A0.w_2, null, appColors(j0.l0_2.a, composer).scheme.n, 0L, 0.0f, 0.0f, null,
                        v0.j_2.e(
                            1458011125,
                            ScreenContentLambda(screenState, onClose, horizontalPaddingState, onAction, contentCallback, firstCallback, secondCallback, thirdCallback, bottomPaddingState),
                            composer
                        ),
                        composer, 12582912, 122
                    )
                    // Pairs with the container box's composer.f0().
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
