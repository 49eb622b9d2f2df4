/*
 * Fills a pull-to-refresh box according to refreshState and then overlays a footer. invoke reads
 * the state once and takes one of three replace-group branches. ScreenState.Ready draws a
 * full-size box with a progress indicator. The imported Idle type draws a full-size box with a
 * LazyColumn over a remembered ListItemsContent and may call onRefreshed. ScreenState.Idle draws a
 * box around a column holding ErrorContent, and any other state throws
 * NoWhenBranchMatchedException. After the branch, a full-width column aligned to the bottom centre
 * shows OfflineBar unless emptyVisible holds true or isEmpty is set. The MutableState fields are
 * read through casts, so loadingVisible and errorVisible must hold Modifiers, listVisible must
 * hold PaddingValues and emptyVisible must hold a Boolean.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.di

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.compose.bridge.Composables
import app.di.ScreenContent as ListItemsContent
import app.di.StateAction as ConfirmAction
import app.di.StateSetter as CloseAction
import app.ui.components.ErrorContent
import app.ui.components.OfflineBar
import app.ui.reachedEnd
import window.WindowSize
import app.di.Courses as Idle

/**
 * The catalog's pull-to-refresh body ([ScreenContent2]): spinner, list or error view by state, plus an optional footer
 * bar (the offline bar: its reload is the screen's retry).
 */
class PullRefreshContent(
    @JvmField val refreshState: ScreenState,
    @JvmField val pullState: LazyListState,
    @JvmField val key: String,
    @JvmField val item: WindowSize,
    @JvmField val onLoad: (Any?) -> Any?,
    @JvmField val enabled: Boolean,
    @JvmField val lastValue: MutableState<Boolean>,
    @JvmField val onRefreshed: () -> Any?,
    @JvmField val loadingVisible: MutableState<*>,
    @JvmField val listVisible: MutableState<*>,
    @JvmField val errorVisible: MutableState<*>,
    @JvmField val isEmpty: Boolean,
    @JvmField val emptyVisible: MutableState<*>,
    @JvmField val onEmptyAction: () -> Any?
) : (BoxScope, Composer, Int) -> Unit {

    /**
     * Compose calls this inside a Box with its BoxScope; the scope is needed later to align the
     * footer column at the bottom.
     */
    override fun invoke(arg1: BoxScope, arg2: Composer, arg3: Int) {
        val scope = arg1
        val composer = arg2
        var flags = arg3
        // With no change information for the scope, the scope is compared with the previous run
        // and tagged 4 if it changed or 2 if it did not.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // The skip rule is the same as in the scaffold body: a masked value of 18 allows skipping,
        // and bit 0 forces the body to run.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            // The state is read once, so every type check below tests the same value of
            // refreshState.
            val state = refreshState
            val isReady = state is ScreenState.Ready
            if (isReady) {
                // Each branch uses its own replace-group key, so a change of state replaces the
                // previous branch's nodes and slots instead of reusing them.
                composer.startReplaceGroup(-1486433082)
                val root = Modifier
                val fill = Modifier.fillMaxSize()
                root.then(fill)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                // Only the fill modifier is materialized onto the box node, so the box takes the
                // full size.
                val materialized = composer.materialize(fill)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Composables.set(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Composables.set(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                Composables.set(composer, materialized, ComposeUiNode.SetModifier)
                // Draws the progress indicator in the theme's primary colour.
                Composables.CircularProgressIndicator(
                    null, Composables.appColors(composer).colorScheme.primary.value.toLong(),
                    0.0f, 0L, 0, 0.0f, composer, 0, 61
                )
                // Closes the box node first and the Ready group after it, in the reverse of the
                // order they were opened.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                // The imported Idle type is checked before ScreenState.Idle, so a state that
                // matches both takes the list branch.
                val isIdle = state is Idle
                val loading = loadingVisible
                if (isIdle) {
                    composer.startReplaceGroup(-1485921582)
                    val root = Modifier
                    val fill = Modifier.fillMaxSize()
                    root.then(fill)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(fill)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Composables.set(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                    }
                    Composables.set(composer, materialized, ComposeUiNode.SetModifier)
                    // The list fills the box and then appends the Modifier held by loadingVisible;
                    // a value that is not a Modifier throws at this cast.
                    val listModifier = root.fillMaxSize(1.0f).then(loading.value as Modifier)
                    // listVisible supplies the content padding for the LazyColumn.
                    val padding = listVisible.value as PaddingValues
                    // The five change checks are joined with the non-short-circuiting or, so every
                    // composer.changed call runs on each pass and the slot sequence stays fixed.
                    // The items lambda is rebuilt when any of state, key, item, onLoad or enabled
                    // differs from the previous run.
                    val stateChanged = composer.changed(state)
                    val itemKey = key
                    val keyChanged = stateChanged or composer.changed(itemKey)
                    val listItem = item
                    // item is compared by instance, not by equality.
                    val itemChanged = keyChanged or composer.changedInstance(listItem)
                    val load = onLoad
                    val loadChanged = itemChanged or composer.changed(load)
                    val isEnabled = enabled
                    val anyChanged = loadChanged or composer.changed(isEnabled)
                    var content = composer.rememberedValue()
                    if (anyChanged || content === Composer.Empty) {
                        val itemsContent = ListItemsContent(state, itemKey, listItem, load, isEnabled, 0)
                        composer.updateRememberedValue(itemsContent)
                        content = itemsContent
                    }
                    val listContent = content as Function1<*, *>
                    val listState = pullState
                    // The LazyColumn uses pullState as its scroll state and arranges its items
                    // from the top.
                    Composables.LazyColumn(listModifier, listState, padding, Arrangement.Top, listContent, composer)
                    // reachedEnd is evaluated during composition. Whenever it returns true,
                    // onRefreshed runs synchronously in that pass, including on any later
                    // recomposition where it returns true again.
                    if (reachedEnd(listState, lastValue)) {
                        onRefreshed.invoke()
                    }
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    // This path runs when the state is neither Ready, Idle nor ScreenState.Idle.
                    // An empty group is opened and closed before the exception, so the composer's
                    // group stack stays balanced.
                    if (state !is ScreenState.Idle) {
                        composer.startReplaceGroup(-1849063670)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    // Error branch: a full-size outer box with a nested column, so two nodes are
                    // opened here and two endNode calls follow.
                    composer.startReplaceGroup(-1483451254)
                    val root = Modifier
                    val fill = Modifier.fillMaxSize()
                    root.then(fill)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(fill)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    Composables.set(composer, boxPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Composables.set(composer, locals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Composables.set(composer, materialized, setModifier)
                    // The column layers loadingVisible's Modifier and then errorVisible's Modifier
                    // on top of the full-size modifier; both values must be Modifiers.
                    val errorModifier = root.fillMaxSize(1.0f).then(loading.value as Modifier)
                        .then(errorVisible.value as Modifier)
                    val columnPolicy =
                        Composables.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(errorModifier)
                    // The inner column reuses the node factory and setter references taken for the
                    // box.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, columnPolicy, setPolicy)
                    Composables.set(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, setKeyHash)
                    }
                    Composables.set(composer, columnMaterialized, setModifier)
                    // ErrorContent is the only child of the inner column.
                    ErrorContent(0, composer)
                    composer.endNode()
                    // The first endNode closes the column and the second closes the box.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
            }
            // Bottom-aligned column holding the optional footer bar
            val root = Modifier
            // The footer column is emitted for every state after the branch, so it is the box's
            // last child and draws above the branch content.
            val fullWidth = root.fillMaxWidth(1.0f)
            // align is a BoxScope extension, which is why it is called through with(scope).
            val aligned = with(scope) { fullWidth.align(Alignment.BottomCenter) }
            val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(aligned)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Composables.set(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Composables.set(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
            }
            Composables.set(composer, materialized, ComposeUiNode.SetModifier)
            val emptyState = emptyVisible
            // Example: with emptyVisible false and isEmpty false, the bar is shown. If
            // emptyVisible is true or isEmpty is true, the empty else group is taken.
            if (!(emptyState.value as Boolean) && !isEmpty) {
                composer.startReplaceGroup(1075718667)
                val barModifier = root.fillMaxWidth(1.0f)
                // The close handler is keyed only on emptyState and is rebuilt when that state
                // object changes.
                val closeChanged = composer.changed(emptyState)
                var close = composer.rememberedValue()
                if (closeChanged || close === Composer.Empty) {
                    close = CloseAction(emptyState, 0)
                    composer.updateRememberedValue(close)
                }
                val closeAction = close as () -> Any?
                val stateChanged = composer.changed(emptyState)
                val emptyAction = onEmptyAction
                // The confirm handler is keyed on both emptyState and onEmptyAction, again joined
                // with the non-short-circuiting or so that both slots are read.
                val confirmChanged = stateChanged or composer.changed(emptyAction)
                var confirm = composer.rememberedValue()
                if (confirmChanged || confirm === Composer.Empty) {
                    confirm = ConfirmAction(emptyAction, emptyState, 0)
                    composer.updateRememberedValue(confirm)
                }
                // OfflineBar receives a full-width modifier, the remembered close action and the
                // remembered confirm action.
                OfflineBar(barModifier, closeAction, confirm as () -> Any?, composer, 6)
            } else {
                // The empty branch has its own group key, so its slot layout stays distinct from
                // the bar branch.
                composer.startReplaceGroup(1061896697)
            }
            // Closes whichever footer group was started above.
            composer.endReplaceGroup()
            // Closes the bottom-aligned footer column.
            composer.endNode()
        } else {
            // On a skipped pass, the box content and footer from the previous run stay in place.
            composer.skipToGroupEnd()
        }
    }
}
