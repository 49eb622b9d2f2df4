/*
 * A three-argument function object whose invoke picks one of four bodies by caseIndex and always
 * yields Unit. The constructor shown stores its five arguments in captured0 to captured4 and sets
 * caseIndex to 4. Each case casts the captured values, and in cases 2 and 3 also the receiver, to
 * its own types, so what a constructor stores must match the case it selects. Each case tests the
 * changed bitmask through composer.S and then either lays out its content or calls composer.V(): a
 * column with a top box and a two-column row, a padded box with a surface, a box holding a column,
 * or a settings list.
 */
package app.ui2

import A0.w_2
import B.T0_2
import H.B0_2
import H.O0_2
import H.k_2
import H.r_2
import H.s0_2
import H.x0_2
import a0.j_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.dispatch.SwitchInvocable
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.B_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import progress.CourseState
import dialog.DialogLambdas
import app.dialog.Z2_2
import app.dialog.h0_2
import app.dialog.j2_2
import app.dialog.w2_2
import n0.l0_2
import n0.p_2
import n0.u_2
import placeholder.PlaceholderLambdas
import sections.SettingsSection
import settings.SettingsCategory
import settings.SettingsEntry
import settings.SettingsItem
import state.SettingsUiState
import state.SettingsUiStateImpl
import theme.AlertDialogs
import theme.TypographyKt
import w1.y_2
import app.ui.compose2.ButtonKt
import app.ui.compose2.ModifierUtils

/**
 * Callers invoke this as a plain Kotlin function type with a receiver, a composer and a changed
 * mask, in that order. invoke casts the second argument to u_2 and the third to Int, so an
 * argument of any other type throws ClassCastException.
 */
class ComposeContentLambda : (Any?, Any?, Any?) -> Any? {
    // The fields, kind 0 and the constructors of kinds 1 and 3 are in src/main/java/app/ui2/ComposeContentLambda.kt.

    /**
     * The parameters are listed in a different order from the field numbers. A caller passes the
     * state first and the category second, and these land in captured2 and captured1. Reordering
     * the parameters breaks the casts in the else branch.
     */
    constructor(
        captured2: SettingsUiState,
        captured1: SettingsCategory,
        captured0: List<*>,
        captured4: (Any?) -> Unit,
        captured3: (Any?) -> Unit,
    ) {
        // Any value outside 0 to 3 would reach the same else branch. 4 is simply the value this
        // constructor stores.
        caseIndex = 4
        // captured2 holds the SettingsUiState. The else branch casts it back to SettingsUiState
        // before the draw check and to SettingsUiStateImpl only inside it, so a value of the wrong
        // implementation fails when the branch draws, not here.
        this.captured2 = captured2
        this.captured1 = captured1
        this.captured0 = captured0
        // captured4 becomes actionFn and captured3 becomes actionFn2, and settingsList takes
        // actionFn before actionFn2. The fourth constructor argument therefore reaches
        // settingsList ahead of the fifth.
        this.captured4 = captured4
        this.captured3 = captured3
    }

    /**
     * receiver is read only in cases 2 and 3, where it is cast to s0_2 and passed to a_2.l
     * together with a modifier. Case 1 and the else branch never touch it.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // (the fields copied to locals: in the built file)
        return when (caseIndex) {
            // Case 1 reads its captures as three lambdas and two strings. actionA goes to the top
            // icon button, actionB to the optional skip button and actionC to the filled button.
            // textA is formatted into the message, and textB decides the skip button and the hint.
            1 -> {
                val actionA = captured0Local as () -> Unit
                val textA = captured1Local as String
                val textB = captured2Local as String
                val actionB = captured3Local as () -> Unit
                val actionC = captured4Local as () -> Unit
                // Both casts run before the bit test, so a wrongly typed composer or mask throws
                // even when nothing is drawn.
                val composer = composerArg as u_2
                val changed = changedArg as Int
                // Case 1 takes no receiver, so only bits 0 and 4 are tested: 0x11 is 17. A value
                // of 16 leaves 16 after masking, so the second argument is false.
                if (composer.S(changed and 1, changed and 0x11 != 16)) {
                    // modifierCompanion starts every modifier chain in this case. outerModifier
                    // adds a_2.m with 38f and is used only by the outer column.
                    val modifierCompanion = w_2.N
                    val outerModifier = a_2.m(modifierCompanion, 38f)
                    val verticalArrangement = H.b_2.c
                    val columnPolicy = r_2.a(verticalArrangement, A0.d_2.n, composer, 0)
                    // Every node in this case is opened by the same sequence: build its policy,
                    // read composer.T.hashCode() and composer.l(), pass the modifier through
                    // N7.g_2.A0, call f0, call k(nodeFactory) or p0() depending on composer.S, and
                    // then hand policy, composition and modifier to x_2.I with the matching
                    // setter.
                    val columnHash = composer.T.hashCode()
                    val columnComposition = composer.l()
                    val columnModifier = N7.g_2.A0(outerModifier, composer)
                    val nodeFactory = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    val setLocalMap = a1.i_2.e_4
                    x_2.I(columnComposition, composer, setLocalMap)
                    val setCompositeHash = a1.i_2.g
                    // The hash setter runs only when composer.S is true or composer.P() differs
                    // from columnHash. When the hash is unchanged and composer.S is false, that
                    // write is skipped. Every node below repeats this check with its own hash.
                    if (composer.S || composer.P() != columnHash) {
                        o.c_2.q(columnHash, composer, columnHash, setCompositeHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(columnModifier, composer, setModifier)
                    // topEnd reaches the box through k_2.d(topEnd, false). The box gets
                    // innerPadding, a c_2.d chain with 12f in the fourth padding slot and 7 as the
                    // last argument.
                    val topEnd = A0.d_2.g
                    val innerPadding = a_2.q(
                        c_2.d(modifierCompanion, 1f),
                        0f,
                        0f,
                        0f,
                        12f,
                        7,
                    )
                    val boxPolicy = k_2.d(topEnd, false)
                    val boxHash = composer.T.hashCode()
                    val boxComposition = composer.l()
                    val boxModifier = N7.g_2.A0(innerPadding, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(boxPolicy, composer, setMeasurePolicy)
                    x_2.I(boxComposition, composer, setLocalMap)
                    if (composer.S || composer.P() != boxHash) {
                        o.c_2.q(boxHash, composer, boxHash, setCompositeHash)
                    }
                    x_2.I(boxModifier, composer, setModifier)
                    // The same 24f sizes the top icon button and, further down, the spacer above
                    // the hint. Changing it moves both.
                    val titleSpacing = 24f
                    // titleModifier applies c_2.l with titleSpacing to the bare companion, not to
                    // innerPadding, so the button's own modifier carries none of the box's
                    // padding.
                    val titleModifier = c_2.l(modifierCompanion, titleSpacing)
                    y7_2.f(
                        actionA,
                        titleModifier,
                        false,
                        null,
                        null,
                        DialogLambdas.iconButtonContent,
                        composer,
                        1572912,
                        60,
                    )
                    // Closes the top box, which holds only the icon button, before the row is
                    // opened.
                    composer.q(true)
                    val alignment = A0.d_2.l
                    // The row uses H.b_2.e and A0.d_2.l with 54. It takes the unmodified companion
                    // as its modifier, unlike the two columns it holds.
                    val rowPolicy = x0_2.a(H.b_2.e, alignment, composer, 54)
                    val rowHash = composer.T.hashCode()
                    val rowComposition = composer.l()
                    val rowModifier = N7.g_2.A0(modifierCompanion, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(rowPolicy, composer, setMeasurePolicy)
                    x_2.I(rowComposition, composer, setLocalMap)
                    if (composer.S || composer.P() != rowHash) {
                        o.c_2.q(rowHash, composer, rowHash, setCompositeHash)
                    }
                    x_2.I(rowModifier, composer, setModifier)
                    // Both the left and the right column are built from
                    // rowScope.a(modifierCompanion, 1f) and from r_2.a with verticalArrangement
                    // and centerHorizontally, so the two halves are built alike.
                    val rowScope = B0_2.a
                    val leftModifier = rowScope.a(modifierCompanion, 1f)
                    val centerHorizontally = A0.d_2.o
                    val leftPolicy = r_2.a(verticalArrangement, centerHorizontally, composer, 48)
                    val leftHash = composer.T.hashCode()
                    val leftComposition = composer.l()
                    val leftContentModifier = N7.g_2.A0(leftModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(leftPolicy, composer, setMeasurePolicy)
                    x_2.I(leftComposition, composer, setLocalMap)
                    if (composer.S || composer.P() != leftHash) {
                        o.c_2.q(leftHash, composer, leftHash, setCompositeHash)
                    }
                    x_2.I(leftContentModifier, composer, setModifier)
                    // The icon modifier chains c_2.p with 76f and then c_2.f with 72f. The painter
                    // comes from x_2.B, and h0_2.a receives the palette accent as its color.
                    val iconModifier = c_2.f(c_2.p(modifierCompanion, 76f), 72f)
                    val painter = x_2.B(2131231042, 0, composer)
                    val materialTheme = j0.l0_2.a
                    h0_2.a(
                        painter,
                        null,
                        iconModifier,
                        AlertDialogs.colors(materialTheme, composer).palette.accent,
                        composer,
                        432,
                        0,
                    )
                    // The title gets a j_2.g chain with 36f and 1f. The message below uses the
                    // same call with 8f.
                    val textModifier = j_2.g(modifierCompanion, 36f, composer, modifierCompanion, 1f)
                    val title = A_2.F(2131886541, composer)
                    // fontSize holds AlertDialogs.colors(...).textPrimary, not a size. It goes
                    // into the third argument of Z2_2.b, the same slot that messageColor fills for
                    // the message.
                    val fontSize = AlertDialogs.colors(materialTheme, composer).textPrimary
                    val titleStyle = TypographyKt.typography(materialTheme, composer).title
                    // The title, the message and the hint each wrap this textAlign in y_2(...) at
                    // their own call.
                    val textAlign = y_2.e
                    Z2_2.b(
                        title,
                        textModifier,
                        fontSize,
                        0L,
                        null,
                        0L,
                        y_2(textAlign),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        48,
                        0,
                        130040,
                    )
                    // The message sits 8f below the title. The title is a resource with no format
                    // arguments, while the message takes textA.
                    val messageModifier = j_2.g(modifierCompanion, 8f, composer, modifierCompanion, 1f)
                    // textA is passed as the format argument of the message string resource.
                    val message = A_2.G(2131886575, arrayOf<Any>(textA), composer)
                    val messageColor = AlertDialogs.colors(materialTheme, composer).textSecondary
                    val messageStyle = TypographyKt.typography(materialTheme, composer).body
                    Z2_2.b(
                        message,
                        messageModifier,
                        messageColor,
                        0L,
                        null,
                        0L,
                        y_2(textAlign),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        messageStyle,
                        composer,
                        48,
                        0,
                        130040,
                    )
                    // Closes the left column after its icon, title and message. The 42f spacer
                    // that follows sits between the two halves of the row.
                    composer.q(true)
                    O0_2.b(c_2.p(modifierCompanion, 42f), composer)
                    val rightModifier = rowScope.a(modifierCompanion, 1f)
                    val rightPolicy = r_2.a(verticalArrangement, centerHorizontally, composer, 48)
                    val rightHash = composer.T.hashCode()
                    val rightComposition = composer.l()
                    val rightContentModifier = N7.g_2.A0(rightModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(rightPolicy, composer, setMeasurePolicy)
                    x_2.I(rightComposition, composer, setLocalMap)
                    if (composer.S || composer.P() != rightHash) {
                        o.c_2.q(rightHash, composer, rightHash, setCompositeHash)
                    }
                    x_2.I(rightContentModifier, composer, setModifier)
                    // A non-empty textB adds the skip button and a 16f gap before the filled
                    // button. An empty textB adds neither.
                    if (textB.length > 0) {
                        // Key 1491126390 marks the branch with the skip button. The empty branch
                        // uses 1477849896, the same key as the empty hint branch further down,
                        // while each non-empty branch has its own key.
                        composer.b0(1491126390)
                        // The skip button gets null first, the text from its own resource, actionB
                        // and DialogLambdas.skipButtonContent.
                        ButtonKt.textButton(
                            null,
                            A_2.F(2131886553, composer),
                            actionB,
                            false,
                            0L,
                            0L,
                            DialogLambdas.skipButtonContent,
                            composer,
                            1572864,
                            57,
                        )
                        j_2.z(modifierCompanion, 16f, composer, false)
                    } else {
                        // The empty branch opens and closes its group immediately, keeping group
                        // nesting balanced with the other branch.
                        composer.b0(1477849896)
                        composer.q(false)
                    }
                    // The filled button is emitted whatever textB holds. It receives the palette
                    // primary twice, in its third and fourth slots, and actionC as its action.
                    ButtonKt.filledButton(
                        null,
                        0L,
                        AlertDialogs.colors(materialTheme, composer).primary,
                        AlertDialogs.colors(materialTheme, composer).primary,
                        A_2.F(2131886507, composer),
                        false,
                        actionC,
                        DialogLambdas.cancelButtonContent,
                        composer,
                        12582912,
                        35,
                    )
                    // The same non-empty test on textB adds the hint text, which formats textB
                    // into its string resource.
                    if (textB.length > 0) {
                        // Example: textB "abc" opens group 1492717992 and adds a titleSpacing
                        // spacer and a hint formatted from "abc". An empty textB opens 1477849896
                        // and adds nothing inside it.
                        composer.b0(1492717992)
                        O0_2.b(c_2.f(modifierCompanion, titleSpacing), composer)
                        val fillWeight = c_2.d(modifierCompanion, 1f)
                        // The hint tests the same textB as the skip button did on this pass, so
                        // the skip button and the hint appear together or not at all.
                        val hint = A_2.G(2131886578, arrayOf<Any>(textB), composer)
                        val hintColor = AlertDialogs.colors(materialTheme, composer).textHint
                        val hintStyle = TypographyKt.typography(materialTheme, composer).caption
                        Z2_2.b(
                            hint,
                            fillWeight,
                            hintColor,
                            0L,
                            null,
                            0L,
                            y_2(textAlign),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            hintStyle,
                            composer,
                            48,
                            0,
                            130040,
                        )
                    } else {
                        // This group is left open on purpose. The q(false) below closes whichever
                        // of the two groups was opened.
                        composer.b0(1477849896)
                    }
                    composer.q(false)
                    // After the right column's group closes, three nodes are still open: the right
                    // column, the row and the outer column. That is why three true arguments are
                    // passed here.
                    j_2.B(composer, true, true, true)
                } else {
                    // When composer.S returns false, only composer.V() runs. The casts at the top
                    // of the case have already run, so a wrong capture still throws on this path.
                    composer.V()
                }
                // Each case ends with Unit, which the when expression returns as the result of
                // invoke.
                Unit
            }
            2 -> {
                // Case 2 casts captured2 to vf.g_2 as account. composer.f(account) then decides
                // whether the remembered value is built again.
                val account = captured2Local as vf.g_2
                val fieldA = captured1Local as vf.f_2
                val fieldB = captured0Local as j2_2
                val stateE = captured3Local as CourseState
                val themeT = captured4Local as SettingsItem
                val itemState = receiver as s0_2
                val composer = composerArg as u_2
                var changed = changedArg as Int
                // The bits are filled in the same way as in case 0, here from
                // composer.f(itemState).
                if (changed and 6 == 0) {
                    // Example: changedArg 0 with composer.f(itemState) true gives 4, and 4 and
                    // 0x13 is 0, not 18, so the case draws. changedArg 18 already has 2 among bits
                    // 6, stays 18, and 18 and 0x13 is 18, so the second argument is false.
                    changed = changed or (if (composer.f(itemState)) 4 else 2)
                }
                // The same 0x13 mask and 18 test as case 0 decide between drawing and the
                // composer.V() branch.
                if (composer.S(changed and 1, changed and 0x13 != 18)) {
                    val accountChanged = composer.f(account)
                    var rowState = composer.P()
                    // boxState is rebuilt when account changes or while the slot holds the p_2.b
                    // marker.
                    if (!accountChanged) {
                        if (rowState == p_2.b) {
                            // Both calls to j_2.y get the same arguments: w_2.N, 1f, account, and
                            // a c_2.q chain with x1.h_2.d and 560f. When the slot holds anything
                            // other than p_2.b and account is unchanged, the slot value is used as
                            // read.
                            rowState = j_2.y(
                                w_2.N,
                                1f,
                                account,
                                c_2.q(w_2.N, x1.h_2.d, 560f),
                                composer,
                            )
                        }
                    } else {
                        rowState = j_2.y(
                            w_2.N,
                            1f,
                            account,
                            c_2.q(w_2.N, x1.h_2.d, 560f),
                            composer,
                        )
                    }
                    // rowState must be an l0_2, whether it came from the slot or from j_2.y, or
                    // this cast throws. Its value is cast again to w_2 when the surface is built.
                    val boxState = rowState as l0_2<*>
                    val modifierCompanion = w_2.N
                    val fillModifier = c_2.c
                    modifierCompanion.h(fillModifier)
                    // The receiver's padding is applied to the fill modifier before screenModifier
                    // wraps it, so the outer box itself is inset.
                    val paddedModifier = ModifierUtils.screenModifier(
                        a_2.l(fillModifier, itemState),
                    )
                    // Case 2 opens a single node, aligned by A0.d_2.c through k_2.d and given the
                    // padded modifier. The surface and the snackbar host are both emitted inside
                    // it.
                    val columnPolicy = k_2.d(A0.d_2.c, false)
                    val boxHash = composer.T.hashCode()
                    val currentComposition = composer.l()
                    // rowModifier passes the padded modifier through N7.g_2.A0 with the composer,
                    // the same step that every node in this file takes before f0.
                    val rowModifier = N7.g_2.A0(paddedModifier, composer)
                    val nodeFactory = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(columnPolicy, composer, a1.i_2.f)
                    x_2.I(currentComposition, composer, a1.i_2.e_4)
                    val setCompositeHash = a1.i_2.g
                    if (composer.S || composer.P() != boxHash) {
                        o.c_2.q(boxHash, composer, boxHash, setCompositeHash)
                    }
                    x_2.I(rowModifier, composer, a1.i_2.d_4)
                    // The surface takes the modifier stored in boxState and the palette's surface
                    // color. Its content is built from stateE and themeT.
                    w2_2.a(
                        boxState.value as w_2,
                        null,
                        AlertDialogs.colors(j0.l0_2.a, composer).palette.surface,
                        0L,
                        0f,
                        0f,
                        null,
                        v0.j_2.e(27087250, n0.v_2(2, stateE, themeT), composer),
                        composer,
                        12582912,
                        122,
                    )
                    // The snackbar host is placed after the surface within the same box, and takes
                    // fieldA and fieldB.
                    ButtonKt.snackbarHost(fieldA, fieldB, composer, 48)
                    // Closes the only node opened in this case.
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }
            3 -> {
                // Case 3 maps its captures differently from case 2. captured3 is a T0_2 used as
                // syncTheme, captured1 and captured4 are the two texts, and captured0 is a
                // nullable action.
                val account = captured2Local as vf.g_2
                val syncTheme = captured3Local as T0_2
                val textA = captured1Local as String
                val textB = captured4Local as String
                val actionCallback = captured0Local as (() -> Unit)?
                val itemState = receiver as s0_2
                val composer = composerArg as u_2
                var changed = changedArg as Int
                if (changed and 6 == 0) {
                    changed = changed or (if (composer.f(itemState)) 4 else 2)
                }
                // Example: changedArg 2 already has 2 in bits 6, so it stays 2, and 2 and 0x13 is
                // 2, not 18, so this case draws.
                if (composer.S(changed and 1, changed and 0x13 != 18)) {
                    val accountChanged = composer.f(account)
                    var rowState = composer.P()
                    // This state is rebuilt when account changes or while the slot holds p_2.b,
                    // and it is stored back with composer.m0.
                    if (accountChanged || rowState == p_2.b) {
                        // The fresh value comes from y7_2.H over Q5_2.W with account, a c_2.p
                        // chain with 326f, and a c_2.d(w_2.N, 1f) chain with 24f and 0f.
                        rowState = y7_2.H(
                            Q5_2.W(
                                account,
                                c_2.p(w_2.N, 326f),
                                a_2.o(
                                    c_2.d(w_2.N, 1f),
                                    24f,
                                    0f,
                                    2,
                                ),
                            ),
                        )
                        // Only this branch writes the slot. When neither condition holds, the
                        // value from composer.P() is used as it is.
                        composer.m0(rowState)
                    }
                    val boxState = rowState as l0_2<*>
                    val modifierCompanion = w_2.N
                    val fillModifier = c_2.c
                    modifierCompanion.h(fillModifier)
                    // The outer box uses A0.d_2.f and the bare fillModifier. Only the inner column
                    // receives syncTheme, the receiver and boxState.
                    val columnPolicy = k_2.d(A0.d_2.f, false)
                    val boxHash = composer.T.hashCode()
                    val currentComposition = composer.l()
                    val rowModifier = N7.g_2.A0(fillModifier, composer)
                    val nodeFactory = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    val setLocalMap = a1.i_2.e_4
                    x_2.I(currentComposition, composer, setLocalMap)
                    val setCompositeHash = a1.i_2.g
                    if (composer.S || composer.P() != boxHash) {
                        o.c_2.q(boxHash, composer, boxHash, setCompositeHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(rowModifier, composer, setModifier)
                    // Order matters here. syncTheme is applied first, then the receiver's padding,
                    // then the modifier from boxState.
                    val innerModifier = a_2.l(
                        u7.h_2.W(modifierCompanion, syncTheme),
                        itemState,
                    ).h(boxState.value as w_2)
                    // The inner column uses H.b_2.d and A0.d_2.o with 54, where case 1 built its
                    // columns from H.b_2.c.
                    val rowAlign = r_2.a(H.b_2.d, A0.d_2.o, composer, 54)
                    val columnHash = composer.T.hashCode()
                    val columnComposition = composer.l()
                    val columnModifier = N7.g_2.A0(innerModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(rowAlign, composer, setMeasurePolicy)
                    x_2.I(columnComposition, composer, setLocalMap)
                    if (composer.S || composer.P() != columnHash) {
                        o.c_2.q(columnHash, composer, columnHash, setCompositeHash)
                    }
                    x_2.I(columnModifier, composer, setModifier)
                    // The 100f icon is given textPrimary as its color, where case 1 used the
                    // palette accent.
                    val iconModifier = c_2.l(modifierCompanion, 100f)
                    val painter = x_2.B(2131231037, 0, composer)
                    val materialTheme = j0.l0_2.a
                    h0_2.a(
                        painter,
                        null,
                        iconModifier,
                        AlertDialogs.colors(materialTheme, composer).textPrimary,
                        composer,
                        432,
                        0,
                    )
                    // textA sits 36f below the icon with the title style, and textB sits 12f below
                    // it with the subtitle style. Both use textPrimary.
                    val textModifier = j_2.g(modifierCompanion, 36f, composer, modifierCompanion, 1f)
                    val fontScheme = TypographyKt.typography(materialTheme, composer).title
                    val textColor = AlertDialogs.colors(materialTheme, composer).textPrimary
                    val textAlign = y_2.e
                    Z2_2.b(
                        textA,
                        textModifier,
                        textColor,
                        0L,
                        null,
                        0L,
                        y_2(textAlign),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        fontScheme,
                        composer,
                        48,
                        0,
                        130040,
                    )
                    val textModifier2 = j_2.g(modifierCompanion, 12f, composer, modifierCompanion, 1f)
                    val subtitleStyle = TypographyKt.typography(materialTheme, composer).subtitle
                    Z2_2.b(
                        textB,
                        textModifier2,
                        AlertDialogs.colors(materialTheme, composer).textPrimary,
                        0L,
                        null,
                        0L,
                        y_2(textAlign),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        subtitleStyle,
                        composer,
                        48,
                        0,
                        130040,
                    )
                    // This 40f spacer is emitted on every pass that draws, before the optional
                    // button.
                    O0_2.b(c_2.f(modifierCompanion, 40f), composer)
                    // A null actionCallback removes both the button and the 20f gap after it,
                    // leaving only the 40f spacer below the subtitle.
                    if (actionCallback != null) {
                        composer.b0(-645251586)
                        // The button modifier chains c_2.p with 216f and then c_2.f with 42f. The
                        // shape comes from N7.g_2.i0(...).b and the colors from j0.k_2.a with the
                        // palette primary.
                        val buttonModifier = c_2.f(
                            c_2.p(modifierCompanion, 216f),
                            42f,
                        )
                        val buttonShape = N7.g_2.i0(materialTheme, composer).b
                        val buttonContainer = AlertDialogs.colors(materialTheme, composer).primary
                        val buttonColors = j0.k_2.a(buttonContainer, 0L, composer, 14)
                        // B_2.c gets actionCallback as its action, once the null test has passed,
                        // and PlaceholderLambdas.buttonContent as its content.
                        B_2.c(
                            actionCallback,
                            buttonModifier,
                            false,
                            buttonShape,
                            buttonColors,
                            null,
                            null,
                            null,
                            PlaceholderLambdas.buttonContent,
                            composer,
                            805306416,
                            484,
                        )
                        j_2.z(modifierCompanion, 20f, composer, false)
                    } else {
                        // This empty group keeps nesting balanced when no button is shown.
                        composer.b0(-652600756)
                        composer.q(false)
                    }
                    // Closes the inner column and then the outer box, the two nodes opened with f0
                    // in this case.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }
            else -> {
                // This cast runs before the bit test, so a captured2 that is not a SettingsUiState
                // throws even when the content is skipped.
                val settingsEntry = captured2Local as SettingsUiState
                val settingsItem = captured1Local as SettingsCategory
                val list = captured0Local as List<*>
                val actionFn = captured4Local as (Any?) -> Unit
                val actionFn2 = captured3Local as (Any?) -> Unit
                val composer = composerArg as u_2
                val changed = changedArg as Int
                // As in case 1, there is no receiver, so only bits 0 and 4 are tested.
                if (composer.S(changed and 1, changed and 0x11 != 16)) {
                    // The state must be a SettingsUiStateImpl. Any other SettingsUiState
                    // implementation throws ClassCastException here, because options, selection
                    // and valueMap are read from that type.
                    val itemData = settingsEntry as SettingsUiStateImpl
                    val map = itemData.valueMap
                    // settingsList receives settingsItem and list first, then options, selection
                    // and valueMap from the state, then the two callbacks.
                    // SettingsCategory.CHANGED_MASK is passed in place of this branch's changed
                    // value, so the incoming bits are not forwarded.
                    SettingsSection.settingsList(
                        settingsItem,
                        list,
                        itemData.options,
                        itemData.selection,
                        map,
                        actionFn,
                        actionFn2,
                        composer,
                        SettingsCategory.CHANGED_MASK,
                    )
                } else {
                    // On this path settingsList is not called, and none of the state's fields are
                    // read.
                    composer.V()
                }
                Unit
            }
        }
    }
}
