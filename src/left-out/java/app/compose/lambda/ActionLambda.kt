/*
 * Works as a three-argument function whose mode, fixed at construction, picks what is laid out.
 * Mode 0 passes subject, both Boolean flags and the attachment, as onClick, to
 * InboxItemViews.InboxItemRow. Every other mode lays out the subject text, a spacer and an icon
 * through composerImpl. Inputs arrive as Any? and are cast inside invoke, so stored values of the
 * wrong type throw ClassCastException there.
 */
package app.compose.lambda

import H.O0_2
import H.x0_2

import app.model.InboxItem
import app.theme.ThemeColors
import app.theme.ThemeTypography

import com.google.android.gms.internal.cast.G_2
import com.google.android.gms.internal.cast.x_2

import app.dialog.Z2_2
import app.dialog.h0_2
import app.dialog.l0_2

// Mode 0 renders an inbox item inside AnimatedVisibility, any other mode renders a button's label and icon.
class ActionLambda(
    private val subject: Any?,
    private val isActive: Boolean,
    private val isChecked: Boolean,
    private val attachment: Any?,
    private val mode: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Neither branch reads scope, and mode 0 also ignores changed.
     */
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        when (mode) {
            0 -> {
                val item = subject as InboxItem
                val onClick = attachment as (Any?) -> Unit
                val composerImpl = composer as n0.u_2
                // Stability is shifted up three bits, so a stability of 1 is passed as 8.
                val itemFlags = InboxItem.stability shl 3
                InboxItemViews.InboxItemRow(null, item, isActive, isChecked, onClick, composerImpl, itemFlags)
                return Unit
            }

            else -> {
                val text = subject as String
                val icon = attachment as M0.b_2
                val composerImpl = composer as n0.u_2
                val flags = changed as Int
                // The second argument is false only when the 16 bit is set and the 1 bit is clear:
                // changed 16 gives false, while 0 or 17 gives true. When S returns false, only V()
                // runs.
                if (composerImpl.S(flags and 1, (flags and 0x11) != 16)) {
                    val verticalAlignment = A0.d_2.l
                    val arrangement = H.b_2.d
                    val modifier = A0.w_2.N
                    val measurePolicy = x0_2.a(arrangement, verticalAlignment, composerImpl, 54)
                    val keyHash = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val materialized = N7.g_2.A0(modifier, composerImpl)
                    val nodeFactory = a1.i_2.b_4
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    x_2.I(measurePolicy, composerImpl, a1.i_2.f)
                    x_2.I(locals, composerImpl, a1.i_2.e_4)
                    val setKeyHash = a1.i_2.g
                    // The o.c_2.q write is skipped only when S is false and P() already equals
                    // keyHash.
                    if (composerImpl.S || composerImpl.P() != keyHash) {
                        o.c_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    x_2.I(materialized, composerImpl, a1.i_2.d_4)
                    val theme = l0_2.a
                    Z2_2.b(
                        text, null, ThemeColors.colors(theme, composerImpl).buttonContent, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, ThemeTypography.typography(theme, composerImpl).label, composerImpl, 0, 0,
                        131066
                    )
                    O0_2.b(androidx.compose.foundation.layout.c_2.p(modifier, 8), composerImpl)
                    // Only isActive false with isChecked true shows the fixed G_2.J() icon. Any
                    // other pair, such as both true, shows the attachment icon, and each branch
                    // uses its own b0 key.
                    if (!isActive && isChecked) {
                        composerImpl.b0(409165767)
                        h0_2.b(G_2.J(), null, null, ThemeColors.colors(theme, composerImpl).buttonContent, composerImpl, 48, 4)
                        composerImpl.q(false)
                    } else {
                        composerImpl.b0(408896067)
                        h0_2.a(icon, null, null, ThemeColors.colors(theme, composerImpl).buttonContent, composerImpl, 48, 4)
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
        }
    }
}
