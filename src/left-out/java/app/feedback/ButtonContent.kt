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

    /**
     * Always returns E_2.a, whichever branch runs.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // These casts are unchecked. A composer of another type, or a null or non-Int changed
        // value, fails with an exception here before anything is drawn.
        val composer = composerArg as u_2
        val changed = changedArg as Int
        // Values 0 to 6 each pick a fixed layout. Any other value, including negatives, falls
        // through to the full-width row in the else branch.
        when (variant) {
            // Every branch below passes (changed and 0x11) != 16 to S. It is false only when bit 4
            // is set and bit 0 is clear. For example, changed = 0x10 gives 16 (false), while 0x11
            // gives 17 and 0x00 gives 0 (both true).
            0 -> {
                // Button label
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val theme = l0_2.a
                    val color = AppColors.colorsFor(theme, composer).primary
                    val style = AppTypography.typographyFor(theme, composer).tertiary
                    Z2_2.b(label, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066)
                } else {
                    composer.V()
                }
            }
            1 -> {
                // Button label inside a row with centered items
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val verticalAlignment = A0.d_2.l
                    val arrangement = H.b_2.d
                    val modifier = A0.w_2.N
                    val measurePolicy = x0_2.a(arrangement, verticalAlignment, composer, 54)
                    // Row node: create or reuse it, then set measure policy, locals, key hash and modifier
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(modifier, composer)
                    val factory = a1.i_2.b_4
                    // This f0() is matched by composer.q(true) at the end of the branch. New
                    // content for the row must go between the two calls.
                    composer.f0()
                    // Only one of k(factory) and p0() runs. The same flag also forces the key-hash
                    // write below.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(measurePolicy, composer, a1.i_2.f)
                    x_2.I(localMap, composer, a1.i_2.e_4)
                    val setCompositeKeyHash = a1.i_2.g
                    // The hash is written when the flag is set or when the stored value differs
                    // from compositeKeyHash. An unchanged hash skips the write.
                    if (composer.S || composer.P() != compositeKeyHash) {
                        o.c_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    x_2.I(materialized, composer, a1.i_2.d_4)
                    val style = AppTypography.typographyFor(l0_2.a, composer).tertiary
                    Z2_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131070)
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
            2 -> {
                // Primary button label inside a row with centered items
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val verticalAlignment = A0.d_2.l
                    val arrangement = H.b_2.d
                    val modifier = A0.w_2.N
                    val measurePolicy = x0_2.a(arrangement, verticalAlignment, composer, 54)
                    // Row node: create or reuse it, then set measure policy, locals, key hash and modifier
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(modifier, composer)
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
                    // Only the text carries this tag; the row around it is untagged.
                    val textModifier = androidx.compose.ui.platform.a_2.a(modifier, "txt_primary")
                    val theme = l0_2.a
                    val color = AppColors.colorsFor(theme, composer).textPrimary
                    val style = AppTypography.typographyFor(theme, composer).tertiary
                    Z2_2.b(label, textModifier, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064)
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
            3 -> {
                // Secondary button label
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val textModifier = androidx.compose.ui.platform.a_2.a(A0.w_2.N, "txt_secondary")
                    val theme = l0_2.a
                    val color = AppColors.colorsFor(theme, composer).primary
                    val style = AppTypography.typographyFor(theme, composer).tertiary
                    Z2_2.b(label, textModifier, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064)
                } else {
                    composer.V()
                }
            }
            4 -> {
                // Search results header: title, label as subtitle, spacing
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = A0.w_2.N
                    val arrangement = H.b_2.c
                    val measurePolicy = H.r_2.a(arrangement, A0.d_2.n, composer, 0)
                    // Column node: create or reuse it, then set measure policy, locals, key hash and modifier
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(modifier, composer)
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
                    // Variant 4 tags both the title and the subtitle. Variant 5 builds the same
                    // column with no tags.
                    val titleModifier = androidx.compose.ui.platform.a_2.a(modifier, "txt_search_results_title")
                    // The title comes from a fixed string resource, so only the subtitle changes
                    // with label.
                    val titleText = A_2.F(2131886627, composer)
                    val theme = l0_2.a
                    Z2_2.b(titleText, titleModifier, AppColors.colorsFor(theme, composer).textDark, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            AppTypography.typographyFor(theme, composer).title, composer, 48, 0, 131064)
                    val subtitleTagged = androidx.compose.ui.platform.a_2.a(modifier, "txt_search_results_subtitle")
                    // The 4f offset is added on top of the tagged modifier, so the subtitle keeps
                    // both its tag and its padding.
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.q(subtitleTagged, 0.0f, 4f, 0.0f, 0.0f, 13)
                    val subtitleColor = AppColors.colorsFor(theme, composer).textDark
                    val subtitleStyle = AppTypography.typographyFor(theme, composer).body
                    Z2_2.b(label, subtitleModifier, subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 131064)
                    a0.j_2.z(modifier, 14f, composer, true)
                } else {
                    composer.V()
                }
            }
            5 -> {
                // Header: title, label as subtitle, spacing
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = A0.w_2.N
                    val arrangement = H.b_2.c
                    val measurePolicy = H.r_2.a(arrangement, A0.d_2.n, composer, 0)
                    // Column node: create or reuse it, then set measure policy, locals, key hash and modifier
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(modifier, composer)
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
                    // The title is a fixed resource string and label is only the subtitle, as in
                    // variant 4.
                    val titleText = A_2.F(2131886655, composer)
                    val theme = l0_2.a
                    Z2_2.b(titleText, null, AppColors.colorsFor(theme, composer).textDark, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            AppTypography.typographyFor(theme, composer).title, composer, 0, 0, 131066)
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 4f, 0.0f, 0.0f, 13)
                    val subtitleColor = AppColors.colorsFor(theme, composer).textDark
                    val subtitleStyle = AppTypography.typographyFor(theme, composer).body
                    Z2_2.b(label, subtitleModifier, subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 131064)
                    a0.j_2.z(modifier, 14f, composer, true)
                } else {
                    composer.V()
                }
            }
            6 -> {
                // Text button: icon, gap, label
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val icon = A_2.r()
                    val theme = l0_2.a
                    val tint = AppColors.colorsFor(theme, composer).primary
                    val modifier = A0.w_2.N
                    // Icon and label both take colorsFor(theme).primary, so they always change
                    // color together.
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
                    // Only the row gets this 1.0f modifier. The label's own 1.0f below is built
                    // from the plain base modifier, not from rowModifier.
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
                    if (composer.S || composer.P() != compositeKeyHash) {
                        o.c_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    x_2.I(materialized, composer, a1.i_2.d_4)
                    val textModifier = B0_2.a.a(modifier, 1.0f)
                    val theme = l0_2.a
                    val color = AppColors.colorsFor(theme, composer).textPrimary
                    val style = AppTypography.typographyFor(theme, composer).buttonTitle
                    // The label is the only text here given an explicit fontWeight. The action
                    // text relies on the tertiary style alone.
                    val fontWeight = I_2.e
                    Z2_2.b(label, textModifier, color, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 1572864, 0, 131000)
                    // The action text is a fixed resource string; only the label varies per
                    // instance.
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
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
        }
        return E_2.a
    }
}
