/*
 * Routes each emitted value to one handler chosen by kind, with target and holder cast to the
 * types that handler needs. The session-event kinds keep their own lists, buffers or counters in
 * target, then push a derived result onto the holder: a boolean, a bit mask, a pressed flag or a
 * ripple animation. The other kinds react to pointer samples, packed offsets, course screen
 * events, page triples or batches of download requests. If the value, target or holder has the
 * wrong type for the kind, the first cast fails with a ClassCastException.
 */
package app.events

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.course.CourseOffline
import app.course.ScreenEvent
import app.course5.CourseViewModel
import app.data.CourseRef
import app.data.DownloadRequest
import app.data.PageData
import app.data.PageGroup
import app.download.DownloadViewModel
import app.dialog.SettingsNode
import app.input.Easings
import app.input.FragmentArgs
import app.input.OffsetAnimatable
import app.input.PackedOffset
import app.input.PointerHandler
import app.input.PointerSample
import app.input.TweenSpec
import app.lambda.PairSender
import app.load.LoadMode
import app.settings.ui2.invalidateNode
import app.state.AppState
import app.ui.ripple.RippleAlpha
import app.ui.ripple.RippleSpec
import app.ui.ripple.RippleState
import app.util.ActionCallback
import app.util.CollectionsUtil
import app.util.EventBuffer
import app.util.ListUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * kind picks the branch in emit, and target and holder carry that branch's state and output.
 */
class TabSessionHost(
    private val kind: Int,
    private val target: Any?,
    private val holder: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val event = value as SessionEvent
            @Suppress("UNCHECKED_CAST")
            val list = target as ArrayList<Any?>
            // A wrapper removes by its payload, so registration A followed by wrapper(A) empties
            // the list and the sink becomes false.
            when (event) {
                is ListenerRegistration -> list.add(event)
                is ListenerWrapper -> list.remove(event.payload)
                else -> Unit
            }
            val entry = holder as MutableState<Boolean>
            entry.value = !list.isEmpty()
            return
        }
        if (kind == 1) {
            val event = value as SessionEvent
            val c = holder as app.core.async.CourseViewModel
            val target = target as EventBuffer
            // Start events are added and end events remove their payload by equality, so an end
            // with no matching start changes nothing.
            when (event) {
                is FlowEvent,
                is ListenerRegistration,
                is SourceRef -> target.add(event)
                is ResetEvent -> target.remove(event.payload)
                is ListenerWrapper -> target.remove(event.payload)
                is SourceEvent -> target.remove(event.payload)
                is SourceRelease -> target.remove(event.payload)
                else -> Unit
            }
            val r = target.elements
            val count = target.size
            // Combine the active event kinds into a bit mask
            var mask = 0
            // Bits are registration 1, FlowEvent 2 and SourceRef 4. For example, a FlowEvent and a
            // SourceRef still held give mask 6, and an empty buffer gives 0.
            for (i in 0 until count) {
                val item = r[i] as SessionEvent
                when (item) {
                    is FlowEvent -> mask = mask or 2
                    is ListenerRegistration -> mask = mask or 1
                    is SourceRef -> mask = mask or 4
                    else -> Unit
                }
            }
            c.state.setMask(mask)
            return
        }
        if (kind == 2) {
            val value = value as PointerSample
            val c = holder as AppState
            (target as PointerHandler).dispatch(c, value)
            return
        }
        if (kind == 3) {
            // Here target is the packed offset to reach, and it shadows the target field.
            val target = (value as PackedOffset).packed
            val c = this.target as OffsetAnimatable
            // True when both packed halves hold the canonical NaN pattern
            fun packedIsNaN(p: Long) = (p and 0x7fffffff7fffffff) == 0x7fc000007fc00000
            // Reads the low 32 bits of the packed value as a float.
            fun Long.packedY() = Float.fromBits(this.toInt())
            // Animates only when both offsets are non-NaN and their low halves differ; otherwise
            // it snaps at once.
            if (!packedIsNaN(c.currentValue().packed) && !packedIsNaN(target) && c.currentValue().packedY() != target.packedY()) {
                val scope = holder as CoroutineScope
                scope.launch { snapOffset(c, target) }
            } else {
                c.snapTo(PackedOffset(target))
            }
            return
        }
        if (kind == 4) {
            val event = value as SessionEvent
            val c = target as app.ui.ripple.RippleHost
            // Screen state is handled directly once the host is attached; until then it waits in
            // the queue.
            if (event is ScreenState) {
                if (c.attached) c.handleScreen(event) else c.queue.add(event)
                return
            }
            val scope = holder as CoroutineScope
            // Ripple state is built on the first interaction event, and a redraw is requested for
            // it.
            val state = c.state ?: RippleState(c.context, c.config).also {
                FragmentArgs.invalidateDraw(c)
                c.state = it
            }
            @Suppress("UNCHECKED_CAST")
            val items = state.items as ArrayList<Any?>
            val isHover = event is FlowEvent
            // Any other event returns here and leaves the ripple untouched.
            when {
                isHover -> items.add(event)
                event is ResetEvent -> items.remove(event.payload)
                event is ListenerRegistration -> items.add(event)
                event is ListenerWrapper -> items.remove(event.payload)
                event is PreferenceKeys -> items.add(event)
                event is LoadStateTask -> items.remove(event.payload)
                event is DetachEvent -> items.remove(event.payload)
                else -> return
            }
            // Only the newest held event drives the ripple, so an animation starts only when that
            // newest item changes.
            val lastOrNull = ListUtils.lastOrNull(items) as SessionEvent?
            if (state.last != lastOrNull) {
                if (lastOrNull != null) {
                    val alpha = (state.action as ActionCallback).invoke() as RippleAlpha
                    // The target alpha follows the event just received, not the newest held item.
                    val targetAlpha = when {
                        isHover -> 0.08f
                        event is ListenerRegistration -> 0.1f
                        event is PreferenceKeys -> 0.16f
                        else -> 0.0f
                    }
                    var spec = RippleSpec.defaultSpec
                    // The enter spec follows the newest held item instead.
                    when (lastOrNull) {
                        is FlowEvent -> Unit
                        is ListenerRegistration -> spec = TweenSpec(45, Easings.linear, 2)
                        is PreferenceKeys -> spec = TweenSpec(45, Easings.linear, 2)
                        else -> Unit
                    }
                    scope.launch { animateRipple(state, targetAlpha, spec) }
                } else {
                    // The exit spec depends on the item that was showing before the list emptied.
                    val spec = when (state.last) {
                        is FlowEvent -> RippleSpec.defaultSpec
                        is ListenerRegistration -> RippleSpec.defaultSpec
                        is PreferenceKeys -> TweenSpec(150, Easings.linear, 2)
                        else -> RippleSpec.defaultSpec
                    }
                    scope.launch { clearRipple(state, spec) }
                }
                // Stored after launching, so the next emit compares against the item now shown.
                state.last = lastOrNull
            }
            return
        }
        if (kind == 5) {
            val event = value as SessionEvent
            val target = target as Ref.IntRef
            // Counts open sources, and each SourceEvent or SourceRelease closes one. For example,
            // two refs and one release leave 1, so the node stays pressed.
            when (event) {
                is SourceRef -> target.element += 1
                is SourceEvent -> target.element -= 1
                is SourceRelease -> target.element -= 1
                else -> Unit
            }
            val active = target.element > 0
            val c = holder as SettingsNode
            // Invalidates only when the pressed flag flips.
            if (c.pressed != active) {
                c.pressed = active
                invalidateNode(c)
            }
            return
        }
        if (kind == 6) {
            val event = value as ScreenEvent
            val c = holder as CourseViewModel
            if (event is CourseOffline) {
                // Suspends until preparation in the target scope finishes, so the refresh starts
                // only after it.
                val deferred = (target as CoroutineScope).async { c.prepareOffline() }
                deferred.await()
                c.viewModelScope.launch { c.refreshCourse() }
            }
            return
        }
        if (kind == 7) {
            val triple = value as Triple<CourseRef?, PageData, PageGroup>
            val c = holder as PairSender
            val course = triple.first
            val page = triple.second
            val info = triple.third
            // A null course ends the branch before the flag is set.
            if (course == null) return
            (target as Ref.BooleanRef).element = true
            val pairs = course.ids
            val list = CollectionsUtil.toArrayList(info.pages.values)
            // Pushing pages and pushing the course run as separate coroutines, while send runs
            // inline in this call.
            c.viewModelScope.launch { pushPages(c, list) }
            c.viewModelScope.launch { pushCourse(c, course) }
            PairSender.send(c, pairs, course, page)
            return
        }
        // Any kind not matched above treats the value as a batch of download requests.
        val list = value as List<DownloadRequest>
        val c = target as DownloadViewModel
        for (item in list) {
            // A failing fetch is printed and skipped, so the remaining requests still run.
            runCatching {
                c.fetchAndStore(item.name, refresh = true)
            }.exceptionOrNull()?.printStackTrace()
        }
        // Sequential entries run one by one only after every fetch has been attempted.
        val entries = c.items.values.filter { it.mode == LoadMode.SEQUENTIAL }
        for (entry in entries) {
            c.runSequential(entry)
        }
        c.publishStatuses()
        val flow = c.stateFlowMutable
        // Retries until compareAndSet applies to an unchanged value, so a concurrent update is not
        // overwritten. Each attempt clears both flags and stores this batch as pending.
        while (true) {
            val oldValue = flow.value
            val newValue = oldValue.copy(isSequentialRunning = false, newBatch = false, pendingBatchRequests = list)
            if (flow.compareAndSet(oldValue, newValue)) break
        }
        return
    }
}
