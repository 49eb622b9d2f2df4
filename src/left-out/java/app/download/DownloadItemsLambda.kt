/*
 * Supplies the content of each item in the lazy download lists and grids. invoke receives the item
 * scope, the index, the composer and the change flags, then picks a branch by mode. Each branch
 * either emits the item or skips its group when the flags show nothing relevant changed. Modes 0
 * and 1 look up a DownloadableItem, gather its DownloadEntry records and status from the shared
 * DownloadUiState, and pass four remembered ItemActionLambda actions to DownloadItemRow.render.
 * Any other mode draws a Section in a row whose divider takes the measured height of the content
 * beside it.
 */
package app.download

import catalog.DownloadableItem
import common.Done
import functions.Action
import functions.Callback
import functions.Handler
import functions.QuadFunction
import graphics.ShapeDefaults
import helpers.ModifierMaterializer
import layout.Arrangements
import layout.RowPolicies
import layout.RowScopeImpl
import layout.Spacers
import lazygrid.GridItemScope
import lazylist.ListItemScope
import material.ThemeHolder
import model.DownloadEntry
import model.DownloadStatus
import node.UiNodeSetters
import platform.PlatformLocals
import runtime.ComposerMarkers
import runtime.GroupComposer
import runtime.IntStateHolder
import runtime.SnapshotIntState
import runtime.ValueState
import sectionui.SectionHandlerLambda
import sections.Section
import events.EventLambda
import sizing.SizeLambda
import theme.ThemeColors
import ui.AlignmentValues
import ui.ModifierChain
import unit.DpValue
import unit.ScreenDensity
import util.ComposeHelpers
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2

/**
 * Item content for the download lists.
 * Mode 0: list item, mode 1: grid item, any other mode: section row.
 */
class DownloadItemsLambda(
    @JvmField val items: List<*>,
    @JvmField val state: Any?,
    @JvmField val extra: Any?,
    @JvmField val callback: Callback,
    @JvmField val mode: Int
) : QuadFunction {

    /**
     * p1 to p4 arrive untyped and are cast for the mode in use, as are state and extra. A wrong
     * type throws ClassCastException, and an index outside items throws from items[index].
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = p1 as ListItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as GroupComposer
                val changed = (p4 as Number).toInt()
                val uiState = state as DownloadUiState
                // The bits in mask 6 track the scope. If the caller left them clear, they are
                // filled with 4 when the composer reports the scope changed and with 2 when it did
                // not, so a flag the caller supplied wins over this local check.
                var dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // The index uses the same scheme in mask 0x30, with 32 for changed and 16 for
                // unchanged. For example, changed = 0 with the scope and index both unchanged
                // gives dirty = 2 or 16 = 18.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                // The second argument is false only when dirty masked with 0x93 equals 146: the
                // low bit clear, 2 and 16 set, and 128 from the caller. With dirty = 18 the masked
                // value is 18, so the body runs.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as DownloadableItem
                    // This group must be closed by the endGroup(false) after render, or the
                    // composer's groups become unbalanced.
                    composer.startGroup(-1560312111)
                    val entries = ArrayList<Any?>()
                    // Every entry in uiState.entries is scanned, and those whose itemKey equals
                    // the item's key are kept in their original order. The cost grows with the
                    // total number of entries for each item that recomposes, and an empty list is
                    // passed on as it is.
                    for (entry in uiState.entries as Iterable<*>) {
                        if ((entry as DownloadEntry).itemKey == item.key) {
                            entries.add(entry)
                        }
                    }
                    // A key that is missing from statuses, or maps to null, falls back to
                    // NOT_DOWNLOADED.
                    val storedStatus = uiState.statuses.get(item.key) as DownloadStatus?
                    val status = storedStatus ?: DownloadStatus.NOT_DOWNLOADED
                    val modifier = androidx.compose.foundation.layout.c_2.f(ModifierChain.EMPTY, 314f)
                    // In modes 0 and 1, extra must be a String. In the section mode the same field
                    // holds a Handler.
                    val title = extra as String

                    // Each action sits in its own remembered slot, and the slots are read by call
                    // order. Adding, removing or reordering these blocks changes which cached
                    // value each read returns. A new lambda is built when the callback or the item
                    // changed, or when the slot still holds EMPTY on first composition.
                    val downloadChanged = composer.changed(callback) or composer.changedInstance(item)
                    var onDownload = composer.rememberedValue()
                    if (downloadChanged || onDownload === ComposerMarkers.EMPTY) {
                        // This mode builds its four actions with codes 0 to 3, in the order
                        // download, open, move, delete.
                        onDownload = ItemActionLambda(callback, item, 0)
                        composer.updateRememberedValue(onDownload)
                    }
                    val openChanged = composer.changed(callback) or composer.changedInstance(item)
                    var onOpen = composer.rememberedValue()
                    if (openChanged || onOpen === ComposerMarkers.EMPTY) {
                        onOpen = ItemActionLambda(callback, item, 1)
                        composer.updateRememberedValue(onOpen)
                    }
                    val moveChanged = composer.changed(callback) or composer.changedInstance(item)
                    var onMove = composer.rememberedValue()
                    if (moveChanged || onMove === ComposerMarkers.EMPTY) {
                        onMove = ItemActionLambda(callback, item, 2)
                        composer.updateRememberedValue(onMove)
                    }
                    val deleteChanged = composer.changed(callback) or composer.changedInstance(item)
                    var onDelete = composer.rememberedValue()
                    if (deleteChanged || onDelete === ComposerMarkers.EMPTY) {
                        onDelete = ItemActionLambda(callback, item, 3)
                        composer.updateRememberedValue(onDelete)
                    }
                    DownloadItemRow.render(
                        modifier, item, entries, status, title,
                        onDownload as Action, onOpen as Action, onMove as Action, onDelete as Action,
                        composer, 6, 0
                    )
                    composer.endGroup(false)
                } else {
                    // Nothing inside the group is evaluated on this path, so items, state and
                    // extra are not read.
                    composer.skipToGroupEnd()
                }
                return Done.INSTANCE
            }
            // Works like mode 0, with these differences: the scope is a GridItemScope, no modifier
            // is built, the action codes run from 4 to 7, and render gets null with the flags 0
            // and 1.
            1 -> {
                val scope = p1 as GridItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as GroupComposer
                val changed = (p4 as Number).toInt()
                val uiState = state as DownloadUiState
                var dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as DownloadableItem
                    composer.startGroup(-1253371469)
                    val entries = ArrayList<Any?>()
                    for (entry in uiState.entries as Iterable<*>) {
                        if ((entry as DownloadEntry).itemKey == item.key) {
                            entries.add(entry)
                        }
                    }
                    val storedStatus = uiState.statuses.get(item.key) as DownloadStatus?
                    val status = storedStatus ?: DownloadStatus.NOT_DOWNLOADED
                    val title = extra as String

                    val downloadChanged = composer.changed(callback) or composer.changedInstance(item)
                    var onDownload = composer.rememberedValue()
                    if (downloadChanged || onDownload === ComposerMarkers.EMPTY) {
                        onDownload = ItemActionLambda(callback, item, 4)
                        composer.updateRememberedValue(onDownload)
                    }
                    val openChanged = composer.changed(callback) or composer.changedInstance(item)
                    var onOpen = composer.rememberedValue()
                    if (openChanged || onOpen === ComposerMarkers.EMPTY) {
                        onOpen = ItemActionLambda(callback, item, 5)
                        composer.updateRememberedValue(onOpen)
                    }
                    val moveChanged = composer.changed(callback) or composer.changedInstance(item)
                    var onMove = composer.rememberedValue()
                    if (moveChanged || onMove === ComposerMarkers.EMPTY) {
                        onMove = ItemActionLambda(callback, item, 6)
                        composer.updateRememberedValue(onMove)
                    }
                    val deleteChanged = composer.changed(callback) or composer.changedInstance(item)
                    var onDelete = composer.rememberedValue()
                    if (deleteChanged || onDelete === ComposerMarkers.EMPTY) {
                        onDelete = ItemActionLambda(callback, item, 7)
                        composer.updateRememberedValue(onDelete)
                    }
                    DownloadItemRow.render(
                        null, item, entries, status, title,
                        onDownload as Action, onOpen as Action, onMove as Action, onDelete as Action,
                        composer, 0, 1
                    )
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Done.INSTANCE
            }
            else -> {
                // Section mode: items must hold Section values, state a ValueState whose value is
                // a DpValue, and extra the Handler for section actions.
                val scope = p1 as GridItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as GroupComposer
                val changed = (p4 as Number).toInt()
                val onSectionAction = extra as Handler
                var dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val section = items[index] as Section
                    composer.startGroup(1710639290)
                    // The row height in pixels starts at 0. The holder is created once for this
                    // slot and kept across recompositions, and the SizeLambda built below receives
                    // it.
                    var heightState = composer.rememberedValue()
                    val empty = ComposerMarkers.EMPTY
                    if (heightState === empty) {
                        heightState = SnapshotIntState(0)
                        composer.updateRememberedValue(heightState)
                    }
                    val rowHeight = heightState as IntStateHolder
                    // Once the row has been measured, the divider takes its height
                    val sizeModifier: ModifierChain
                    // Before measurement the height is 0, so the divider gets no height. Once the
                    // height is measured, for example at 96 px with a density of 2, DENSITY
                    // converts it to 48 dp. Both branches open and close a group with its own key,
                    // so the slot layout matches whichever branch runs.
                    if (rowHeight.current() > 0) {
                        composer.startGroup(1710701134)
                        sizeModifier = androidx.compose.foundation.layout.c_2.f(
                            ModifierChain.EMPTY,
                            (composer.consume(PlatformLocals.DENSITY) as ScreenDensity).toDp(rowHeight.current())
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(1710865031)
                        composer.endGroup(false)
                        sizeModifier = ModifierChain.EMPTY
                    }
                    val root = ModifierChain.EMPTY
                    // The DpValue is read from state each time this branch runs, so a new value
                    // reaches the row on the next recomposition.
                    val rowModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.c_2.d(root, 1.0f),
                        ((state as ValueState).value as DpValue).value, 0.0f, 0.0f, 0.0f, 14
                    )
                    val policy = RowPolicies.rowPolicy(
                        Arrangements.ROW_HORIZONTAL, AlignmentValues.ROW_VERTICAL, composer, 48
                    )
                    // The row node is emitted by hand. startNode is followed by creating the node
                    // on first insertion or reusing it otherwise; then the measure policy, locals,
                    // key hash and modifier are set. The endGroup(true) near the end of this
                    // branch closes the node.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(rowModifier, composer)
                    val constructor = UiNodeSetters.CONSTRUCTOR
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(policy, composer, UiNodeSetters.SET_MEASURE_POLICY)
                    x_2.I(locals, composer, UiNodeSetters.SET_LOCALS)
                    val setKeyHash = UiNodeSetters.SET_KEY_HASH
                    // The key hash is applied again only while inserting, or when the remembered
                    // value differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.I(materialized, composer, UiNodeSetters.SET_MODIFIER)
                    val rowScope = RowScopeImpl.INSTANCE
                    // The divider's modifier includes sizeModifier, so the divider has no set
                    // height until the content reports its height. It is filled with the theme's
                    // separatorColor.
                    Spacers.space(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.p(root, 1).then(sizeModifier),
                            ThemeColors.colors(ThemeHolder.INSTANCE, composer).separatorColor,
                            ShapeDefaults.shape
                        ),
                        composer, 0
                    )
                    val contentModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.m(root, 4f), 1.0f
                    )
                    // SizeLambda is remembered once and never rebuilt. It holds rowHeight, which
                    // is also remembered once, so the two stay paired for as long as the item
                    // lives.
                    var onSized = composer.rememberedValue()
                    if (onSized === empty) {
                        onSized = SizeLambda(1, rowHeight)
                        composer.updateRememberedValue(onSized)
                    }
                    val measuredModifier = androidx.compose.ui.layout.f_2.d(contentModifier, onSized as Callback)
                    // The handler wrapper is rebuilt when onSectionAction changes, so the section
                    // always calls the current handler.
                    val handlerChanged = composer.changed(onSectionAction)
                    var sectionHandler = composer.rememberedValue()
                    if (handlerChanged || sectionHandler === empty) {
                        sectionHandler = SectionHandlerLambda(onSectionAction, 1)
                        composer.updateRememberedValue(sectionHandler)
                    }
                    // The callback wrapper is rebuilt only when callback changes. Otherwise the
                    // instance remembered earlier is reused.
                    val callbackChanged = composer.changed(callback)
                    var sectionCallback = composer.rememberedValue()
                    if (callbackChanged || sectionCallback === empty) {
                        sectionCallback = EventLambda(2, callback)
                        composer.updateRememberedValue(sectionCallback)
                    }
                    y7_2.b(
                        measuredModifier, 0.0f, section,
                        sectionHandler as Handler, sectionCallback as Callback,
                        composer, 6, 2
                    )
                    // The first call closes the row node started above, and the second closes the
                    // group opened at the top of this branch. Dropping or swapping either one
                    // leaves the composer unbalanced.
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Done.INSTANCE
            }
        }
    }
}
