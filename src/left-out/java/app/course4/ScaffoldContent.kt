/*
 * Fills the scaffold body. It builds a content modifier from colors, runs MessageHandler with the
 * typography and shapes, and opens a box padded by the incoming innerPadding. Inside that box,
 * j0.w2_2.a gets the modifier, a color from appColors and CourseContent as its content, so the
 * screen state and every callback flow down from here.
 */
package app.course4

import H.s0_2
import com.google.android.gms.internal.cast.x_2
import screens.MessageHandler
import screens.screenModifier
import theme.appColors

class ScaffoldContent(
    val colors: vf.g_2,
    val typography: vf.f_2,
    val shapes: j0.j2_2,
    val state: ScreenState,
    val onOpen: ob.c_2,
    val onClose: ob.c_2,
    val scrollBehavior: M.K_2,
    val onItemClick: ob.a_2,
    val onRefresh: ob.c_2,
    val onShare: ob.c_2,
    val onSave: ob.c_2,
    val onNext: ob.c_2,
    val onBack: ob.a_2,
    val onHelp: ob.c_2,
    val onExit: ob.a_2,
    val onMenu: ob.c_2,
    val onPlay: ob.a_2,
    val onPause: ob.a_2
) : ob.f_2 {

    override fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val innerPadding = paddingArg as s0_2
        val composer = composerArg as n0.u_2
        var changed = changedArg as Int
        if ((changed and 6) == 0) {
            // The padding's change flag is 4 when f reports innerPadding changed and 2 otherwise,
            // computed only when the caller left bits 6 clear.
            changed = changed or (if (composer.f(innerPadding)) 4 else 2)
        }
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val invalid = composer.f(colors)
            var contentModifier = composer.P()
            // The modifier is recomputed when f reports colors changed or P returns the n0.p_2.b
            // sentinel; it is built from colors and c_2.q(base, x1.h_2.d, 560), then read back as
            // an n0.l0_2 whose value is the final modifier.
            if (invalid || contentModifier === n0.p_2.b) {
                val base = A0.w_2.N
                contentModifier = a0.j_2.y(
                    base,
                    1.0f,
                    colors,
                    androidx.compose.foundation.layout.c_2.q(base, x1.h_2.d, 560),
                    composer
                )
            }
            val modifierState = contentModifier as n0.l0_2
            MessageHandler(typography, shapes, composer, 48)
            val fill = androidx.compose.foundation.layout.c_2.c
            // innerPadding is applied to the fill modifier before screenModifier wraps the result.
            val boxModifier = screenModifier(androidx.compose.foundation.layout.a_2.l(fill, innerPadding))
            val measurePolicy = H.k_2.d(A0.d_2.c, false)
            val compositeKey = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = N7.g_2.A0(boxModifier, composer)
            val factory = a1.i_2.b_4
            // Emit the layout node that hosts the surface
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            x_2.I(measurePolicy, composer, a1.i_2.f)
            x_2.I(localMap, composer, a1.i_2.e_4)
            val setCompositeKey = a1.i_2.g
            if (composer.S || composer.P() != compositeKey) {
                o.c_2.q(compositeKey, composer, compositeKey, setCompositeKey)
            }
            x_2.I(materialized, composer, a1.i_2.d_4)
            // The modifier held in modifierState is passed as the first argument, so any change to
            // its type breaks the A0.w_2 cast here.
            j0.w2_2.a(
                modifierState.value as A0.w_2,
                null,
                appColors(j0.l0_2.a, composer).scheme.n,
                0L,
                0.0f,
                0.0f,
                null,
                v0.j_2.e(
                    -1793506834,
                    CourseContent(state, onOpen, onClose, scrollBehavior, onItemClick, onRefresh, onShare, onSave, onNext, onBack, onHelp, onExit, onMenu, onPlay, onPause),
                    composer
                ),
                composer,
                12582912,
                122
            )
            // q(true) pairs with the f0 call that opened the box.
            composer.q(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
