/*
 * Bundles many small zero-argument callbacks into one class: the kind code picks a branch in
 * invoke, and the three untyped arguments are cast to the types that branch needs. A kind paired
 * with the wrong arguments fails with a ClassCastException only when invoked, not at construction.
 * Many branches set observable flags, launch coroutines or call a callback and return Unit. Others
 * build and return a value, such as a result holder, shifted bounds or a list of trace frames. The
 * two secondary constructors fix the kind to 2 and 19 for their argument shapes.
 */
package app.functions

import app.auth.AuthProvider
import app.sync.tasks.WebChromeCallbackAdapter
import app.catalog.CatalogType
import app.checks.Preconditions
import app.coords.Placement
import app.dialog.DefaultPopupState
import app.dialog.FlowCollector2
import app.dialog.PanelState
import app.dialog.PopupState
import app.edits.EditList
import app.edits.EditTrace
import app.geometry.Bounds
import app.input.InputTarget
import app.items.ResultHolder
import app.layout.LayoutCallbacks
import app.layout.LayoutInfo
import app.layout.ScopeHolder
import app.layout.SyncTaskResult
import app.links.AnnotatedItem
import app.links.LinkTarget
import app.links.UrlTarget
import app.modules.ModuleLoader
import app.modules.ModuleRef
import app.modules.ModuleSpec
import app.nodes.NodeHost
import app.pairing.LinkOpened
import app.pairing.PairingInfo
import app.platform.DefaultDisposable
import app.platform.Disposable
import app.platform.LinkOpener
import app.profile.TabState
import app.ranges.SegmentPair
import app.services.ItemHolder
import app.services.ListenerHost
import app.services.Session
import app.services.ViewHolder
import app.settings.ui.CourseDownloadManager
import app.spans.Segment
import app.state.ComposeSession
import app.state.DerivedValue
import app.state.ObservableValue
import app.state.SessionMarker
import app.state.SlotAnchor
import app.state.SlotCursor
import app.state.SlotReader
import app.targets.BoundsProvider
import app.trace.TraceFrame
import app.units.PackedSize
import com.braze.configuration.CachedConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.google.android.gms.internal.cast.y7_2
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory
import org.json.JSONArray
import org.json.JSONObject

/**
 * kind selects the branch, and any value outside 0 to 24 falls to the else branch, which reads the
 * arguments as a callback, a catalog type and a Boolean flag.
 */
class DispatchTask(val arg1: Any?, val arg2: Any?, val arg3: Any?, val kind: Int) : () -> Any? {

    /**
     * Fixes kind 2, where the function is called once per list element with that element's id and
     * the string.
     */
    constructor(arg1: ArrayList<*>, arg2: (Any?, Any?) -> Any?, arg3: String) : this(arg1, arg2, arg3, 2)

    /**
     * Fixes kind 19; marker only selects this overload and is not kept.
     */
    constructor(arg1: ComposeSession, arg2: EditList, arg3: SlotCursor, marker: SessionMarker) : this(arg1, arg2, arg3, 19)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val thisObj = arg1 as LayoutOwner
                val y = arg2 as StateHolder
                val constraints = arg3 as LoadStateTask
                val queue = thisObj.requests
                // Resumes queued requests from the end while their bounds are unknown or already visible.
                while (true) {
                    val vector = queue.vector
                    var index = vector.size
                    if (index == 0) {
                        break
                    }
                    if (index == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // Only the tail request is examined, so requests are settled from the end of
                    // the vector backwards.
                    index--
                    val bounds = (vector.content[index] as ViewRequest).currentBounds() as Bounds?
                    if (if (bounds == null) false else !thisObj.isVisible(bounds, thisObj.containerSize)) {
                        break
                    }
                    // The vector is read again before removal so the current tail is removed, and
                    // resuming it with Unit completes that request's suspended caller.
                    val current = queue.vector
                    (current.removeAt(current.size - 1) as ViewRequest).continuation.resume(Unit)
                }
                // The pending flag clears only once the focused bounds exist and are visible;
                // otherwise it stays set for a later pass.
                if (thisObj.focusPending) {
                    val parentPlacedCoords = thisObj.focusedBounds()
                    if (parentPlacedCoords != null && thisObj.isVisible(parentPlacedCoords, thisObj.containerSize)) {
                        thisObj.focusPending = false
                    }
                }
                // MeasureLambda passes this kind-0 task to state.animate, so each run refreshes
                // the target from the current constraints after settling requests.
                y.target = LayoutOwner.computeRatio(thisObj, constraints)
                return Unit
            }
            1 -> {
                val thisObj = arg1 as CourseDownloadManager
                val courseId = arg2 as ListenerHost
                val fileName = arg3 as WebChromeCallbackAdapter
                // Synchronization runs in the manager's scope, so this branch returns before it
                // finishes.
                thisObj.scope.launch {
                    thisObj.synchronizeOfflineProgress(courseId, fileName)
                }
                return Unit
            }
            2 -> {
                val localAssets = arg1 as ArrayList<*>
                val addToCache = arg2 as (Any?, Any?) -> Any?
                val baseUrl = arg3 as String
                // Every element must be an ItemHolder; an empty list makes no calls.
                for (asset in localAssets) {
                    addToCache((asset as ItemHolder).id, baseUrl)
                }
                return Unit
            }
            3 -> {
                val onSelectService = arg1 as (Any?) -> Any?
                val p = arg2 as ViewHolder
                val service = arg3 as ObservableValue<Boolean>
                // The flag is cleared before the selection callback runs, so the callback already
                // sees it false.
                service.value = false
                onSelectService(p)
                return Unit
            }
            4 -> {
                val runtimeContext = arg1 as DerivedValue
                val c = arg2 as ScopeHolder
                val result = arg3 as LayoutCallbacks
                // The derived value is read at call time and paired with the source's current
                // range segment; the result bundles the holder, the info, the callbacks and that
                // pair.
                val matched = runtimeContext.value as LayoutInfo
                val slotTable = SegmentPair(c.source.range.value as Segment, matched)
                return SyncTaskResult(c, matched, result, slotTable)
            }
            5 -> {
                val p = arg1 as TabState
                val service = arg2 as ObservableValue<Boolean>
                val endpoints = arg3 as ObservableValue<Boolean>
                // The first flag is always set, the second only when the controller is not ready;
                // neither is reset here.
                service.value = true
                if (!p.controller.isReady()) {
                    endpoints.value = true
                }
                return Unit
            }
            6 -> {
                // Forwards the three cast arguments and returns the call's result unchanged.
                return com.braze.requests.d_2.a(arg1 as com.braze.requests.d_2, arg2 as IInAppMessage, arg3 as String)
            }
            7 -> {
                // Same forwarding as branch 6, with a JSON array as the second argument.
                return com.braze.requests.d_2.a(arg1 as com.braze.requests.d_2, arg2 as JSONArray, arg3 as String)
            }
            8 -> {
                // Same forwarding as branch 6, with a response model as the second argument.
                return com.braze.requests.d_2.a(
                    arg1 as com.braze.requests.d_2,
                    arg2 as com.braze.models.response.c_2,
                    arg3 as String
                )
            }
            9 -> {
                val serverUrl = arg1 as ObservableValue<*>
                val port = arg2 as ObservableValue<*>
                // Both observable values are read and host is called only when this branch runs,
                // so later changes are picked up; host's number is truncated to Int.
                val host = arg3 as () -> Any?
                return ResultHolder(
                    serverUrl.value as (Any?, Any?, Any?, Any?) -> Any?,
                    port.value as (Any?) -> Any?,
                    (host() as Number).toInt()
                )
            }
            10 -> {
                val thisObj = arg1 as NodeHost
                val key = arg2 as Placement
                val component = arg3 as BoundsProvider
                // Returns null when no bounds resolve; otherwise returns the bounds shifted by the
                // negated offset of that node within the container.
                val composer = NodeHost.resolveBounds(thisObj, key, component)
                val parent = if (composer != null) {
                    val owner = thisObj.layoutOwner
                    val size = owner.containerSize
                    // A zero packed size means the container has no size yet, which is reported as
                    // an illegal state before any offset is computed.
                    if (PackedSize.areEqual(size, 0L)) {
                        Preconditions.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flips the sign bit of both packed coordinates, negating the offset.
                    val offset = owner.offsetFor(composer, owner.containerSize) xor -0x7fffffff80000000L
                    composer.offsetBy(offset)
                } else {
                    null
                }
                return parent
            }
            11 -> {
                val token = arg1 as LinkOpener
                val context = arg2 as PairingInfo
                val onClientReady = arg3 as (Any?) -> Any?
                token.open(context.details.url)
                onClientReady(LinkOpened)
                return Unit
            }
            12 -> {
                val savedUsername = arg1 as CoroutineScope
                val jCheck = arg2 as ObservableValue<*>
                val httpInterceptor = arg3 as InputTarget
                // UNDISPATCHED runs sync on the calling thread up to its first suspension, so
                // syncing starts before this branch returns.
                savedUsername.launch(start = CoroutineStart.UNDISPATCHED) {
                    httpInterceptor.sync(jCheck)
                }
                return Unit
            }
            13 -> {
                val log = arg2 as AnnotatedItem
                val filterTypes = arg3 as LinkOpener
                val target = log.item as LinkTarget
                // Only URL targets are opened; other targets are ignored, and an
                // IllegalArgumentException from open is caught so the branch still returns Unit.
                if (target is UrlTarget) {
                    try {
                        filterTypes.open(target.url)
                    } catch (e: IllegalArgumentException) {
                    }
                }
                return Unit
            }
            14 -> {
                val remoteFactory = arg1 as ModuleLoader
                val remoteContext = arg2 as ModuleSpec
                val user = arg3 as ModuleRef
                // The loader must already hold a binder; a null one throws a NullPointerException
                // through !!.
                val binder = remoteFactory.binder!!
                val dependencies = remoteContext.dependencies()
                // Binds under the referenced module's header name with the spec's dependencies and
                // returns what bind yields.
                return binder.bind(user.header.name, dependencies)
            }
            15 -> {
                val w = arg1 as Disposable?
                val onLoginComplete = arg2 as MutableMap<*, *>
                val actionId = arg3 as (Any?) -> Any?
                if (w != null) {
                    (w as DefaultDisposable).dispose()
                }
                // The map is emptied before PASSWORD is reported to the callback.
                onLoginComplete.clear()
                actionId(AuthProvider.PASSWORD)
                return Unit
            }
            16 -> {
                val pref = arg1 as FlowCollector2
                val scope = arg2 as CoroutineScope
                val executorService = arg3 as FlowCollector2
                // Expansion is launched only if the state accepts the move to Expanded; the branch
                // returns true either way.
                if (pref.state.confirmChange(PanelState.Expanded)) {
                    scope.launch { executorService.expand() }
                }
                return true
            }
            17 -> {
                val p = arg1 as PopupState
                val gesture = arg2 as CoroutineScope
                val showForcedShampooDialog = arg3 as ObservableValue<Boolean>
                val state = p as DefaultPopupState
                // Only a visible popup is dismissed, and the flag is cleared at once without
                // waiting for the launched dismissal.
                if (state.isVisible()) {
                    gesture.launch { state.dismiss() }
                    showForcedShampooDialog.value = false
                }
                return Unit
            }
            18 -> {
                val driver = arg1 as MainDispatcherFactory
                val state = arg2 as ArrayList<*>
                val this_ = arg3 as TestMainDispatcherFactory
                // Forwards the three cast arguments and returns the call's result.
                return TestMainDispatcherFactory.a(driver, state, this_)
            }
            19 -> {
                val owner = arg1 as ComposeSession
                val delta = arg2 as EditList
                val slot = arg3 as SlotCursor
                val id = owner.recorder
                val j = id.edits
                // The recorder's edit list, the session's cursor and its two caches are swapped
                // for this call, and nested finally blocks restore each field in reverse order
                // whatever is thrown.
                try {
                    id.edits = delta
                    val k = owner.cursor
                    val l = owner.nodeCounts
                    val m = owner.indexMap
                    // The two caches are set to null for the duration rather than replaced.
                    owner.nodeCounts = null
                    owner.indexMap = null
                    try {
                        owner.cursor = slot
                        // Recording is switched off inside the innermost block and set back to its
                        // saved value on exit.
                        val temp = id.enabled
                        try {
                            id.enabled = false
                            // Always fails with a NullPointerException.
                            throw NullPointerException()
                        } finally {
                            id.enabled = temp
                        }
                    } finally {
                        owner.cursor = k
                        owner.nodeCounts = l
                        owner.indexMap = m
                    }
                } finally {
                    id.edits = j
                }
            }
            20 -> {
                val slot = arg1 as SlotAnchor?
                val centerIndex = arg2 as SlotReader
                val endSlot = arg3 as EditTrace
                if (slot != null) {
                    // The step is the anchor's index minus the current group; for example, anchor
                    // index 12 with current group 5 advances by 7.
                    centerIndex.advanceBy(centerIndex.anchorIndex(slot) - centerIndex.currentGroup)
                }
                // Frames are collected from the reader's current group, and the first frame's
                // group index, if any, becomes the start of the trace.
                val allItems = y7_2.r(centerIndex, null, centerIndex.currentGroup, null)
                val firstItem = allItems.firstOrNull() as TraceFrame?
                val startIndex = firstItem?.groupIndex
                var rationale = endSlot.traceFrom(startIndex)
                // The trace's head is replaced by a copy built from null and startIndex; for
                // example, frames [A, B] and trace [T1, T2] give [A, B, T1', T2].
                if (startIndex != null && rationale.isNotEmpty()) {
                    val i2 = rationale.first() as TraceFrame
                    val rest = rationale.drop(1)
                    rationale = listOf(i2.copy(null, startIndex)) + rest
                }
                return allItems + rationale
            }
            21 -> {
                val token = arg1 as com.braze.requests.util.c_2
                val refreshToken = arg2 as Map<*, *>
                val pref = arg3 as JSONObject
                // Forwards the token, map and JSON object and returns the call's result.
                return com.braze.communication.e_2.a(token, refreshToken, pref)
            }
            22 -> {
                val pageToken = arg1 as String
                val filterDownloadedAudio = arg2 as String
                val filterDownloadedAudio2 = arg3 as ObservableValue<Boolean>
                // The fallback string is used when the flag is set or the page token is empty;
                // with the flag false and a non-empty token, the token is used.
                val format = if (filterDownloadedAudio2.value || pageToken.length <= 0) filterDownloadedAudio else pageToken
                return y7_2.H(format)
            }
            23 -> {
                val pageToken = arg1 as com.braze.configuration.d_2
                val format = arg2 as String
                val file = arg3
                // The third argument is passed through without a cast.
                return CachedConfigurationProvider.c(pageToken, format, file)
            }
            24 -> {
                val token = arg1 as Session
                val onLoginSuccess = arg2 as (Any?) -> Any?
                val factory = arg3 as (Any?, Any?) -> Any?
                val account = token.account
                // A session with no account goes to the first callback. Otherwise the second
                // callback gets the session and the account's display name, or an empty string
                // when that name is null.
                if (account == null) {
                    onLoginSuccess(token)
                } else {
                    val stored = account.displayName
                    factory(token, stored ?: "")
                }
                return Unit
            }
            else -> {
                val showContributorsDialog = arg1 as (Any?) -> Any?
                val authProvider = arg2 as CatalogType
                val showContributorsDialog2 = arg3 as ObservableValue<Boolean>
                // The callback runs before the flag is cleared, the opposite order from branch 3.
                showContributorsDialog(authProvider)
                showContributorsDialog2.value = false
                return Unit
            }
        }
    }
}
