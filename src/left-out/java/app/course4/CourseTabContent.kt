/*
 * For one CourseTab, draws a full-width card whose container and border colors come from
 * appColors. It fills the card with a SectionCard built from the tab, the screen state and the
 * callbacks passed through.
 */
package app.course4

import theme.appColors

class CourseTabContent(
    val state: ScreenState,
    val onItemClick: ob.a_2,
    val onTabSelected: ob.c_2,
    val onRetry: ob.c_2,
    val onDismiss: ob.c_2,
    val onAction: ob.c_2,
    val onExpand: ob.a_2,
    val onCheck: ob.c_2,
    val onSelect: ob.a_2,
    val onOpen: ob.c_2,
    val onReady: ob.a_2,
    val onClose: ob.a_2
) : ob.f_2 {

    override fun invoke(tabArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val tab = tabArg as CourseTab
        val composer = composerArg as n0.u_2
        var changed = changedArg as Int
        // If bits 6 are clear, the tab's change flag is derived from d(tab.ordinal): 4 when it
        // returns true, else 2.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.d(tab.ordinal)) 4 else 2)
        }
        // With mask 0x13, 18 is the skip value: changed = 18 leaves (18 and 0x13) == 18, so V runs
        // instead of drawing.
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val modifier = androidx.compose.foundation.layout.c_2.d(A0.w_2.N, 1.0f)
            val materialTheme = j0.l0_2.a
            val containerColor = appColors(materialTheme, composer).cardContainer
            val cardColors = j0.s_2.a(containerColor, composer, 0)
            val border = N7.g_2.l(1, appColors(materialTheme, composer).cardBorder)
            // Card holding the content of the selected tab
            com.google.android.gms.internal.cast.G_2.e(
                modifier,
                N7.g_2.i0(materialTheme, composer).f,
                cardColors,
                j0.s_2.b(62, 0),
                border,
                v0.j_2.e(
                    -66224815,
                    SectionCard(tab, state, onItemClick, onTabSelected, onRetry, onDismiss, onAction, onExpand, onCheck, onSelect, onOpen, onReady, onClose),
                    composer
                ),
                composer,
                196614,
                0
            )
        } else {
            composer.V()
        }
        return Unit
    }
}
