/*
 * Renders one course row as a three-argument function object: invoke switches on kind, sending
 * kind 0 to renderCreateAccount and every other kind to renderItem. The secondary constructor
 * fixes kind 2 and packs the action, state and course into the untyped slots. renderItem casts
 * those slots back before reading the loading flag and choosing a click handler, then hands
 * everything to CourseItem.
 */
package app.ui.compose3

import A0.w_2
import H.K0_2
import H.L_2
import H.M0_2
import H.O0_2
import H.o_2
import H.q_2
import H.r_2
import H.t0_2
import H.v_2
import M.K_2
import b1.s1_2
import collapsing.CourseTabsRow
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.B_2
import com.google.android.gms.internal.cast.x_2
import container.CourseContainerTabs
import container.CourseContainerViewModel
import items.CourseItem
import app.dialog.Q0_2
import app.dialog.Z2_2
import model.CourseItemData
import n0.p_2
import n0.u_2
import state.ItemState
import state.ItemStateImpl

/**
 * The three action slots are untyped, and what they hold depends on kind; renderItem expects the
 * layout written by the secondary constructor.
 */
class CourseInfoLambda(
    val kind: Int,
    val primaryAction: Any?,
    val secondaryAction: Any?,
    val tertiaryAction: Any?,
    val showCreateAccount: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Stores action, state and course into primaryAction, secondaryAction and tertiaryAction in
     * that order; renderItem's casts depend on this order.
     */
    constructor(state: ItemState, showCreateAccount: Boolean, action: Function0<*>, course: CourseItemData) :
        this(2, action, state, course, showCreateAccount)

    /**
     * Every kind casts p2 to u_2 and p3 to Int, so other argument types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> renderCreateAccount(p1, p2 as u_2, p3 as Int)
        else -> renderItem(p1, p2 as u_2, p3 as Int)
    }

    private fun renderItem(p1: Any?, composer: u_2, changed: Int): Any {
        val state = secondaryAction as ItemState
        val action = primaryAction as Function0<*>
        val course = tertiaryAction as CourseItemData
        p1 as J.c_2
        // The second argument is false only when bit 4 of changed is set and bit 0 is clear: 16
        // gives false, while 17 and 0 give true.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val fillWidth = androidx.compose.foundation.layout.c_2.d(w_2.N, 1.0F)
            val horizontal = 24f
            val padded = androidx.compose.foundation.layout.a_2.q(fillWidth, horizontal, 0.0F, horizontal, 8f, 2)
            // Any ItemState other than ItemStateImpl throws here.
            val loading = (state as ItemStateImpl).isLoading
            val onClick: Function0<*>?
            if (showCreateAccount) {
                // Both branches call b0 and then q(false), with different keys, so the calls stay
                // paired whichever branch runs.
                composer.b0(358560465)
                val actionChanged = composer.f(action)
                var remembered = composer.P()
                // A new Q0_2 is built only when action changed or the stored value is p_2.b;
                // otherwise the earlier handler is reused.
                if (actionChanged || remembered === p_2.b) {
                    remembered = Q0_2(25, action)
                    composer.m0(remembered)
                }
                onClick = remembered as Function0<*>
                composer.q(false)
            } else {
                composer.b0(358700213)
                composer.q(false)
                // When showCreateAccount is false, CourseItem gets a null click handler.
                onClick = null
            }
            CourseItem(
                padded,
                course,
                A_2.G(2131886512, arrayOf<Any?>(course.title, course.subtitle), composer),
                loading,
                onClick,
                composer,
                CourseItemData.`$stable` shl 3,
                0
            )
        } else {
            // On this path CourseItem is not called.
            composer.V()
        }
        return Unit
    }
}
