package app.courses

import H.O0_2
import H.s0_2
import H.t0_2
import H.v_2
import J.w_2
import androidx.compose.foundation.layout.FillElement
import app.screens.CourseSurfaceContent
import app.theme.AppColorsProvider
import app.theme.AppTypographyProvider
import app.ui.actions.StateActionLambda
import app.ui.compose2.ComposeCommon
import app.ui.compose2.FocusLambda
import app.ui.compose2.applyScreenInsets
import app.ui.input.StateUpdateLambda
import app.ui3.CallbackWrapper
import app.utils.ScreenMessage
import app.utils.SyncAccount
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import app.dialog.Z2_2
import app.dialog.j2_2
import app.dialog.w2_2
import n0.l0_2
import w1.O_2
import w1.y_2

/**
 * Scaffold content of the course screen: a header with back button, title and search field,
 * followed by a surface that holds the course list.
 */
class CourseScreenContent(
    val viewModel: SyncAccount,
    val scope: ScreenMessage,
    val scaffoldState: j2_2,
    val onReloadClick: F0.k_2,
    val searchQueryState: l0_2,
    val onSearchValueChange: (String) -> Unit,
    val onSearchClick: () -> Unit,
    val uiState: DataStoreHolder,
    val isLoading: Boolean,
    val onRefresh: () -> Unit,
    pagerState: l0.u_2,
    val notifyText: w_2,
    val pullRefreshState: String,
    val onNotificationClick: (String) -> Unit,
    val isInternetConnectionShown: Boolean,
    val onReloadRetry: () -> Unit,
    val showError: l0_2,
) : (s0_2, n0.u_2, Int) -> Unit {
    val pagerState: l0.t_2 = pagerState

    /**
     * Example: with changedFlags 0 and an unchanged padding, changed becomes 2. Then (2 and 0x13)
     * is 2, not 18, so the second argument passed to composer.S is true.
     */
    override fun invoke(padding: s0_2, composer: n0.u_2, changedFlags: Int) {
        var changed = changedFlags
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val windowSize = viewModel
            val widthKeyChanged = composer.f(windowSize)
            var contentWidthValue = composer.P()
            // Rebuilt whenever the key check on viewModel reports a change or the slot still holds
            // the empty sentinel. Otherwise the value read back is reused.
            if (widthKeyChanged || contentWidthValue == n0.p_2.b) {
                val widthBase = A0.w_2.N
                contentWidthValue = a0.j_2.y(
                    widthBase,
                    1.0f,
                    windowSize,
                    androidx.compose.foundation.layout.c_2.q(widthBase, x1.h_2.d, 560f),
                    composer,
                )
            }
            val contentWidth = contentWidthValue as l0_2

            val searchKeyChanged = composer.f(windowSize)
            var searchWidthValue = composer.P()
            if (searchKeyChanged || searchWidthValue == n0.p_2.b) {
                val searchBase = A0.w_2.N
                // Built from searchBase twice: once with 420f, and once with fraction 1.0f plus
                // 24f and 0f arguments. windowSize is passed to Q5_2.W along with both.
                searchWidthValue = y7_2.H(
                    Q5_2.W(
                        windowSize,
                        androidx.compose.foundation.layout.c_2.p(searchBase, 420f),
                        androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.c_2.d(searchBase, 1.0f),
                            24f,
                            0.0f,
                            2,
                        ),
                    ),
                )
                // Stored here, so later passes that see no windowSize change take the cached
                // search width.
                composer.m0(searchWidthValue)
            }
            val searchWidth = searchWidthValue as l0_2

            var paddingValue = composer.P()
            val empty = n0.p_2.b
            // Keyed only on the empty sentinel, not on windowSize, so it is computed once and kept
            // even if windowSize later changes.
            if (paddingValue == empty) {
                val compactPadding: t0_2 = androidx.compose.foundation.layout.a_2.c(32f, 40f, 5)
                val horizontal = 24f
                val vertical = 28f
                // Both candidates pass windowSize to Q5_2.W. The second uses 24 on the left and
                // right and 28 on the top and bottom.
                paddingValue = y7_2.H(
                    Q5_2.W(windowSize, compactPadding, t0_2(horizontal, vertical, horizontal, vertical)),
                )
                composer.m0(paddingValue)
            }
            val contentPadding = paddingValue as l0_2

            // Runs on every pass that takes this branch, before any layout node is emitted.
            ComposeCommon.handleMessage(scope, scaffoldState, composer, 48)
            val base = A0.w_2.N
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            // Modifier order matters: fill, then the scaffold padding, then applyScreenInsets on
            // the result.
            val rootModifier = androidx.compose.foundation.layout.a_2.l(fill, padding).applyScreenInsets()

            // Root box
            val boxPolicy = H.k_2.d(A0.d_2.c, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxModifier = N7.g_2.A0(rootModifier, composer)
            val createNode = a1.i_2.b_4
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = a1.i_2.f
            x_2.I(boxPolicy, composer, setMeasurePolicy)
            val setLocals = a1.i_2.e_4
            x_2.I(boxLocals, composer, setLocals)
            val setKeyHash = a1.i_2.g
            // The key hash is written only when composer.S is set or the value read back differs
            // from boxKeyHash. An unchanged hash is not set again on each pass.
            if (composer.S || composer.P() != boxKeyHash) {
                o.c_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = a1.i_2.d_4
            x_2.I(boxModifier, composer, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a

            // Content column
            val columnSource = contentWidth.value as A0.w_2
            val columnPolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnModifier = N7.g_2.A0(columnSource, composer)
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            x_2.I(columnPolicy, composer, setMeasurePolicy)
            x_2.I(columnLocals, composer, setLocals)
            if (composer.S || composer.P() != columnKeyHash) {
                o.c_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            x_2.I(columnModifier, composer, setModifier)
            val columnScope = v_2.a

            // Header column
            val headerSource = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            val centerAlignment = A0.d_2.o
            val headerPolicy = H.r_2.a(H.b_2.d, centerAlignment, composer, 54)
            val headerKeyHash = composer.T.hashCode()
            val headerLocals = composer.l()
            val headerModifier = N7.g_2.A0(headerSource, composer)
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            x_2.I(headerPolicy, composer, setMeasurePolicy)
            x_2.I(headerLocals, composer, setLocals)
            if (composer.S || composer.P() != headerKeyHash) {
                o.c_2.q(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            x_2.I(headerModifier, composer, setModifier)

            // Title box with back button
            val titleBoxSource = S0.f_2.Z(androidx.compose.foundation.layout.c_2.d(base, 1.0f))
            val titleBoxPolicy = H.k_2.d(A0.d_2.e, false)
            val titleBoxKeyHash = composer.T.hashCode()
            val titleBoxLocals = composer.l()
            val titleBoxModifier = N7.g_2.A0(titleBoxSource, composer)
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            x_2.I(titleBoxPolicy, composer, setMeasurePolicy)
            x_2.I(titleBoxLocals, composer, setLocals)
            if (composer.S || composer.P() != titleBoxKeyHash) {
                o.c_2.q(titleBoxKeyHash, composer, titleBoxKeyHash, setKeyHash)
            }
            x_2.I(titleBoxModifier, composer, setModifier)

            // The back button is wired to onSearchClick; there is no separate back callback.
            val onBack = onSearchClick
            val backChanged = composer.f(onBack)
            var backClick = composer.P()
            // The wrapper is rebuilt only when onSearchClick changes or nothing is cached, so the
            // button keeps the same lambda instance across passes.
            if (backChanged || backClick == empty) {
                backClick = CallbackWrapper(16, onBack)
                composer.m0(backClick)
            }
            ComposeCommon.backButton(null, 0L, backClick as () -> Unit, composer, 0, 3)

            val titleSource = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.ui.platform.a_2.a(base, "txt_search_title"),
                1.0f,
            )
            val titleModifier = androidx.compose.foundation.layout.a_2.o(titleSource, 56f, 0.0f, 2)
            val title = A_2.F(2131886445, composer)
            val theme = j0.l0_2.a
            val titleColor = AppColorsProvider.colors(theme, composer).textColor
            val titleStyle = AppTypographyProvider.typography(theme, composer).titleStyle
            val textAlign = O_2.c
            val fontWeight = y_2.e
            Z2_2.b(
                title, titleModifier, titleColor, 0L, null, 0L, y_2(fontWeight), 0L, textAlign, false, 1, 0, null,
                titleStyle, composer, 48, 24960, 109560,
            )
            composer.q(true)

            val spacing = 20f
            O0_2.b(androidx.compose.foundation.layout.c_2.f(base, spacing), composer)
            val searchModifier = androidx.compose.foundation.layout.c_2.f(base, 48f).h(searchWidth.value as A0.w_2)
            val queryState = searchQueryState
            val queryValue = queryState.value as q1.L_2
            val focus = onReloadClick
            // Uses composer.h, not composer.f, for the change check on onReloadClick.
            val focusChanged = composer.h(focus)
            var clearFocus = composer.P()
            if (focusChanged || clearFocus == empty) {
                clearFocus = FocusLambda(focus, 2)
                composer.m0(clearFocus)
            }
            val onClear = clearFocus as () -> Unit
            val queryChanged = composer.f(queryState)
            val onValueChange = onSearchValueChange
            // The value callback captures both queryState and onSearchValueChange, so a change to
            // either rebuilds it.
            val valueCallbackChanged = queryChanged or composer.f(onValueChange)
            var valueCallback = composer.P()
            if (valueCallbackChanged || valueCallback == empty) {
                valueCallback = StateUpdateLambda(onValueChange, queryState, 5)
                composer.m0(valueCallback)
            }
            val onValue = valueCallback as (Any?) -> Unit
            // Same two dependencies as the value callback, so both callbacks are rebuilt together.
            val actionCallbackChanged = composer.f(queryState) or composer.f(onValueChange)
            var actionCallback = composer.P()
            if (actionCallbackChanged || actionCallback == empty) {
                actionCallback = StateActionLambda(onValueChange, queryState, 3)
                composer.m0(actionCallback)
            }
            // Passed an empty string as the fourth argument and flags 3456.
            ComposeCommon.searchBar(
                searchModifier, queryValue, true, "", onClear, onValue, actionCallback as () -> Unit, composer, 3456,
            )
            a0.j_2.z(base, spacing, composer, true)

            // Receives the contentPadding and windowSize cached above, plus the shared queryState,
            // so the surface sees the same query as the search bar.
            w2_2.a(
                null, null, AppColorsProvider.colors(theme, composer).material.n, 0L, 0.0f, 0.0f, null,
                v0.j_2.e(
                    166400655,
                    CourseSurfaceContent(
                        uiState, isLoading, onRefresh, this.pagerState, queryState, notifyText, pullRefreshState,
                        windowSize, onNotificationClick, isInternetConnectionShown, onReloadRetry, contentPadding,
                        showError,
                    ),
                    composer,
                ),
                composer, 12582912,
                123,
            )
            composer.q(true)
            composer.q(true)
        } else {
            // Taken when the composer.S check fails. In that case nothing above is emitted or
            // recomputed.
            composer.V()
        }
    }
}
