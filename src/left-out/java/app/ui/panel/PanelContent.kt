package app.ui.panel

import B.T0_2
import H.r_2
import H.s0_2
import H0.H_2
import J.w_2
import b1.X1_2
import callbacks.ActionCallback
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import common.StateCallback
import components.PanelComponents
import components.PanelModifiers
import app.dialog.Y0_2
import app.dialog.Y1_2
import app.dialog.Z2_2
import app.dialog.j2_2
import app.dialog.w2_2
import kotlinx.coroutines.CoroutineScope
import layout.BannerState
import layout.WindowInfo
import n0.F1_2
import n0.l0_2
import n0.u_2
import settings.Settings
import sheet.SheetContent
import theme.ExtendedTheme
import theme.ExtendedTypography
import w1.y_2

class PanelContent(
    private val modifier: WindowInfo,
    private val expandedState: l0_2<Boolean>,
    private val sheetState: Y1_2,
    private val headerData: BannerState,
    private val headerStyle: j2_2,
    private val onConfirm: (Any?, Any?) -> Unit,
    private val itemsState: l0_2<*>,
    private val cache: MutableMap<String, Boolean>,
    private val scope: CoroutineScope,
    private val repository: w_2,
    private val loadingState: l0_2<*>,
    private val errorState: l0_2<*>,
    private val refreshState: l0_2<*>,
    private val onRetry: () -> Unit,
    private val settings: Settings,
    private val listState: T0_2,
    private val tagMap: MutableMap<String, Boolean>,
    private val pagerState: X1_2,
    private val selectedState: l0_2<*>,
    private val onSelect: (Any?, Any?) -> Unit,
    private val onItemClick: (Any?) -> Unit,
) : (s0_2, u_2, Int) -> Unit {
    override fun invoke(param: s0_2, composer: u_2, flags: Int) {
        var changedFlags = flags
        // When the caller passed no change bits for param (bits 2 and 4 both clear), ask the
        // composer and record 4 for changed or 2 for unchanged.
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or if (composer.f(param)) 4 else 2
        }
        // The body runs unless the flags masked with 0x13 equal 18 (for example 2 | 16 = 18); in
        // that case the else branch calls V() instead.
        if (composer.S(changedFlags and 1, (changedFlags and 0x13) != 18)) {
            // P() returns this sentinel for a slot that has nothing stored yet, so each identity
            // check below means "first composition" unless another condition is added.
            val empty = n0.p_2.b
            val windowInfo = modifier

            // Modifier of the title box, chosen once from the window info.
            var boxModifier = composer.P()
            if (boxModifier === empty) {
                val companion = A0.w_2.N
                boxModifier = y7_2.H(
                    Q5_2.W(
                        windowInfo,
                        androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.layout.c_2.p(companion, 560f),
                            0f, 0f, 0f, 24f, 7
                        ),
                        androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.layout.c_2.d(companion, 1f),
                            0f, 0f, 0f, 6f, 7
                        )
                    )
                )
                composer.m0(boxModifier)
            }
            // The box slot is read later through .value as A0.w_2, so it must hold an F1_2 and not
            // the l0_2 used for the surface.
            val boxModifierState = boxModifier as F1_2<*>

            var surfaceModifier = composer.P()
            if (surfaceModifier === empty) {
                val companion = A0.w_2.N
                surfaceModifier = y7_2.H(
                    Q5_2.W(
                        windowInfo,
                        androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.layout.c_2.q(companion, x1.h_2.d, 420f),
                            0f, 32f, 0f, 40f, 5
                        ),
                        androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c_2.d(companion, 1f),
                            24f, 28f
                        )
                    )
                )
                composer.m0(surfaceModifier)
            }
            val surfaceModifierState = surfaceModifier as l0_2<*>

            // Recomputed whenever the window info changes.
            val windowChanged = composer.f(windowInfo)
            var listModifier = composer.P()
            // Unlike the two slots above, this one is also rebuilt when composer.f(windowInfo)
            // reports a change.
            if (windowChanged || listModifier === empty) {
                val companion = A0.w_2.N
                listModifier = a0.j_2.y(
                    companion,
                    1f,
                    windowInfo,
                    androidx.compose.foundation.layout.c_2.q(companion, 232f, x1.h_2.d),
                    composer
                )
            }
            val listModifierState = listModifier as l0_2<*>

            if (expandedState.value) {
                // Each branch opens its own group key, and the single q(false) after the if closes
                // whichever one was opened. Both branches must therefore call b0.
                composer.b0(-1473464281)
                val materialTheme = j0.l0_2.a
                val sheetShape = N7.g_2.i0(materialTheme, composer).e
                val scrimColor = H_2.c(0.4f, H_2.c)
                val containerColor = ExtendedTheme.colors(materialTheme, composer).palette.surface
                val expandedChanged = composer.f(expandedState)
                var onDismiss = composer.P()
                // The dismiss callback is rebuilt when expandedState changes, so it always targets
                // the current state holder.
                if (expandedChanged || onDismiss === empty) {
                    onDismiss = StateCallback(expandedState, 26)
                    composer.m0(onDismiss)
                }
                val sheetContent = v0.j_2.e(
                    476942729,
                    SheetContent(
                        onConfirm, itemsState, cache, scope, sheetState, expandedState,
                        repository, loadingState, errorState, refreshState
                    ),
                    composer
                )
                Y0_2.a(
                    onDismiss as () -> Unit, null, sheetState, 0f, false, sheetShape, containerColor, 0L, 0f,
                    scrimColor, null, null, null, sheetContent, composer, 805306368
                )
            } else {
                composer.b0(-1481693262)
            }
            composer.q(false)

            val companion = A0.w_2.N
            val headerImageModifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.c_2.d(companion, 1f),
                0.3f
            )
            val headerPainter = x_2.B(2131231026, 0, composer)
            q2.j_2.n(headerPainter, null, headerImageModifier, null, Y0.m.g, 0f, null, composer, 25008, 104)
            PanelComponents.StatusBanner(headerData, headerStyle, composer, 48)

            // Column node holding the title box.
            val columnModifier = PanelModifiers.screenInsets(
                androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.d(companion, 1f),
                    param
                )
            )
            val horizontalAlignment = A0.d_2.o
            val columnPolicy = r_2.a(H.b_2.c, horizontalAlignment, composer, 48)
            // The column node opened by f0() stays open until the q(true) after the surface, so
            // the box and the surface become its children.
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = N7.g_2.A0(columnModifier, composer)
            val nodeFactory = a1.i_2.b_4
            composer.f0()
            // When composer.S is true, a new node is created from nodeFactory. Otherwise p0()
            // reuses the existing node, and the setters below update it.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = a1.i_2.f
            x_2.I(columnPolicy, composer, setMeasurePolicy)
            val setLocals = a1.i_2.e_4
            x_2.I(columnLocals, composer, setLocals)
            val setKeyHash = a1.i_2.g
            // The key hash is written only when inserting or when the stored value differs, which
            // avoids a redundant set on every recomposition.
            if (composer.S || composer.P() != columnKeyHash) {
                o.c_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = a1.i_2.d_4
            x_2.I(columnMaterialized, composer, setModifier)

            // Box node with the title and the close button.
            val boxModifierValue = boxModifierState.value as A0.w_2
            val boxPolicy = H.k_2.d(A0.d_2.e, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxMaterialized = N7.g_2.A0(boxModifierValue, composer)
            // The box is a child of the column. The q(true) after the close button ends it, so the
            // title and the close button are its only children.
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            x_2.I(boxPolicy, composer, setMeasurePolicy)
            x_2.I(boxLocals, composer, setLocals)
            if (composer.S || composer.P() != boxKeyHash) {
                o.c_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            x_2.I(boxMaterialized, composer, setModifier)

            val titleModifier = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.ui.platform.a_2.a(companion, "txt_screen_title"),
                1f
            )
            val title = A_2.F(2131886441, composer)
            val textColor = H_2.e
            val textAlign = y_2.e
            val materialTheme = j0.l0_2.a
            val titleStyle = ExtendedTypography.typography(materialTheme, composer).title
            Z2_2.b(
                title, titleModifier, textColor, 0L, null, 0L, y_2(textAlign), 0L, 0, false, 0, 0, null,
                titleStyle, composer, 432, 0, 130040
            )
            val closeModifier = androidx.compose.foundation.layout.a_2.q(companion, 0f, 0f, 16f, 0f, 11)
            val retry = onRetry
            val retryChanged = composer.f(retry)
            var onClose = composer.P()
            // The close button runs onRetry through ActionCallback(28, retry). The callback is
            // rebuilt whenever onRetry changes, so the button never holds a stale one.
            if (retryChanged || onClose === empty) {
                onClose = ActionCallback(28, retry)
                composer.m0(onClose)
            }
            PanelComponents.CloseButton(closeModifier, textColor, onClose as () -> Unit, composer, 54, 0)
            composer.q(true)

            val surfaceColor = ExtendedTheme.colors(materialTheme, composer).palette.surface
            val surfaceShape = N7.g_2.i0(materialTheme, composer).e
            // The surface body receives listModifierState and surfaceModifierState as state
            // holders, not values, so PanelBody reads them itself.
            w2_2.a(
                androidx.compose.foundation.layout.c_2.d(companion, 1f), surfaceShape, surfaceColor, 0L, 0f, 0f, null,
                v0.j_2.e(
                    -1958594335,
                    PanelBody(
                        settings, listState, surfaceModifierState, tagMap, cache, onConfirm, pagerState,
                        itemsState, refreshState, scope, expandedState, sheetState, errorState,
                        selectedState, onSelect, onItemClick, listModifierState
                    ),
                    composer
                ),
                composer, 12582918, 120
            )
            composer.q(true)
        } else {
            composer.V()
        }
    }
}
