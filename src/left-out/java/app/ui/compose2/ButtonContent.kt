/*
 * Renders a button's inner content in one of three layouts chosen by kind, casting the untyped
 * (receiver, composer, changed) arguments first. Kinds 0 and 1 run the same steps and differ only
 * in the integer keys passed to composer.b0. Each calls the supplied three-argument content, or,
 * when it is null, draws the text with a "txt_" tag, the buttonLabel typography and color. Any
 * other kind lays out a row with an optional two-argument icon followed by text styled through
 * TextStyles.textStyle at 16. Every branch returns Unit.
 */
package app.ui.compose2

import H.A0_2
import H.x0_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import app.dialog.Z2_2
import app.dialog.l0_2
import textstyles.TextStyles
import theme.ThemeTypography

/**
 * content must have the arity its kind casts it to: three parameters for kinds 0 and 1, and two
 * for any other kind. A lambda of another arity makes the cast in invoke throw ClassCastException.
 */
class ButtonContent(
    val content: Function<*>?, val text: String, val color: Long, val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val customContent = content as ((Any?, Any?, Any?) -> Any?)?
                val scope = receiver as A0_2
                val composer = composerArg as n0.u_2
                var changed = changedArg as Int
                // When bits 2 and 4 of changed are both clear, one of them is set from
                // composer.f(scope): 4 if it returns true, otherwise 2. For example, changed = 16
                // with f returning false becomes 18.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(scope)) 4 else 2
                }
                // The second argument is false only when changed masked with 0x13 equals 18, that
                // is, bits 16 and 2 set and bit 1 clear. Continuing the example, 18 gives false,
                // while 2 gives true because 2 and 0x13 is 2.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    if (customContent == null) {
                        composer.b0(1769666680)
                        val modifier = A0.w_2.N
                        val label = text
                        // The tag is "txt_" followed by the result of Q5_2.O on the label,
                        // attached to the base modifier.
                        val textModifier = androidx.compose.ui.platform.a_2.a(modifier, "txt_" + Q5_2.O(label))
                        val style = ThemeTypography.typography(l0_2.a, composer).buttonLabel
                        Z2_2.b(label, textModifier, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064)
                        composer.q(false)
                    } else {
                        composer.b0(1769902373)
                        // Only bits 2, 4 and 8 of changed are forwarded (mask 0xe), so bits 1 and
                        // 16 are dropped; for example, 18 becomes 2.
                        customContent.invoke(scope, composer, changed and 0xe)
                        composer.q(false)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }

            // Runs the same steps as kind 0 with different composer.b0 keys. An edit made to only
            // one of the two branches makes them behave differently.
            1 -> {
                val customContent = content as ((Any?, Any?, Any?) -> Any?)?
                val scope = receiver as A0_2
                val composer = composerArg as n0.u_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(scope)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    if (customContent == null) {
                        composer.b0(1438956521)
                        val modifier = A0.w_2.N
                        val label = text
                        val textModifier = androidx.compose.ui.platform.a_2.a(modifier, "txt_" + Q5_2.O(label))
                        val style = ThemeTypography.typography(l0_2.a, composer).buttonLabel
                        Z2_2.b(label, textModifier, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064)
                        composer.q(false)
                    } else {
                        composer.b0(1439192214)
                        customContent.invoke(scope, composer, changed and 0xe)
                        composer.q(false)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                val icon = content as ((Any?, Any?) -> Any?)?
                val scope = receiver as A0_2
                val composer = composerArg as n0.u_2
                val changed = changedArg as Int
                // Here the mask is 0x11, and the test is false only when bit 16 is set and bit 1
                // is clear. changed is not widened first, so the caller's bits are used as given.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val verticalAlignment = A0.d_2.l
                    // 12f is the value given to H.b_2.g to build the row arrangement placed
                    // between the optional icon and the text.
                    val arrangement = H.b_2.g(12f)
                    val modifier = A0.w_2.N
                    val rowPolicy = x0_2.a(arrangement, verticalAlignment, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val rowModifier = N7.g_2.A0(modifier, composer)
                    val factory = a1.i_2.b_4
                    // This composer.f0 is matched by the composer.q(true) at the end of the
                    // branch. The icon's composer.b0 is closed by q(false) on both the null and
                    // non-null paths, so the open/close counts match either way.
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(rowPolicy, composer, a1.i_2.f)
                    x_2.I(localMap, composer, a1.i_2.e_4)
                    val setKeyHash = a1.i_2.g
                    // The key hash is written when composer.S is true or when composer.P returns a
                    // value that differs from the current hash.
                    if (composer.S || composer.P() != keyHash) {
                        o.c_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.I(rowModifier, composer, a1.i_2.d_4)
                    if (icon == null) {
                        composer.b0(-1612928782)
                    } else {
                        composer.b0(-329124625)
                        // The icon is called with (composer, 0), so it receives no changed bits
                        // from this caller.
                        icon.invoke(composer, 0)
                    }
                    composer.q(false)
                    val weight = p1.I_2.k
                    // Here the text color travels inside the style, whereas kinds 0 and 1 pass
                    // color to Z2_2.b as its own argument.
                    val style = TextStyles.textStyle(16, weight, color)
                    Z2_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131070)
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
