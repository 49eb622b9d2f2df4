/*
 * Turns one function object into many small behaviors: the integer kind picks a branch, and that
 * branch casts the two captured values and the call argument x to the types it needs. The branches
 * draw a shape over content, emit bus events, store popup positions, feed scroll and fling
 * velocities, place measured children, attach window-insets listeners, write rows through a
 * database connection, toggle calendar sync, build grid section constraints, merge link styles and
 * clip a text layer to a range. The dispatcher keeps no state of its own, and whatever a call
 * changes lives in the captured objects. Any kind without its own branch falls to the last branch,
 * which places two optional lists of children.
 */
package app.course.cache

import analytics.ProfileAnalyticsEvent
import android.net.Uri
import android.view.View
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarUiState
import app.calendar.CalendarViewModel2
import app.calendar.EventDialogFragment
import app.calendar.HostFragment
import app.discovery.repo.DiscoveryRepositoryHolder
import app.events.Event
import app.events.EventBus
import app.functions.DragAccumulator
import app.functions.FlingDispatcher
import app.functions.HelperRef
import app.functions.ScrollAxis
import app.functions.ScrollEvent
import app.functions.ScrollEventQueue
import app.functions.ScrollLogic
import app.functions.ScrollTarget
import app.functions.VelocityValue
import app.prefs2.CalendarPreferences
import app.prefs2.PrefKeys
import app.profile.AccountPhotoFragment
import app.profile.ProfileState
import app.ui.compose.PopupMenuPosition
import app.ui.compose.PopupMenuState
import app.ui.compose4.ViewCompatHelper
import app.ui.panel.PageItem
import bundles.BundleUtil
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.x_2
import database.DbConnection
import dispatch.ListDispatch
import draw.DrawOps
import drawing.NodeDrawScope
import editing.EditorValue
import entities.CachedEntity
import entries.EntryRepositoryHolder
import geometry.OffsetValue
import graphics.FillBrush
import graphics.LayerScope
import graphics.PathOutline
import graphics.ShapePath
import grid.SectionLayout
import grid.SectionPart
import grid.SectionSet
import grid.SectionSpec
import holders.DataHolder
import input.DispatchSource
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import layout.DisposeCallback
import layout.PlaceLayout
import layout.PlaceSpec
import layout.ShiftLayout
import layout.ViewHolderState
import media.MediaDb
import registry.Provider
import registry.ProviderState
import runtime.MutableValueHolder
import scrolling.ScrollDriver
import scrolling.ScrollUpdates
import text.ListUtil
import text.PathShape
import text.Request
import text.SectionTabs
import text.SourceHolder
import text.SourceResult
import textlayout.LinkItem
import textlayout.StyledRange
import textlayout.TextLayoutData
import unit.PackedConstraints
import unit.PointValue
import util.MapUtil

/**
 * The kind fixes how first, second and x are cast, so passing objects of other types for a kind
 * throws ClassCastException at the first cast.
 */
class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Builds a kind-27 dispatcher from the range and the holder. The tabs argument only selects
     * this overload and is not stored.
     */
    constructor(tabs: SectionTabs, range: StyledRange, holder: SourceHolder) : this(27, range, holder)

    /**
     * The generic casts, such as those to pair lists or function types, are unchecked, so element
     * types are not verified until an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(x: Any?): Any? {
        when (kind) {
            1 -> {
                val layout = first as ShapePath
                val spec = second as FillBrush
                val buf = x as NodeDrawScope
                // Content is drawn first so the shape is painted on top of it. Kind 2 does the
                // same with the outline's path instead of a ready shape.
                buf.drawContent()
                DrawOps.drawShape(buf, layout, spec, 0.0f, null, 60)
                return Unit
            }
            2 -> {
                val info = first as PathOutline
                val type = second as FillBrush
                val ref = x as NodeDrawScope
                ref.drawContent()
                DrawOps.drawShape(ref, info.path, type, 0.0f, null, 60)
                return Unit
            }
            3 -> {
                val events = first as EventBus
                val event = second as Event
                // Forwards the captured event to the bus on every call and ignores x.
                events.emitEvent(event)
                return Unit
            }
            4 -> {
                val cb = first as () -> Any?
                val state = second as PopupMenuState
                val offset = x as OffsetValue
                // The callback runs before the new position is stored, so any popup state it reads
                // still holds the previous position.
                cb.invoke()
                val value = offset.packed
                state.state.value = PopupMenuPosition(value)
                return Unit
            }
            5 -> {
                val evt = first as ScrollEventQueue
                val value = second as ScrollEvent
                // Removes the captured event from the queue's scrollState. x is not used.
                evt.scrollState.remove(value)
                return Unit
            }
            6 -> {
                val node = first as ScrollDriver
                val velocityState = second as ScrollLogic
                val value = OffsetValue.scale(1.0f, (x as VelocityValue).packed)
                val orientation = velocityState.orientation
                // the velocity component along the scroll axis, packed as float bits
                val height = if (orientation == ScrollAxis.Vertical) {
                    (value and 0xFFFFFFFFL)
                } else {
                    (value shr 32)
                }
                // The chosen 32-bit half holds the raw bits of a float, so it is reinterpreted
                // with intBitsToFloat rather than converted numerically.
                val velocity = java.lang.Float.intBitsToFloat(height.toInt())
                val state = node.state
                // The velocity goes through the driver state's convert before it is pushed into
                // that state's values.
                ScrollUpdates.update(state.values, state.convert(velocity))
                return Unit
            }
            7 -> {
                val connection = first as FlingDispatcher
                val scrollTarget = second as ScrollTarget
                val offset = x as VelocityValue
                // The target's orientation picks which of the two copyOffset variants builds the
                // offset, which is then dispatched as a fling with the default source.
                val offsetValue = if (scrollTarget.orientation == ScrollAxis.Horizontal) {
                    OffsetValue.copyOffset(0f, 1, offset.packed)
                } else {
                    OffsetValue.copyOffset(0f, 2, offset.packed)
                }
                connection.dispatch(offsetValue, DispatchSource.DEFAULT)
                return Unit
            }
            8 -> {
                val node = first as DragAccumulator
                val value = second as (Any?) -> Any?
                val offset = node.delta
                // The delta is cleared before the callback runs, so each accumulated amount is
                // handed over once, even if the callback adds to the delta again.
                node.delta = 0f
                value.invoke(offset)
                return Unit
            }
            9 -> {
                val place = first as PlaceLayout
                val placeable = second as Placeable
                val scope = x as Placeable.PlacementScope
                with(scope) {
                    // Both coordinates are rounded to whole pixels in the placement scope, and the
                    // layout's clip flag alone chooses between the two placement calls. Kind 11
                    // repeats this for a ShiftLayout.
                    if (place.clip) {
                        Placeable.PlacementScope.k(scope, placeable, place.x.roundToPx(), place.y.roundToPx())
                    } else {
                        scope.g(placeable, place.x.roundToPx(), place.y.roundToPx(), 0.0f)
                    }
                }
                return Unit
            }
            10 -> {
                val vector = first as PlaceSpec
                val view = second as Placeable
                val ref = x as Placeable.PlacementScope
                // The offset comes from the spec's lambda each time placement runs, not once when
                // the dispatcher is built. For example, a packed 0x0000000A00000014 splits into 10
                // from the high half and 20 from the low half.
                val value = (vector.offset.invoke(ref) as PointValue).packed
                val offsetValue = (value shr 32).toInt()
                val height = (value and 0xFFFFFFFFL).toInt()
                if (vector.clip) {
                    val component1 = offsetValue
                    val component2 = height
                    Placeable.PlacementScope.l(ref, view, component1, component2)
                } else {
                    Placeable.PlacementScope.o(ref, view, offsetValue, height, null, 12)
                }
                return Unit
            }
            11 -> {
                val place = first as ShiftLayout
                val placeable = second as Placeable
                val scope = x as Placeable.PlacementScope
                with(scope) {
                    if (place.clip) {
                        Placeable.PlacementScope.k(scope, placeable, place.x.roundToPx(), place.y.roundToPx())
                    } else {
                        scope.g(placeable, place.x.roundToPx(), place.y.roundToPx(), 0.0f)
                    }
                }
                return Unit
            }
            12 -> {
                val holder = first as ViewHolderState
                val root = second as View
                val listener = holder.attachListener
                // the listener is attached only for the first holder of this view
                if (holder.count == 0) {
                    ViewCompatHelper.Impl.setOnApplyWindowInsetsListener(root, listener)
                    // A view that is already attached will not report a later attach, so insets
                    // are requested at once. For a detached view, the attach listener added next
                    // takes care of it.
                    if (root.isAttachedToWindow()) {
                        root.requestApplyInsets()
                    }
                    root.addOnAttachStateChangeListener(listener)
                    ViewCompatHelper.requestApplyInsets(root, listener)
                }
                // The count grows on every call, including calls that skip attachment, so later
                // holders share the first registration.
                holder.count = holder.count + 1
                return DisposeCallback(0, holder, root)
            }
            13 -> {
                val wrapper = first as EntryRepositoryHolder
                val list = second as ArrayList<*>
                val connection = x as DbConnection
                // Inserts the whole list through the given connection in one call.
                wrapper.db.insertEntries(connection, list)
                return Unit
            }
            14 -> {
                val vm = first as CalendarViewModel2
                val fragment = second as HostFragment
                val syncEnabled = x as Boolean
                val fm = fragment.requireActivity().getSupportFragmentManager()
                // When sync is being turned off, a dialog fragment receives the calendar data as
                // an argument, but only if the current state has data. With none, the call does
                // nothing.
                if (!syncEnabled) {
                    val data = (vm.state.value as CalendarUiState).calendarData
                    if (data != null) {
                        val dialog = EventDialogFragment()
                        dialog.setArguments(BundleUtil.toBundle("ARG_CALENDAR_DATA" to data))
                        dialog.m(fm, "DisableCalendarSyncDialogFragment")
                    }
                } else {
                    val prefs = vm.preferences as CalendarPreferences
                    prefs.put(PrefKeys.isCalendarSyncEnabled, true)
                    // Compare-and-set loop: if another writer changes the state between the read
                    // and the set, the copy is rebuilt from the newer value, so no concurrent
                    // update is overwritten.
                    while (true) {
                        val current = vm.state.value
                        val value = CalendarUiState.copyDefault(current as CalendarUiState, null, null, null, false, 55)
                        if (vm.state.compareAndSet(current, value)) {
                            break
                        }
                    }
                    // The syncer starts only after both the preference and the state have been
                    // updated.
                    vm.syncer.start()
                }
                return Unit
            }
            15 -> {
                val layout = first as SectionSet
                val target = second as SectionLayout
                val index = x as Int
                // For example, if the found section starts at item 4 and has parts of widths 2 and
                // 3, the result is [(4, constraints(0, 2)), (5, constraints(2, 3))]. The index
                // rises by one per part and the offset by each part's width.
                val section = layout.find(index)
                var startX = section.sectionIndex
                val sections = section.sections
                // The list is sized to the part count because exactly one pair is added per part.
                val result = ArrayList<Pair<Int, PackedConstraints>>(sections.size)
                var offsetX = 0
                for (item in sections) {
                    val layoutSection = item as SectionPart
                    val width = layoutSection.packedSize.toInt()
                    val offset = target.constraints(offsetX, width)
                    result.add(startX to PackedConstraints(offset))
                    val nextX = startX + 1
                    offsetX = offsetX + width
                    startX = nextX
                }
                return result
            }
            16 -> {
                val state = first as SectionLayout
                val spec = second as SectionSpec
                val index = x as Int
                val sectionForItem = state.sectionSet
                // The item is measured as if placed at offset 0, across its own span, with the
                // spec's spacing.
                val itemSize = sectionForItem.spanOf(index)
                val itemOffset = state.constraints(0, itemSize)
                return spec.measureItem(index, itemOffset, 0, itemSize, spec.spacing)
            }
            18 -> {
                val source = first as DataHolder
                val left = second
                // Adds the captured key to the holder's keys on every call and returns a
                // DisposeCallback tied to that same holder and key.
                source.keys.add(left)
                return DisposeCallback(1, source, left)
            }
            19 -> {
                val state = first as Provider
                val spec = second as ProviderState
                val value = (x as Map<String, Any?>)
                // Builds a new DataHolder on every call from the provider, the supplied map and
                // the captured provider state.
                return DataHolder(state, value, spec)
            }
            20 -> {
                val result = first as MutableValueHolder
                val body = second as ArrayList<*>
                val a = x as Placeable.PlacementScope
                // The scope's field a is set before the kind-0 list dispatch and cleared after it,
                // so it is true for exactly that run.
                val builder = ListDispatch(0, body)
                a.a = true
                builder.invoke(a)
                a.a = false
                result.value
                return Unit
            }
            21 -> {
                val adapter = first as DiscoveryRepositoryHolder
                val pages = second as Array<PageItem>
                val connection = x as DbConnection
                // Kind 21 inserts the whole page array through the holder's db, while kind 22
                // below inserts a single page through the holder's listener.
                adapter.db.insertPages(connection, pages)
                return Unit
            }
            22 -> {
                val adapter = first as DiscoveryRepositoryHolder
                val page = second as PageItem
                val connection = x as DbConnection
                adapter.listener.insertPage(connection, page)
                return Unit
            }
            24 -> {
                val state = first as EditorValue
                val actionId = second as (Any?) -> Any?
                val value = x as EditorValue
                // The comparison uses equality, so the callback fires only when the new editor
                // value differs from the captured one, and an equal value is dropped.
                if (state != value) {
                    actionId.invoke(value)
                }
                return Unit
            }
            25 -> {
                val state = first as List<*>
                val tracker = second as Request
                val scope = x as Placeable.PlacementScope
                // ListUtil.find looks up the placement list for the request's items. If nothing
                // matches, nothing is placed.
                val map = ListUtil.find(state, tracker.items)
                if (map != null) {
                    for (entry in map as List<Pair<Placeable, (() -> Any?)?>>) {
                        val placeable = entry.component1()
                        val callback = entry.component2()
                        // A child without a callback is placed at packed offset 0L, which means
                        // zero on both axes.
                        val offsetResult = if (callback != null) (callback.invoke() as PointValue).packed else 0L
                        Placeable.PlacementScope.j(scope, placeable, offsetResult)
                    }
                }
                return Unit
            }
            26 -> {
                val value = first as MutableValueHolder
                val touch = second as EventBus
                // Only packages the value holder and the bus into a kind-2 DisposeCallback.
                // Nothing is registered here.
                return DisposeCallback(2, value, touch)
            }
            27 -> {
                val handle = first as StyledRange
                val provider = (second as SourceHolder).provider
                val node = x as SourceResult
                val reader = handle.item as LinkItem
                val inputFrame = reader.styles()?.style
                // each enabled flag merges one more style over the previous result
                var leadingFrame = if ((provider.flags() and 1) != 0) reader.styles()?.focusStyle else null
                if (inputFrame != null) {
                    leadingFrame = inputFrame.merge(leadingFrame)
                }
                // With flags 5, bits 1 and 4 are set. leadingFrame becomes
                // style.merge(focusStyle), child becomes leadingFrame.merge(null) because bit 2 is
                // clear, and the result is child.merge(pressStyle). If style is null, the chain
                // starts from focusStyle alone.
                var child = if ((provider.flags() and 2) != 0) reader.styles()?.hoverStyle else null
                if (leadingFrame != null) {
                    child = leadingFrame.merge(child)
                }
                val trailing = if ((provider.flags() and 4) != 0) reader.styles()?.pressStyle else null
                val trailingChild = if (child != null) {
                    child.merge(trailing)
                } else {
                    trailing
                }
                val tracker = kotlin.jvm.internal.B_2()
                // node.current is rebuilt from node.base on each call, so repeated calls do not
                // stack earlier merges.
                node.current = node.base.combine(HelperRef(tracker, handle, trailingChild, 8))
                return Unit
            }
            28 -> {
                val tabs = first as SectionTabs
                val range = second as StyledRange
                val layer = x as LayerScope
                val key = tabs.key
                val layoutState = tabs.layoutResult
                val layout = layoutState.value as TextLayoutData?
                val currentText = layout?.input?.text
                var path: ShapePath? = null
                // The path is built only when the stored layout was made for the same text as
                // tabs.key. A stale or missing layout, or a range with nothing visible, leaves the
                // layer unchanged.
                if (key == currentText) {
                    val current = layoutState.value as TextLayoutData?
                    if (current != null) {
                        val paragraphs = current.paragraphs
                        val visible = SectionTabs.visibleRange(range, current)
                        if (visible != null) {
                            val end = visible.end
                            val start = visible.start
                            path = current.pathForRange(start, end)
                            val startBox = current.boundingBox(start)
                            val last = end - 1
                            val endBox = current.boundingBox(last)
                            // If the range starts and ends on one line, the left edge is the
                            // smaller of the two boxes' left values. A range spanning several
                            // lines uses 0.
                            val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(last)) {
                                Math.min(endBox.left, startBox.left)
                            } else {
                                0f
                            }
                            val top = startBox.top
                            // left goes into the high 32 bits and top into the low 32 bits as raw
                            // float bits. For left 12.0 and top 30.0, the translation after the
                            // sign flip is (-12.0, -30.0), which moves the range's corner to the
                            // origin.
                            val offset = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL)
                            // flipping both sign bits negates the packed offset
                            path.translate(offset xor 0x8000000080000000uL.toLong())
                        }
                    }
                }
                val shape = if (path != null) PathShape(path) else null
                if (shape != null) {
                    // The layer is given the shape and clipped only when a path was built.
                    layer.setShape(shape)
                    layer.setClip(true)
                }
                return Unit
            }
            else -> {
                // Children of the first list are placed at their stored offsets, then children of
                // the second list at offsets computed now, with 0L for a missing provider. A null
                // list is skipped.
                val layout = first as List<Pair<Placeable, PointValue>>?
                val target = second as List<Pair<Placeable, (() -> Any?)?>>?
                val drawing = x as Placeable.PlacementScope
                if (layout != null) {
                    for (entry in layout) {
                        val component1 = entry.component1()
                        val component2 = entry.component2()
                        val offset = component2.packed
                        Placeable.PlacementScope.j(drawing, component1, offset)
                    }
                }
                if (target != null) {
                    for (entry in target) {
                        val part = entry.component1()
                        val provider = entry.component2()
                        val offset = if (provider != null) (provider.invoke() as PointValue).packed else 0L
                        Placeable.PlacementScope.j(drawing, part, offset)
                    }
                }
                return Unit
            }
        }
    }
}
