/*
 * Adapts dialog and settings composables to a two-argument (composer, changed) callback, with kind
 * fixed by the constructor that built the object. Kinds 0 and 2 forward two callbacks and flag to
 * SharedComposables.PromptContent and DialogComposables.PromptDialogContent. Kind 3 forwards a
 * modifier, flag and a one-argument callback to SettingsComposables.ToggleRow. Kind 1 draws its
 * own layout: a column padded by 4f holding a box with a title and a close button, then a body
 * text, then a primary action button only when flag is true. invoke casts subject and action back
 * to the types each kind expects.
 */
package app.ui.compose2

import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import dialogs.DialogComposables
import dialogs.DialogSingletons
import app.dialog.Q0_2
import app.dialog.Z2_2
import app.dialog.l0_2
import settings.SettingsComposables
import app.ui.compose2.ThemeColors
import theme.ThemeTypography

class ScreenContent : (Any?, Any?) -> Any? {
    val kind: Int
    /**
     * Holds a modifier for kind 3 and a no-argument callback for every other kind; invoke casts it
     * to match.
     */
    val subject: Any?
    val flag: Boolean
    /**
     * Holds a one-argument callback for kind 3 and a no-argument callback for the other kinds.
     */
    val action: Function<*>

    /**
     * The only constructor taking a modifier and a one-argument callback, and the only one that
     * yields kind 3.
     */
    constructor(subject: A0.w_2, flag: Boolean, action: (Any?) -> Any?, variant: Int) {
        kind = 3
        this.subject = subject
        this.flag = flag
        this.action = action
    }

    /**
     * Putting the two callbacks before flag yields kind 0. With flag first and no Int the result
     * is kind 1, and with flag first plus an Int it is kind 2.
     */
    constructor(subject: () -> Any?, action: () -> Any?, flag: Boolean, variant: Int) {
        kind = 0
        this.subject = subject
        this.action = action
        this.flag = flag
    }

    constructor(flag: Boolean, subject: () -> Any?, action: () -> Any?) {
        kind = 1
        this.flag = flag
        this.subject = subject
        this.action = action
    }

    constructor(flag: Boolean, subject: () -> Any?, action: () -> Any?, variant: Int) {
        kind = 2
        this.flag = flag
        this.subject = subject
        this.action = action
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val first = subject as () -> Any?
                val second = action as () -> Any?
                val composer = arg1 as n0.u_2
                val changed = arg2 as Int
                // Q5_2.V(1) is passed ahead of composer, and the callbacks keep their stored
                // order: subject, then action.
                SharedComposables.PromptContent(Q5_2.V(1), composer, first, second, flag)
                return Unit
            }

            1 -> {
                // In kind 1, subject drives the bottom action button and action drives the close
                // button.
                val onAction = subject as () -> Any?
                val onClose = action as () -> Any?
                val composer = arg1 as n0.u_2
                val changed = arg2 as Int
                // The second argument is false only when the low two bits of changed are exactly
                // 2; for 0, 1 or 3 it is true.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val modifier = A0.w_2.N
                    val spacing = 4f
                    // spacing (4f) is used twice: for the column padding here and for the body
                    // text's top offset below.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacing)
                    val arrangement = H.b_2.c
                    val columnPolicy = H.r_2.a(arrangement, A0.d_2.n, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = N7.g_2.A0(paddedModifier, composer)
                    val factory = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    val setPolicy = a1.i_2.f
                    x_2.I(columnPolicy, composer, setPolicy)
                    val setLocals = a1.i_2.e_4
                    x_2.I(columnLocals, composer, setLocals)
                    val setKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != columnKeyHash) {
                        o.c_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(columnModifier, composer, setModifier)
                    // This box is opened inside the column. It is closed by the first q(true)
                    // after the close button, and the column is closed by the last q(true).
                    val boxPolicy = H.k_2.d(A0.d_2.b, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = N7.g_2.A0(modifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(boxPolicy, composer, setPolicy)
                    x_2.I(boxLocals, composer, setLocals)
                    if (composer.S || composer.P() != boxKeyHash) {
                        o.c_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    x_2.I(boxModifier, composer, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val titleModifier = boxScope.a(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), A0.d_2.e)
                    val title = A_2.F(2131886344, composer)
                    val theme = l0_2.a
                    Z2_2.b(title, titleModifier, ThemeColors.colors(theme, composer).dialogText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            ThemeTypography.typography(theme, composer).dialogTitle, composer, 0, 0, 131064)
                    val closeModifier = boxScope.a(modifier, A0.d_2.d)
                    // Remembered click handler, recreated only when the callback changes
                    val closeChanged = composer.f(onClose)
                    var closeCallback = composer.P()
                    if (closeChanged || closeCallback === n0.p_2.b) {
                        closeCallback = Q0_2(18, onClose)
                        composer.m0(closeCallback)
                    }
                    y7_2.f(closeCallback as () -> Any?, closeModifier, false, null, null, DialogSingletons.iconContent, composer, 1572864, 60)
                    composer.q(true)
                    // Only the second of the four floats passed to a_2.q is non-zero: here it is
                    // spacing (4f), and the button below uses 16f in the same position.
                    val bodyModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a_2.q(modifier,
                            0.0f, spacing, 0.0f, 0.0f, 13), 1.0f)
                    Z2_2.b(A_2.F(2131886343, composer), bodyModifier, ThemeColors.colors(theme, composer).dialogText, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, ThemeTypography.typography(theme, composer).dialogBody, composer, 48, 0, 131064)
                    // Both paths open a group with composer.b0 and share the single q(false) after
                    // the if, so the button can be left out without changing the open/close count.
                    if (flag) {
                        composer.b0(-1085650710)
                        val buttonModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a_2.q(modifier,
                                0.0f, 16f, 0.0f, 0.0f, 13), 1.0f)
                        val buttonText = A_2.F(2131886348, composer)
                        // firstPrimary and secondPrimary read the same scheme.a value, so their
                        // swapped order in the PrimaryButton call does not change what is drawn as
                        // the code stands.
                        val containerColor = ThemeColors.colors(theme, composer).scheme.n
                        val firstPrimary = ThemeColors.colors(theme, composer).scheme.a
                        val secondPrimary = ThemeColors.colors(theme, composer).scheme.a
                        // Same reuse rule as the close handler: a Q0_2 built with 21 replaces the
                        // stored one only when onAction is reported changed or the stored value is
                        // the n0.p_2.b marker.
                        val actionChanged = composer.f(onAction)
                        var actionCallback = composer.P()
                        if (actionChanged || actionCallback === n0.p_2.b) {
                            actionCallback = Q0_2(21, onAction)
                            composer.m0(actionCallback)
                        }
                        SharedComposables.PrimaryButton(buttonModifier, containerColor, secondPrimary, firstPrimary, buttonText, false,
                                actionCallback as () -> Any?, null, composer, 6, 160)
                    } else {
                        composer.b0(-1138798381)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            2 -> {
                val first = subject as () -> Any?
                val second = action as () -> Any?
                val composer = arg1 as n0.u_2
                val changed = arg2 as Int
                DialogComposables.PromptDialogContent(Q5_2.V(1), composer, first, second, flag)
                return Unit
            }

            else -> {
                // Only kind 3 stores a modifier in subject, so this cast succeeds only for objects
                // built by the first constructor.
                val modifier = subject as A0.w_2
                val onChange = action as (Any?) -> Any?
                val composer = arg1 as n0.u_2
                val changed = arg2 as Int
                // Q5_2.V(7) goes last here, whereas kinds 0 and 2 pass Q5_2.V(1) first.
                SettingsComposables.ToggleRow(modifier, flag, onChange, composer, Q5_2.V(7))
                return Unit
            }
        }
    }
}
