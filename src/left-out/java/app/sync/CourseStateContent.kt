package app.sync

import H.s0_2
import common.CommonViews
import n0.l0_2
import pages.Page
import screen.ScreenState

/**
 * This picks the list, the empty page or the loading view from uiState inside a full-size box.
 */
class CourseStateContent(
    val uiState: UiState,
    val headerEnabled: Boolean,
    val screenState: ScreenState,
    val onHeaderAction: () -> Unit,
    val onContentAction: () -> Unit,
    val expanded: Boolean,
    val onItemClick: (Any?) -> Unit,
    val contentPadding: l0_2,
) : (n0.u_2, Int) -> Unit {

    override fun invoke(composer: n0.u_2, changed: Int) {
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val boxModifier = androidx.compose.foundation.layout.c_2.d(A0.w_2.N, 1.0f)
            val measurePolicy = H.k_2.d(A0.d_2.b, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = N7.g_2.A0(boxModifier, composer)

            // Emits the layout node
            val nodeFactory = a1.i_2.b_4
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            com.google.android.gms.internal.cast.x_2.I(measurePolicy, composer, a1.i_2.f)
            com.google.android.gms.internal.cast.x_2.I(localMap, composer, a1.i_2.e_4)
            val setKeyHash = a1.i_2.g
            if (composer.S || composer.P() != compositeKeyHash) {
                o.c_2.q(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            com.google.android.gms.internal.cast.x_2.I(materialized, composer, a1.i_2.d_4)
            val boxScope = androidx.compose.foundation.layout.b_2.a

            val state = uiState
            // Loaded shows the list, CourseStateKind shows the empty page, and LoadingState shows
            // the loading view.
            if (state is Loaded) {
                composer.b0(1774633773)
                val listModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.c,
                    16f,
                    0.0f,
                    2
                )
                // contentPadding is the holder built in CourseDatesBody. Its value is read here,
                // so the list uses that padding.
                val padding = contentPadding.value as s0_2
                val flag = headerEnabled
                val scrollState = screenState
                val headerAction = onHeaderAction
                val contentAction = onContentAction
                val isExpanded = expanded
                val itemClick = onItemClick
                // The stored CourseListContent is reused only while all seven inputs are
                // unchanged. Any change rebuilds it, so it never captures stale callbacks or
                // state.
                val keysChanged = composer.h(state) or
                    composer.g(flag) or
                    composer.h(scrollState) or
                    composer.f(headerAction) or
                    composer.f(contentAction) or
                    composer.g(isExpanded) or
                    composer.f(itemClick)
                var listContent = composer.P()
                if (keysChanged || listContent == n0.p_2.b) {
                    val content = CourseListContent(
                        state,
                        flag,
                        scrollState,
                        headerAction,
                        contentAction,
                        isExpanded,
                        itemClick
                    )
                    composer.m0(content)
                    listContent = content
                }
                N7.g_2.v(
                    listModifier,
                    null,
                    padding,
                    null,
                    null,
                    null,
                    false,
                    null,
                    listContent as Function1<*, *>,
                    composer,
                    6,
                    506
                )
                composer.q(false)
            } else if (state == CourseStateKind) {
                composer.b0(1780461122)
                CommonViews.EmptyContent(Page.COURSE_DATES, composer, 6)
                composer.q(false)
            } else {
                // Any state other than Loaded, CourseStateKind or LoadingState ends in a throw.
                if (state != LoadingState) {
                    throw a0.j_2.j(composer, -1743871152, false)
                }
                composer.b0(1780641015)
                CommonViews.LoadingContent(0, composer)
                composer.q(false)
            }
            composer.q(true)
        } else {
            composer.V()
        }
    }
}
