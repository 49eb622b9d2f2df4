/*
 * Implements three four-argument callbacks selected by kind, casting each untyped argument before
 * use. Kind 0 casts a scope, a page index, a composer and changed flags, and draws nothing. Kind 1
 * builds a row with a label and a trailing icon, both in ThemeColors buttonText for theme l0_2.a.
 * When isNext is true it uses the "txt_next" tag and the G_2.J() icon through h0_2.b; otherwise it
 * uses the "txt_done" tag and the image from x_2.B through h0_2.a. Any other kind forwards all
 * four arguments to b0.u_2 and returns its result.
 */
package app.ui.compose2

import H.O0_2
import H.x0_2
import android.content.Context
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.G_2
import com.google.android.gms.internal.cast.x_2
import app.dialog.Z2_2
import app.dialog.h0_2
import app.dialog.l0_2
import kotlin.coroutines.CoroutineContext
import app.ui.compose2.ThemeColors
import theme.ThemeTypography

class ComposeLambda(val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                // The casts still run, so a caller passing arguments of other types gets a
                // ClassCastException here even though nothing is drawn.
                val pagerScope = p1 as M.z_2
                val page = p2 as Int
                val composer = p3 as n0.u_2
                val changed = p4 as Int
                return Unit
            }

            1 -> {
                val contentScope = p1 as y.m
                val isNext = p2 as Boolean
                val composer = p3 as n0.u_2
                val changed = p4 as Int
                // Both branches build the same row shape and differ only in the group key, tag,
                // label constant, icon source and icon call. Each closes the row with q(true) and
                // then its own composer.b0 group with q(false), in the reverse of the order they
                // were opened.
                if (isNext) {
                    composer.b0(-438913125)
                    val verticalAlignment = A0.d_2.l
                    val arrangement = H.b_2.d
                    val modifier = A0.w_2.N
                    val rowPolicy = x0_2.a(arrangement, verticalAlignment, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val rowModifier = N7.g_2.A0(modifier, composer)
                    val factory = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(rowPolicy, composer, a1.i_2.f)
                    x_2.I(localMap, composer, a1.i_2.e_4)
                    val setKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != keyHash) {
                        o.c_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.I(rowModifier, composer, a1.i_2.d_4)
                    val textModifier = androidx.compose.ui.platform.a_2.a(modifier, "txt_next")
                    val label = A_2.F(2131887110, composer)
                    val theme = l0_2.a
                    Z2_2.b(label, textModifier, ThemeColors.colors(theme, composer).buttonText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            ThemeTypography.typography(theme, composer).buttonLabel, composer, 48, 0, 131064)
                    // 8f is passed with the base modifier to c_2.p, and the result goes to O0_2.b,
                    // placed between the label and the icon.
                    O0_2.b(androidx.compose.foundation.layout.c_2.p(modifier, 8f), composer)
                    // The label and the icon both read buttonText from the same theme, so they
                    // always share one color.
                    h0_2.b(G_2.J(), null, null, ThemeColors.colors(theme, composer).buttonText, composer, 48, 4)
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.b0(-438062330)
                    val verticalAlignment = A0.d_2.l
                    val arrangement = H.b_2.d
                    val modifier = A0.w_2.N
                    val rowPolicy = x0_2.a(arrangement, verticalAlignment, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val rowModifier = N7.g_2.A0(modifier, composer)
                    val factory = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(rowPolicy, composer, a1.i_2.f)
                    x_2.I(localMap, composer, a1.i_2.e_4)
                    val setKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != keyHash) {
                        o.c_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.I(rowModifier, composer, a1.i_2.d_4)
                    val textModifier = androidx.compose.ui.platform.a_2.a(modifier, "txt_done")
                    // The done branch takes a different constant for its label and loads its icon
                    // through x_2.B, passing that to h0_2.a instead of h0_2.b.
                    val label = A_2.F(2131887109, composer)
                    val theme = l0_2.a
                    Z2_2.b(label, textModifier, ThemeColors.colors(theme, composer).buttonText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            ThemeTypography.typography(theme, composer).buttonLabel, composer, 48, 0, 131064)
                    O0_2.b(androidx.compose.foundation.layout.c_2.p(modifier, 8f), composer)
                    h0_2.a(x_2.B(2131231002, 0, composer), null, null,
                            ThemeColors.colors(theme, composer).buttonText, composer, 48, 4)
                    composer.q(true)
                    composer.q(false)
                }
                return Unit
            }

            else -> {
                // Every kind other than 0 or 1 reaches here. The arguments must be a
                // CoroutineContext, an android Context, a b0.w_2 and an s1.e_2, in that order, or
                // the casts throw.
                return b0.u_2(p1 as CoroutineContext, p2 as Context, p3 as b0.w_2, p4 as s1.e_2)
            }
        }
    }
}
