package app.di

import action.ActionCallback
import action.ActionFn
import action.ComposableContent
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.ui.compose2.ModifierUtils
import app.ui.compose2.SharedComposables
import appearance.AppColors
import base.Done
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnLayouts
import layout.ColumnPolicy
import layout.FixedPadding
import layout.Padding
import listing.UiState
import material.DataStoreHolder
import material.Surfaces
import material.ThemeValues
import node.LayoutNodes
import node.NodeOps
import runtime.LocalsMap
import runtime.MutableValue
import runtime.ScrollStateHolder
import runtime.SlotMarkers
import runtime.UiComposer
import support.NodeUpdates
import sync.SyncAccount
import sync.SyncHeader
import theme.DefaultUiTheme
import theme.UiTheme
import ui.Alignments
import ui.HorizontalAlignment
import ui.UiModifier
import unit.Dimensions
import util.ComposeHelpers
import widgets.Widgets

/** Scaffold body: header, then a centered column holding the list surface. */
class ListScreenContent(
    @JvmField val courses: SyncAccount,
    @JvmField val header: SyncHeader,
    @JvmField val listState: DataStoreHolder,
    @JvmField val enabled: Boolean,
    @JvmField val onItemClick: ActionCallback,
    theme: DefaultUiTheme,
    @JvmField val uiState: ScreenState,
    @JvmField val navigator: UiState,
    @JvmField val title: String,
    @JvmField val onRefresh: ActionFn,
    @JvmField val showBanner: Boolean,
    @JvmField val scrollState: ScrollStateHolder,
    @JvmField val onAction: ActionCallback,
    @JvmField val showFooter: Boolean,
    @JvmField val config: MutableValue,
    @JvmField val onDismiss: ActionCallback
) : ComposableContent {

    /**
     * Widened to UiTheme; this is the value passed on to ListScreenBody.
     */
    @JvmField
    val theme: UiTheme = theme

    /**
     * arg1 is the scaffold padding, arg2 the composer and arg3 the caller's change bit flags.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val paddingValues = arg1 as Padding
        val composer = arg2 as UiComposer
        var flags = arg3 as Int
        // With bits 1 and 2 both clear the caller sent no change info for the padding, so it is
        // compared here: 4 means changed, 2 means unchanged.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // The body is skipped only when the masked bits equal 18 (bits 1 and 4 set, bit 0 clear);
        // any other combination runs it.
        if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            val courses = courses
            val markers: SlotMarkers = UiComposer.MARKERS
            // Each state below is remembered until the account changes
            val cardPaddingChanged = composer.changed(courses)
            // rememberedValue takes no key, so the three reads below are matched to slots by
            // order; reordering them or making one conditional hands each the wrong value.
            var cardPadding = composer.rememberedValue()
            // EMPTY means the slot was never written, so the first composition always builds the
            // value.
            if (cardPaddingChanged || cardPadding === markers.EMPTY) {
                val top = 32f
                val inner = a_2.c(top, 40f, 5)
                val side = 24f
                cardPadding = y7_2.H(Q5_2.W(courses, inner, FixedPadding(side, side, side, side)))
                composer.updateRememberedValue(cardPadding)
            }
            val cardPaddingState = cardPadding as MutableValue
            val contentModifierChanged = composer.changed(courses)
            var contentModifier = composer.rememberedValue()
            if (contentModifierChanged || contentModifier === markers.EMPTY) {
                val root = UiModifier.ROOT
                val padded = a_2.q(root, 0f, 32f, 0f, 40f, 5)
                val side = 24f
                contentModifier = y7_2.H(Q5_2.W(courses, padded, a_2.n(root, side, side)))
                composer.updateRememberedValue(contentModifier)
            }
            val contentModifierState = contentModifier as MutableValue
            val widthChanged = composer.changed(courses)
            var width = composer.rememberedValue()
            if (widthChanged || width === markers.EMPTY) {
                val root = UiModifier.ROOT
                // The helper receives the composer, so no update call follows here
                width = ComposeHelpers.rememberWidthState(
                    root, 1.0f, courses, c_2.q(root, Dimensions.UNSPECIFIED, 560f), composer
                )
            }
            val widthState = width as MutableValue
            // The header is emitted before the column node starts, so it is a sibling ahead of the
            // column rather than a child of it.
            SharedComposables.screenHeader(header, listState, composer, 48)
            // The padding from arg1 is applied to the column, so the scaffold's insets reach the
            // list surface.
            val modifier = ModifierUtils.padToEdges(a_2.l(UiModifier.ROOT, paddingValues))
            val horizontal: HorizontalAlignment = Alignments.CENTER_HORIZONTALLY
            val columnPolicy: ColumnPolicy = ColumnLayouts.measurePolicy(Arrangements.TOP, horizontal, composer, 48)
            // Key hash and locals are read before the node starts, so they belong to this call
            // site.
            val keyHash = composer.compoundKey.hashCode()
            val locals: LocalsMap = composer.currentLocals()
            val materialized = Widgets.materialize(modifier, composer)
            val factory: LayoutNodes.Factory = NodeOps.CONSTRUCTOR
            // On first composition a node is created from the factory; later passes reuse the
            // existing node and only update it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            x_2.I(columnPolicy, composer, NodeOps.SET_MEASURE_POLICY)
            x_2.I(locals, composer, NodeOps.SET_LOCALS)
            val setKeyHash: NodeOps.KeyHashUpdate = NodeOps.SET_KEY_HASH
            // The key hash is written only on insert or when the stored value differs, which
            // avoids a node update on every pass.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            x_2.I(materialized, composer, NodeOps.SET_MODIFIER)
            val themeValues = ThemeValues.INSTANCE
            val surfaceColor = AppColors.colors(themeValues, composer).scheme.surface
            // The body lambda is remembered under a fixed key and receives the three remembered
            // states, so its children see the same state objects across passes.
            Surfaces.surface(
                null, Widgets.shapes(themeValues, composer).large, surfaceColor, 0L, 0.0f, 0.0f, null,
                ComposableLambdas.rememberLambda(
                    -781788915,
                    ListScreenBody(
                        enabled, onItemClick, this.theme, uiState, navigator, title, courses, onRefresh,
                        showBanner, scrollState, onAction, widthState, cardPaddingState,
                        contentModifierState, showFooter, config, onDismiss
                    ),
                    composer
                ),
                composer, 12582912, 121
            )
            // Closes the reusable node opened above; each started node must be ended before
            // returning.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Done.INSTANCE
    }
}
