package app.di

import action.ActionCallback
import action.ActionFn
import action.ComposableContent
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.c_2
import app.ui.compose2.ModifierUtils
import app.ui.compose2.SharedComposables
import appearance.AppColors
import base.Done
import com.google.android.gms.internal.cast.x_2
import layout.Arrangements
import layout.BoxLayouts
import layout.ColumnLayouts
import layout.ColumnPolicy
import layout.Padding
import layout.StackScope
import listing.UiState
import material.ProgressIndicators
import material.ThemeValues
import measure.LayoutPolicy
import node.LayoutNodes
import node.NodeOps
import runtime.LocalsMap
import runtime.MutableValue
import runtime.ScrollStateHolder
import runtime.SlotMarkers
import runtime.UiComposer
import runtime.ValueHolder
import status.StatusViews
import support.NodeUpdates
import sync.SyncAccount
import ui.Alignments
import ui.UiModifier
import util.ComposeHelpers
import widgets.Widgets

/** Pull-to-refresh body: spinner, list or error view by state, plus an optional footer bar. */
class PullRefreshContent(
    @JvmField val refreshState: ScreenState,
    @JvmField val pullState: UiState,
    @JvmField val key: String,
    @JvmField val item: SyncAccount,
    @JvmField val onLoad: ActionFn,
    @JvmField val enabled: Boolean,
    @JvmField val lastValue: ScrollStateHolder,
    @JvmField val onRefreshed: ActionCallback,
    @JvmField val loadingVisible: MutableValue,
    @JvmField val listVisible: MutableValue,
    @JvmField val errorVisible: MutableValue,
    @JvmField val isEmpty: Boolean,
    @JvmField val emptyVisible: MutableValue,
    @JvmField val onEmptyAction: ActionCallback
) : ComposableContent {

    /**
     * arg1 is the enclosing box scope, arg2 the composer and arg3 the caller's change bit flags.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as StackScope
        val composer = arg2 as UiComposer
        var flags = arg3 as Int
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // Same skip rule as the other content: only masked bits equal to 18 skip the body.
        if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            val state = refreshState
            // Ready shows only a progress spinner, Idle shows the list, Error shows the error
            // view, and any other state throws.
            val isReady = state is ScreenState.Ready
            val markers: SlotMarkers = UiComposer.MARKERS
            if (isReady) {
                // Each branch opens a replace group with its own key, so a state switch drops the
                // previous branch's nodes instead of reusing them.
                composer.startReplaceGroup(-1486433082)
                val root = UiModifier.ROOT
                val fill: FillElement = c_2.c
                root.then(fill)
                val boxPolicy: LayoutPolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, false)
                val keyHash = composer.compoundKey.hashCode()
                val locals: LocalsMap = composer.currentLocals()
                val materialized = Widgets.materialize(fill, composer)
                val factory: LayoutNodes.Factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                x_2.I(boxPolicy, composer, NodeOps.SET_MEASURE_POLICY)
                x_2.I(locals, composer, NodeOps.SET_LOCALS)
                val setKeyHash: NodeOps.KeyHashUpdate = NodeOps.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                x_2.I(materialized, composer, NodeOps.SET_MODIFIER)
                ProgressIndicators.circular(
                    null, AppColors.colors(ThemeValues.INSTANCE, composer).scheme.primary,
                    0.0f, 0L, 0, 0.0f, composer, 0, 61
                )
                // end(true) closes the box node and end(false) the replace group; each must match
                // a start above.
                composer.end(true)
                composer.end(false)
            } else {
                val isIdle = state is Idle
                // loadingVisible holds a UiModifier that both the list and the error column add to
                // their own modifiers.
                val loading: ValueHolder = loadingVisible
                if (isIdle) {
                    composer.startReplaceGroup(-1485921582)
                    val root = UiModifier.ROOT
                    val fill: FillElement = c_2.c
                    root.then(fill)
                    val boxPolicy: LayoutPolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, false)
                    val keyHash = composer.compoundKey.hashCode()
                    val locals: LocalsMap = composer.currentLocals()
                    val materialized = Widgets.materialize(fill, composer)
                    val factory: LayoutNodes.Factory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(boxPolicy, composer, NodeOps.SET_MEASURE_POLICY)
                    x_2.I(locals, composer, NodeOps.SET_LOCALS)
                    val setKeyHash: NodeOps.KeyHashUpdate = NodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.I(materialized, composer, NodeOps.SET_MODIFIER)
                    val listModifier = c_2.c(root, 1.0f).then(loading.value as UiModifier)
                    // listVisible holds the list's content padding, not a flag.
                    val padding = listVisible.value as Padding
                    val stateChanged = composer.changed(state)
                    val itemKey = key
                    // `or` instead of `||` runs every changed() call on each pass, so the sequence
                    // of comparisons stays the same whichever input changed.
                    val keyChanged = stateChanged or composer.changed(itemKey)
                    val listItem = item
                    val itemChanged = keyChanged or composer.changedInstance(listItem)
                    val load = onLoad
                    val loadChanged = itemChanged or composer.changed(load)
                    val isEnabled = enabled
                    val anyChanged = loadChanged or composer.changedFlag(isEnabled)
                    var content = composer.rememberedValue()
                    // The item content is rebuilt when the state, key, item instance, loader or
                    // enabled flag changes, or on first composition.
                    if (anyChanged || content === markers.EMPTY) {
                        val itemsContent = ListItemsContent(state, itemKey, listItem, load, isEnabled, 0)
                        composer.updateRememberedValue(itemsContent)
                        content = itemsContent
                    }
                    val listContent = content as ActionFn
                    val listState = pullState
                    Widgets.lazyColumn(
                        listModifier, listState, padding, null, null, null, false, null, listContent,
                        composer, 0, 504
                    )
                    // This check runs on every composition of the Idle branch, so onRefreshed can
                    // fire on each pass while the condition holds.
                    if (ModifierUtils.reachedEnd(listState, lastValue)) {
                        onRefreshed.invoke()
                    }
                    composer.end(true)
                    composer.end(false)
                } else {
                    // A state outside Ready, Idle and Error stops composition with the thrown
                    // error.
                    if (state !is ScreenState.Error) {
                        throw ComposeHelpers.missingBranch(composer, -1849063670, false)
                    }
                    composer.startReplaceGroup(-1483451254)
                    val root = UiModifier.ROOT
                    val fill: FillElement = c_2.c
                    root.then(fill)
                    val boxPolicy: LayoutPolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, false)
                    val keyHash = composer.compoundKey.hashCode()
                    val locals: LocalsMap = composer.currentLocals()
                    val materialized = Widgets.materialize(fill, composer)
                    val factory: LayoutNodes.Factory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The update handles are kept in locals because the nested column node below
                    // reuses them.
                    val setPolicy: NodeOps.PolicyUpdate = NodeOps.SET_MEASURE_POLICY
                    x_2.I(boxPolicy, composer, setPolicy)
                    val setLocals: NodeOps.LocalsUpdate = NodeOps.SET_LOCALS
                    x_2.I(locals, composer, setLocals)
                    val setKeyHash: NodeOps.KeyHashUpdate = NodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier: NodeOps.ModifierUpdate = NodeOps.SET_MODIFIER
                    x_2.I(materialized, composer, setModifier)
                    // The error column stacks the loadingVisible and errorVisible modifiers on top
                    // of its own.
                    val errorModifier = c_2.c(root, 1.0f).then(loading.value as UiModifier)
                        .then(errorVisible.value as UiModifier)
                    val columnPolicy: ColumnPolicy =
                        ColumnLayouts.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                    val columnKeyHash = composer.compoundKey.hashCode()
                    val columnLocals: LocalsMap = composer.currentLocals()
                    val columnMaterialized = Widgets.materialize(errorModifier, composer)
                    // A second node nested inside the box, built from the same factory.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(columnPolicy, composer, setPolicy)
                    x_2.I(columnLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeUpdates.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    x_2.I(columnMaterialized, composer, setModifier)
                    StatusViews.errorContent(0, composer)
                    // The two end(true) calls close the column and then the box; end(false) closes
                    // the replace group.
                    composer.end(true)
                    composer.end(true)
                    composer.end(false)
                }
            }
            // Bottom-aligned column holding the optional footer bar
            val root = UiModifier.ROOT
            // The footer column is built after whichever branch ran, full width and aligned to the
            // bottom center of the enclosing scope.
            val fullWidth = c_2.d(root, 1.0f)
            val aligned = scope.align(fullWidth, Alignments.BOTTOM_CENTER)
            val columnPolicy: ColumnPolicy = ColumnLayouts.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
            val keyHash = composer.compoundKey.hashCode()
            val locals: LocalsMap = composer.currentLocals()
            val materialized = Widgets.materialize(aligned, composer)
            val factory: LayoutNodes.Factory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            x_2.I(columnPolicy, composer, NodeOps.SET_MEASURE_POLICY)
            x_2.I(locals, composer, NodeOps.SET_LOCALS)
            val setKeyHash: NodeOps.KeyHashUpdate = NodeOps.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            x_2.I(materialized, composer, NodeOps.SET_MODIFIER)
            val emptyState = emptyVisible
            // The footer bar appears only when emptyVisible holds false and isEmpty is false.
            if (!(emptyState.value as Boolean) && !isEmpty) {
                composer.startReplaceGroup(1075718667)
                val barModifier = c_2.d(root, 1.0f)
                // CloseAction is rebuilt only when the emptyState holder changes; ConfirmAction
                // below also when onEmptyAction changes.
                val closeChanged = composer.changed(emptyState)
                var close = composer.rememberedValue()
                if (closeChanged || close === markers.EMPTY) {
                    close = CloseAction(emptyState, 0)
                    composer.updateRememberedValue(close)
                }
                val closeAction = close as ActionCallback
                val stateChanged = composer.changed(emptyState)
                val emptyAction = onEmptyAction
                val confirmChanged = stateChanged or composer.changed(emptyAction)
                var confirm = composer.rememberedValue()
                if (confirmChanged || confirm === markers.EMPTY) {
                    confirm = ConfirmAction(emptyAction, emptyState, 0)
                    composer.updateRememberedValue(confirm)
                }
                SharedComposables.footerBar(barModifier, closeAction, confirm as ActionCallback, composer, 6)
            } else {
                // The hidden path still opens a group with its own key, so the single end(false)
                // below balances either path.
                composer.startReplaceGroup(1061896697)
            }
            composer.end(false)
            // Closes the footer column node.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Done.INSTANCE
    }
}
