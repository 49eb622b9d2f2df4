/*
 * Renders a small piece of Compose UI built around label, with variant choosing the layout.
 * Variant 6 draws an icon tinted in the primary color, calls O0_2.b with an 8f modifier, then
 * draws label in primary color and tertiary type. Any other value builds a node holding label,
 * followed by an IconText with an action string and icon. invoke casts its second and third
 * arguments to u_2 and Int, so other types throw ClassCastException. Colors and type come from
 * AppColors and AppTypography for the theme value l0_2.a, and both paths return E_2.a.
 */
package app.feedback

import H.B0_2
import H.O0_2
import H.x0_2
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.compose2.CommonComposables
import cb.E_2
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.G_2
import com.google.android.gms.internal.cast.x_2
import app.dialog.Z2_2
import app.dialog.h0_2
import app.dialog.l0_2
import n0.u_2
import ob.f_2
import p1.I_2

/**
 * Composable content lambdas for buttons and list headers that show [label].
 * [variant] selects which content is rendered.
 */
class ButtonContent(
    val label: String,
    val variant: Int
) : f_2 {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as u_2
        val changed = changedArg as Int
        // Only 6 is matched here; any other value, including negatives, goes to the else branch.
        when (variant) {
            // Variants 0 to 5 are in src/main/java/app/feedback/ButtonContent.kt.
            6 -> {
                // Text button: icon, gap, label
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val icon = A_2.r()
                    val theme = l0_2.a
                    val tint = AppColors.colorsFor(theme, composer).primary
                    val modifier = A0.w_2.N
                    h0_2.b(icon, null, androidx.compose.foundation.layout.c_2.l(modifier, 20f), tint, composer, 432, 0)
                    O0_2.b(androidx.compose.foundation.layout.c_2.p(modifier, 8f), composer)
                    val style = AppTypography.typographyFor(theme, composer).tertiary
                    val color = AppColors.colorsFor(theme, composer).primary
                    Z2_2.b(label, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066)
                } else {
                    composer.V()
                }
            }
            else -> {
                // Full-width row: weighted label, then action text with icon
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = A0.w_2.N
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val verticalAlignment = A0.d_2.l
                    val measurePolicy = x0_2.a(H.b_2.e, verticalAlignment, composer, 54)
                    // Row node: create or reuse it, then set measure policy, locals, key hash and modifier
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(rowModifier, composer)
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
                    // compositeKeyHash is handed on through o.c_2.q only when composer.S is true
                    // or composer.P() returns a different value; an equal stored value skips the
                    // call.
                    if (composer.S || composer.P() != compositeKeyHash) {
                        o.c_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    x_2.I(materialized, composer, a1.i_2.d_4)
                    val textModifier = B0_2.a.a(modifier, 1.0f)
                    val theme = l0_2.a
                    val color = AppColors.colorsFor(theme, composer).textPrimary
                    val style = AppTypography.typographyFor(theme, composer).buttonTitle
                    val fontWeight = I_2.e
                    Z2_2.b(label, textModifier, color, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 1572864, 0, 131000)
                    // The action text is looked up by numeric id through A_2.F. It is passed, with
                    // G_2.J() as the icon, to IconText in textPrimary color and tertiary type.
                    val actionText = A_2.F(2131886530, composer)
                    CommonComposables.IconText(
                        null,
                        actionText,
                        G_2.J(),
                        AppColors.colorsFor(theme, composer).textPrimary,
                        AppTypography.typographyFor(theme, composer).tertiary,
                        null,
                        null,
                        composer,
                        0,
                        97
                    )
                    // composer.q(true) runs after both row children, and only on the executing
                    // path; the skip path calls composer.V() instead, as in variant 6.
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
        }
        return E_2.a
    }
}
