/*
 * Wraps a title and an action callback in a two-argument Compose lambda whose behavior is fixed by
 * mode at construction. Modes 0, 2 and any value outside 0 to 3 forward title, onAction, the
 * composer and Q5_2.V(1) to another composable. Modes 1 and 3 read the changed flags and keep a
 * wrapper around onAction in the composer, so the same instance survives recomposition until
 * onAction changes. That wrapper goes to an icon button in mode 1 or a back button in mode 3.
 * Every mode casts the first argument to u_2 and returns E_2.a.
 */
package app.feedback

import H.O0_2
import app.callbacks.CallbackAction
import app.screens.ScreenComposables
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.compose2.CommonComposables
import app.ui.compose2.ModifierUtils
import app.ui.compose2.ThemeColors
import cb.E_2
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import app.dialog.Q0_2
import app.dialog.Z2_2
import app.dialog.l0_2
import n0.u_2
import ob.a_2
import ob.e_2
import w1.O_2

/**
 * Composable lambdas that take a title and an action.
 *
 * Depending on [mode]:
 * - 0, 2 and others: recompose a composable with the title and action
 * - 1: icon button for the action, shown only when the title is not empty
 * - 3: back button with a centered single-line title
 */
class TitledActionContent : e_2 {
    /**
     * Set once by a constructor and read only by invoke.
     */
    val mode: Int
    val title: String
    val onAction: a_2

    /**
     * Always mode 1: the icon button, shown only for a non-empty title.
     */
    constructor(title: String, onAction: a_2) {
        mode = 1
        this.title = title
        this.onAction = onAction
    }

    constructor(title: String, onAction: a_2, extra: Int, mode: Int) {
        this.mode = mode
        this.title = title
        this.onAction = onAction
    }

    /**
     * Takes the same two values as the first constructor in swapped order; that order alone
     * selects mode 3 rather than mode 1.
     */
    constructor(onAction: a_2, title: String) {
        mode = 3
        this.onAction = onAction
        this.title = title
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = composerArg as u_2
                // changedArg is not read in this mode; Q5_2.V(1) is passed in its place.
                FeedbackComposables.TitledAction(title, onAction, composer, Q5_2.V(1))
            }
            1 -> {
                val composer = composerArg as u_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // An empty title still enters a group with key 437838209 and closes it with
                    // composer.q(false), but emits no button. For title "Hi" the length is 2, so
                    // the 452732097 group holds the button.
                    if (title.length > 0) {
                        composer.b0(452732097)
                        // Remembered click callback, recreated when the action changes
                        val invalid = composer.f(onAction)
                        var rememberedAction = composer.P()
                        // A new CallbackAction(2, onAction) is built and stored through
                        // composer.m0 when composer.f(onAction) returns true or the stored value
                        // is n0.p_2.b. Otherwise the earlier instance from composer.P() is reused
                        // unchanged.
                        if (invalid || rememberedAction === n0.p_2.b) {
                            rememberedAction = CallbackAction(2, onAction)
                            composer.m0(rememberedAction)
                        }
                        y7_2.f(
                            rememberedAction as a_2,
                            null,
                            false,
                            null,
                            null,
                            ThemeColors.colorTokenD,
                            composer,
                            1572864, 62
                        )
                    } else {
                        composer.b0(437838209)
                    }
                    // Reached from both title branches, so each b0 key above is followed by this
                    // call.
                    composer.q(false)
                } else {
                    composer.V()
                }
            }
            2 -> {
                val composer = composerArg as u_2
                A_2.g(title, onAction, composer, Q5_2.V(1))
            }
            3 -> {
                val composer = composerArg as u_2
                val changed = changedArg as Int
                // The second argument to composer.S is false only when changed and 3 equals 2, as
                // for changed = 2, and true for 0, 1 or 3. When composer.S returns false, only
                // composer.V() runs.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val modifier = A0.w_2.N
                    // c_2.d(modifier, 1.0f) is applied first, then screenModifier, S0.f_2.Z and
                    // O0_2.i in that order, each wrapping the previous result.
                    val boxModifier = O0_2.i(S0.f_2.Z(ModifierUtils.screenModifier(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f))))
                    val measurePolicy = H.k_2.d(A0.d_2.b, false)
                    // Box node: create or reuse it, then set measure policy, locals, key hash and modifier
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(boxModifier, composer)
                    val factory = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(measurePolicy, composer, a1.i_2.f)
                    x_2.I(localMap, composer, a1.i_2.e_4)
                    val setCompositeKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != compositeKeyHash) {
                        o.c_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    x_2.I(materialized, composer, a1.i_2.d_4)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // Remembered back callback, recreated when the action changes
                    val invalid = composer.f(onAction)
                    var rememberedAction = composer.P()
                    // Same remember pattern as mode 1, but the stored wrapper is Q0_2(22,
                    // onAction), which BackButton receives.
                    if (invalid || rememberedAction === n0.p_2.b) {
                        rememberedAction = Q0_2(22, onAction)
                        composer.m0(rememberedAction)
                    }
                    CommonComposables.BackButton(null, 0L, rememberedAction as a_2, composer, 0, 3)
                    // The title modifier starts from the bare A0.w_2.N, not boxModifier. It gets
                    // 56f through a_2.o and is aligned with A0.d_2.f through the box scope
                    // captured above.
                    val titleModifier = boxScope.a(androidx.compose.foundation.layout.a_2.o(modifier, 56f, 0.0f, 2), A0.d_2.f)
                    val theme = l0_2.a
                    val color = AppColors.colorsFor(theme, composer).textDark
                    val style = AppTypography.typographyFor(theme, composer).body
                    val overflow = O_2.c
                    Z2_2.b(title, titleModifier, color, 0L, null, 0L, null, 0L, overflow, false, 1, 0, null, style, composer, 0, 24960, 110584)
                    // Runs after the back button and title, on the executing path only; the skip
                    // path calls composer.V() instead.
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
            else -> {
                val composer = composerArg as u_2
                // Any mode other than 0 to 3 lands here, including whatever mode the four-argument
                // constructor was given.
                ScreenComposables.TitledAction(title, onAction, composer, Q5_2.V(1))
            }
        }
        return E_2.a
    }
}
