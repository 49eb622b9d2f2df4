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
 * One class backs three composable lambdas. `kind` picks the body and fixes what each of the three
 * action slots holds, so every constructor call must fill the slots in the order that body casts
 * them.
 */
class CourseInfoLambda(
    val kind: Int,
    val primaryAction: Any?,
    val secondaryAction: Any?,
    val tertiaryAction: Any?,
    val showCreateAccount: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds a kind 2 instance. The order action, state, course matches the casts in renderItem
     * (primary, secondary, tertiary), so swapping arguments here fails at render time.
     */
    constructor(state: ItemState, showCreateAccount: Boolean, action: Function0<*>, course: CourseItemData) :
        this(2, action, state, course, showCreateAccount)

    /**
     * p2 must be the composer and p3 the Int change flags. Any other argument types throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> renderCreateAccount(p1, p2 as u_2, p3 as Int)
        1 -> renderCollapsing(p1, p2 as u_2, p3 as Int)
        else -> renderItem(p1, p2 as u_2, p3 as Int)
    }

    private fun renderItem(p1: Any?, composer: u_2, changed: Int): Any {
        val state = secondaryAction as ItemState
        val action = primaryAction as Function0<*>
        val course = tertiaryAction as CourseItemData
        p1 as J.c_2
        // The low bit of `changed` forces the body to run. Otherwise, when `changed and 0x11`
        // equals 16, no input changed and V() skips the group.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val fillWidth = androidx.compose.foundation.layout.c_2.d(w_2.N, 1.0F)
            val horizontal = 24f
            // Gives 24 of padding on the left and right, 8 below and none on top.
            val padded = androidx.compose.foundation.layout.a_2.q(fillWidth, horizontal, 0.0F, horizontal, 8f, 2)
            val loading = (state as ItemStateImpl).isLoading
            val onClick: Function0<*>?
            if (showCreateAccount) {
                composer.b0(358560465)
                val actionChanged = composer.f(action)
                var remembered = composer.P()
                // The Q0_2 wrapper is rebuilt only when `action` changes or the slot is still
                // empty. Otherwise the same instance survives recomposition.
                if (actionChanged || remembered === p_2.b) {
                    remembered = Q0_2(25, action)
                    composer.m0(remembered)
                }
                onClick = remembered as Function0<*>
                composer.q(false)
            } else {
                // Both branches open a group with their own key and close it with q(false), so the
                // slot layout stays aligned whichever branch runs.
                composer.b0(358700213)
                composer.q(false)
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
            composer.V()
        }
        return Unit
    }

    private fun renderCollapsing(p1: Any?, composer: u_2, changed: Int): Any {
        val viewModel = primaryAction as CourseContainerViewModel
        val pagerState = secondaryAction as K_2
        val listState = tertiaryAction as J.w_2
        p1 as o_2
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            // showCreateAccount only decides whether the tab row is emitted. Both branches open a
            // group, and the single q(false) below closes it.
            if (showCreateAccount) {
                composer.b0(89107330)
                val tabs = CourseContainerTabs.all()
                val horizontal = 12f
                val vertical = 16f
                // Sets 12 of padding at the start and end and 16 at the top and bottom.
                val padding = t0_2(horizontal, vertical, horizontal, vertical)
                val viewModelChanged = composer.h(viewModel)
                var onTabClick = composer.P()
                // The method reference is remembered and is recreated only when the view model
                // instance changes.
                if (viewModelChanged || onTabClick === p_2.b) {
                    onTabClick = viewModel::courseContainerTabClickedEvent
                    composer.m0(onTabClick)
                }
                CourseTabsRow(null, tabs, pagerState, padding, true, listState, onTabClick as (Int) -> Unit, composer, 27648, 1)
            } else {
                composer.b0(73462994)
            }
            composer.q(false)
        } else {
            composer.V()
        }
        return Unit
    }

    private fun renderCreateAccount(p1: Any?, composer: u_2, p3: Int): Any {
        val createAccountAction = primaryAction as Function0<*>
        val signInAction = secondaryAction as Function0<*>
        val closeAction = tertiaryAction as Function0<*>
        val scope = p1 as q_2
        var changed = p3
        // The scope is compared only when the caller left bits 6 unset. A 4 marks it changed and a
        // 2 marks it unchanged, and the 0x13 mask below includes this bit.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(scope)) 4 else 2
        }
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val density = scope.b
            val constraints = scope.c
            val maxHeight: Float
            // With bounded constraints, maxHeight is the maximum in dp. Otherwise x1.h_2.c is used
            // instead.
            if (x1.b_2.c(constraints)) {
                maxHeight = density.toDp_u2uoSUM(x1.b_2.g(constraints))
            } else {
                maxHeight = x1.h_2.c
            }
            K0_2.a
            val systemBars = M0_2.b(composer).f
            // Converts the system-bar top inset from pixels to dp with the current density, so it
            // can be subtracted from maxHeight.
            val topInset = (composer.j(s1_2.h) as x1.d_2).toDp_u2uoSUM(systemBars.e().b)
            val modifier = w_2.N
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            modifier.h(fillMaxSize)
            val scrollable = u7.h_2.W(fillMaxSize, u7.h_2.P(composer))
            val top = H.b_2.c
            val start = A0.d_2.n
            val columnPolicy = r_2.a(top, start, composer, 0)
            val compositeKey = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = N7.g_2.A0(scrollable, composer)
            val constructor = a1.i_2.b_4
            composer.f0()
            // While composer.S is set, a new node is created with `constructor`. Otherwise the
            // existing node is reused.
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = a1.i_2.f
            x_2.I(columnPolicy, composer, setMeasurePolicy)
            val setLocalMap = a1.i_2.e_4
            x_2.I(localMap, composer, setLocalMap)
            val setCompositeKey = a1.i_2.g
            // The composite key is written only on insert or when the stored value differs.
            if (composer.S || composer.P() != compositeKey) {
                o.c_2.q(compositeKey, composer, compositeKey, setCompositeKey)
            }
            val setModifier = a1.i_2.d_4
            x_2.I(materialized, composer, setModifier)
            val column = v_2.a
            val header = O0_2.i(androidx.compose.foundation.layout.c_2.d(modifier, 1.0F))
            val headerHeight = 360f
            val headerModifier = androidx.compose.foundation.layout.c_2.f(header, headerHeight)
            O0_2.a(headerModifier, null, LandingLambdas.header, composer, 3072)
            val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F)
            // The card is at least 420dp tall, or fills the space left below the header.
            val minHeight = x1.h_2(420f)
            // Example: maxHeight 900, topInset 24, header 360 gives 516, which beats 420. With
            // maxHeight 700 the result is 316, so 420 is used.
            val available = x1.h_2(maxHeight - topInset - headerHeight)
            val card = androidx.compose.foundation.layout.c_2.h(
                fullWidth,
                (if (minHeight.compareTo(available) < 0) available else minHeight).a,
                0.0F,
                2
            )
            val styles = CourseInfoStyles.instance
            val cardColor = CourseInfoStyles.cardColor
            val corner = 32f
            // Only the two top corners are rounded, by 32. The bottom corners stay square.
            val cardBackground = O0_2.h(
                androidx.compose.foundation.a_2.b(card, cardColor, P.g_2.c(corner, corner, 0.0F, 0.0F, 12))
            )
            val horizontal = 24f
            // Sets 24 of padding on the sides, 28 on top and 20 at the bottom.
            val cardContent = androidx.compose.foundation.layout.a_2.p(cardBackground, horizontal, 28f, horizontal, 20f)
            val contentPolicy = r_2.a(H.b_2.g(16f), start, composer, 6)
            val contentKey = java.lang.Long.hashCode(composer.T)
            val contentLocalMap = composer.l()
            val contentModifier = N7.g_2.A0(cardContent, composer)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            x_2.I(contentPolicy, composer, setMeasurePolicy)
            x_2.I(contentLocalMap, composer, setLocalMap)
            if (composer.S || composer.P() != contentKey) {
                o.c_2.q(contentKey, composer, contentKey, setCompositeKey)
            }
            x_2.I(contentModifier, composer, setModifier)
            Z2_2.b("Comida é direito. Aprenda a defendê-lo.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, CourseInfoStyles.heading(styles, 30, 0L, 6), composer, 6, 0, 131070)
            Z2_2.b("Cursos gratuitos da ACME sobre Segurança Alimentar e Nutricional, no seu ritmo e com certificado.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, CourseInfoStyles.body(styles, 15, 0L, 6), composer, 6, 0, 131070)
            val spacing = 8f
            L_2.a(null, H.b_2.g(spacing), H.b_2.g(spacing), null, 0, 0, LandingLambdas.features, composer, 1573296)
            O0_2.b(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer)
            // The create-account button appears only with showCreateAccount. The sign-in button
            // and the close icon always render.
            if (showCreateAccount) {
                composer.b0(-1489995605)
                q2.j_2.u("Criar conta grátis", createAccountAction, null, 0L, 0L, false, composer, 6, 124)
            } else {
                composer.b0(-1495652485)
            }
            composer.q(false)
            q2.j_2.v("Já tenho conta", signInAction, null, 0L, 0L, null, composer, 6, 60)
            B_2.x(closeAction, column.b(modifier, A0.d_2.o), false, null, null, null, LandingLambdas.closeIcon, composer, 805306368, 508)
            // These close the content column and then the outer column, in reverse of the order
            // they were opened.
            composer.q(true)
            composer.q(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
