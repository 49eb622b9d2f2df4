/*
 * Bundles many small closures into one function object. Each instance holds a switchId and up to
 * two captured values, and invoke casts those captures and its single argument to the types the
 * chosen branch expects before running that branch's body. The branches handle web page actions
 * for three screens, register lifecycle and back-press callbacks, set up semantics and drawing,
 * log analytics and navigate, or forward to library helpers. Branches 20 and 21 chain: 20 builds
 * an outline and passes a new instance with switchId 21 to the draw cache. A switchId paired with
 * captures of the wrong types fails with a ClassCastException at the first non-null cast.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.j0_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.activity.OnBackPressed
import app.animation.ScrollHolder
import app.canvas.CanvasScope
import app.collections.Listener
import app.composables.ComposableContent
import app.di.ItemMapper
import app.course.model.Block
import app.course.model.SubSection
import app.course2.NoOpCallback
import app.course4.MessageSink
import app.course5.CourseViewModel as CourseViewModel5
import app.dialog.Cleanup
import app.dialog.Session
import app.dispose.DisposableBlock
import app.download.CourseRef
import app.download.DownloadKind
import app.draw.DrawBlock
import app.drawcache.DrawCacheBuilder
import app.errors.ErrorKind
import app.geometry.ScrollMath
import app.graphics.LayerProperties
import app.graphics.OutlineShape
import app.graphics.ShapeOutline
import app.icons.VideoIcons
import app.inputs.InsetsHolder
import app.inputs.SessionUpdateTask
import app.items.Item
import app.layout.flow.CombinedInsets
import app.layout.flow.DisposeCallback
import app.layout.flow.PaddingInsets
import app.lazy.LazyRowScope
import app.material.OutlineColorState
import app.material.Repository
import app.material.SheetScale
import app.material.SheetStateHolder
import app.outline.OutlineDrawing
import app.playback.PlaybackSpeed
import app.runtime.Cache
import app.runtime.Gate
import app.runtime.MutableFloatStateValue
import app.runtime.MutableStateValue
import app.runtime.ReadableState
import app.runtime.SyncStateValue
import app.section.AnalyticsEvent
import app.section.AnalyticsParam
import app.settings.ui.DownloadDialogItem
import app.sync.SyncState
import app.tasks2.ActionRunner
import app.ui.compose2.TitleRowContent
import app.ui.helpers.SemanticsAction
import app.ui.helpers.SemanticsActionKeys
import app.ui.helpers.SemanticsPropertyKeys
import app.ui.helpers.SemanticsProps
import app.ui.helpers.SemanticsScope
import app.ui.login.LoginFragment
import app.ui.login.WebPageErrorTask
import app.ui.webview.CourseInfoFragment
import app.unit.IntPoint
import app.web.WebPageAction
import app.web.WebPageError
import app.web.WebPageState
import com.braze.BrazeUser
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.B_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.firebase.messaging.i_2
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch

// Shared function object: switchId selects which captured body runs.
class CapturingLambda(
    val switchId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : (Any?) -> Any? {

    /**
     * The result is Unit for every branch except 1, 2, 13, 20 and the library forwards (5, 6, 8,
     * 9, 23, 24), which return whatever they build or call.
     */
    override operator fun invoke(p: Any?): Any? = when (switchId) {

        // Web page events for a WebPageFragment, where the second capture is the screen's online
        // flag.
        0 -> {
            val fragment = firstCapture as WebPageFragment
            val onlineState = secondCapture as MutableStateValue<*>
            p as WebPageAction
            when (p) {
                WebPageAction.WEB_PAGE_LOADED -> {
                    fragment.viewModel().state.value = WebPageState.Loaded
                }

                // The error kind is chosen by connectivity at the moment of failure: online gives
                // UNKNOWN_ERROR, offline gives CONNECTION_ERROR.
                WebPageAction.WEB_PAGE_ERROR -> {
                    with(fragment.viewModel()) {
                        state.value =
                            WebPageError(if (checker.isOnline()) ErrorKind.UNKNOWN_ERROR else ErrorKind.CONNECTION_ERROR)
                    }
                }

                // The online flag is refreshed before the state switches to Reloading, so anything
                // reacting to Reloading sees the current connectivity.
                WebPageAction.RELOAD_WEB_PAGE -> {
                    (onlineState as MutableStateValue<Boolean>).value = fragment.viewModel().checker.isOnline()
                    fragment.viewModel().state.value = WebPageState.Reloading
                }
            }
            Unit
        }

        // Registers a BackPressLifecycleObserver for the callback on the owner's lifecycle and
        // returns a DisposeCallback that holds both the owner and the observer.
        1 -> {
            val owner = firstCapture as LifecycleOwner
            val callback = secondCapture as BackPressCallback
            val observer = BackPressLifecycleObserver(0, callback)
            owner.lifecycle.addObserver(observer)
            DisposeCallback(4, owner, observer)
        }

        // The dispatcher may be null, in which case nothing is registered, but a DisposableBlock
        // wrapping the callback is still returned.
        2 -> {
            val dispatcher = firstCapture as OnBackPressed?
            val callback = secondCapture as BackPressCallback
            dispatcher?.addCallback(callback)
            DisposableBlock(6, callback)
        }

        // Calls onChange only when the new text differs from the captured current value, for
        // example current "ab" and input "ab" makes no call, while input "abc" passes "abc" on.
        3 -> {
            val current = firstCapture as String
            val onChange = secondCapture as (Any?) -> Any?
            val s = p as String
            if (s != current) onChange(s)
            Unit
        }

        // Handles the same three events as branch 0, but against the view model of a
        // CourseInfoFragment.
        4 -> {
            val fragment = firstCapture as CourseInfoFragment
            val onlineState = secondCapture as MutableStateValue<*>
            p as WebPageAction
            when (p) {
                WebPageAction.WEB_PAGE_LOADED -> {
                    fragment.viewModel().state.value = WebPageState.Loaded
                }

                WebPageAction.WEB_PAGE_ERROR -> {
                    with(fragment.viewModel()) {
                        state.value =
                            WebPageError(
                                if (checker.isOnline()) ErrorKind.UNKNOWN_ERROR else ErrorKind.CONNECTION_ERROR
                            )
                    }
                }

                WebPageAction.RELOAD_WEB_PAGE -> {
                    (onlineState as MutableStateValue<Boolean>).value = fragment.viewModel().checker.isOnline()
                    fragment.viewModel().state.value = WebPageState.Reloading
                }
            }
            Unit
        }

        // Forwards the captured key, number and the BrazeUser argument to
        // UserJavascriptInterfaceBase.F and returns its result.
        5 -> {
            val key = firstCapture as String?
            val number = secondCapture as Int?
            val user = p as BrazeUser?
            UserJavascriptInterfaceBase.F(key, number, user)
        }

        // Forwards the captured key, string array and user to UserJavascriptInterfaceBase.v and
        // returns its result.
        6 -> {
            val key = firstCapture as String?
            val values = secondCapture as Array<String>?
            val user = p as BrazeUser?
            UserJavascriptInterfaceBase.v(key, values, user)
        }

        // Handles the events for LoginFragment, which tracks a loading flag instead of a
        // WebPageState.
        7 -> {
            val fragment = firstCapture as LoginFragment
            val onlineState = secondCapture as MutableStateValue<*>
            p as WebPageAction
            when (p) {
                WebPageAction.WEB_PAGE_LOADED -> {
                    fragment.viewModel().setLoading(false)
                }

                // Failure handling runs as a coroutine in the view model's scope, so this returns
                // before WebPageErrorTask finishes.
                WebPageAction.WEB_PAGE_ERROR -> {
                    with(fragment.viewModel()) {
                        viewModelScope.launch(block = WebPageErrorTask(this, null))
                    }
                }

                // As in the other screens, connectivity is read before loading is turned back on.
                WebPageAction.RELOAD_WEB_PAGE -> {
                    (onlineState as MutableStateValue<Boolean>).value = fragment.viewModel().checker.isOnline()
                    fragment.viewModel().setLoading(true)
                }
            }
            Unit
        }

        // The second capture is passed on uncast together with the step data and user.
        8 -> {
            val stepData = firstCapture as StepData?
            val user = p as BrazeUser?
            SetCustomUserAttributeStep.a(stepData, secondCapture, user)
        }

        // Passes the manager, the text and the in-app message to BrazeInAppMessageManager.k.
        9 -> {
            val manager = firstCapture as BrazeInAppMessageManager?
            val text = secondCapture as String?
            val rrr = p as IInAppMessage?
            BrazeInAppMessageManager.k(manager, text, rrr)
        }

        // Clears the cleanup first and only then runs onDone, so onDone always sees the cleared
        // state.
        10 -> {
            val cleanup = firstCapture as Cleanup
            val onDone = secondCapture as () -> Any?
            Cleanup.clear(cleanup)
            onDone()
            Unit
        }

        // Adds one lazy row entry per list element. The key mapper and the title content both
        // capture the same list, and the content also captures the expanded-state holder.
        12 -> {
            val items = firstCapture as List<*>
            val expandedState = secondCapture as MutableStateValue<*>
            with(p as LazyRowScope) {
                items(
                    items.size,
                    ItemMapper(3, items, NoOpCallback),
                    ComposableContent(TitleRowContent(items, expandedState, 2), true, 802480018)
                )
            }
            Unit
        }

        // Adds the two state values, rounds the sum and packs it into the low 32 bits of an
        // IntPoint with zero high bits. For example, 2.4f and 3.3f give 5.7, which rounds to 6. A
        // negative sum such as -1 becomes 0xffffffff in the low word.
        13 -> {
            val first: ReadableState<*> = firstCapture as MutableFloatStateValue
            val second: ReadableState<*> = secondCapture as MutableStateValue<*>
            val firstValue = (first.value as Number).toFloat()
            IntPoint(
                (((second.value as Number).toFloat() + firstValue).roundToInt().toLong() and 0xffffffffL) or (0L shl 32)
            )
        }

        // Gives the node order index 1.0, the captured description and a click action that runs
        // onClick through a CapturingAction.
        14 -> {
            val description = firstCapture as String
            val onClick = secondCapture as () -> Any?
            val semantics = p as SemanticsScope
            SemanticsPropertyKeys.orderIndex.assign(semantics, 1.0f)
            SemanticsProps.setDescription(semantics, description)
            semantics.set(
                SemanticsActionKeys.onClick,
                SemanticsAction(null, CapturingAction(29, onClick))
            )
            Unit
        }

        // Scales the sheet layer by the scroll fraction and moves its vertical transform origin
        // with the drag offset. The height comes from the low 32 bits of size read as float bits.
        // With offset 100 and height 400, the origin y is (100 + 400) / 400 = 1.25.
        15 -> {
            val sheetState = firstCapture as SheetStateHolder
            val progress = secondCapture as ScrollHolder
            with(p as LayerProperties) {
                val offset = sheetState.dragState.offset.floatValue()
                val height = Float.fromBits((0xffffffffL and size).toInt())
                // Skips all layer changes when the offset or height is NaN, or when the height is
                // 0, which would otherwise divide by zero in the origin.
                if (!(offset.isNaN() || height.isNaN() || height == 0.0f)) {
                    val fraction = (progress.currentValue() as Number).toFloat()
                    setScaleX(SheetScale.scaleX(this, fraction))
                    setScaleY(SheetScale.scaleY(this, fraction))
                    setTransformOrigin(ScrollMath.transformOrigin(0.5f, (offset + height) / height))
                }
            }
            Unit
        }

        // Stores the base and incoming paddings as one CombinedInsets in the holder, replacing the
        // previous value on each call.
        16 -> {
            val holder = firstCapture as InsetsHolder
            val base = secondCapture as PaddingInsets
            val extra = p as PaddingInsets
            holder.insets.value = CombinedInsets(base, extra)
            Unit
        }

        // Handles a click on a dated course block: it finds the containing subsection, logs an
        // analytics event and then opens either the course container or the subsection screen. An
        // empty blockId does nothing.
        17 -> {
            val syncState = firstCapture as SyncState
            val fragmentManager = secondCapture as j0_2
            p as Block
            val blockId = p.blockId
            if (blockId.length > 0) {
                // Looks for the first element returned by A_2.u whose descendants contain the
                // block id. A missing structure gives null, and any exception during the lookup,
                // including a failed cast, is printed and also treated as not found.
                val subSection = try {
                    syncState.structure?.blocks?.let { A_2.u(it) }?.firstOrNull {
                        (it as SubSection).descendants.contains(blockId)
                    } as SubSection?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (subSection != null) {
                    // Block-specific parameters are kept apart and merged last with putAll.
                    val params = buildMap<String, Any?> {
                        put(AnalyticsParam.BLOCK_ID.key(), blockId)
                        put(AnalyticsParam.BLOCK_TYPE.key(), p.type)
                        put(AnalyticsParam.LINK.key(), p.link)
                        put(AnalyticsParam.SUPPORTED.key(), true)
                    }
                    syncState.analytics.logEvent(
                        AnalyticsEvent.DATES_COURSE_COMPONENT_CLICKED.eventName(),
                        buildMap<String, Any?> {
                            put(AnalyticsParam.NAME.key(), AnalyticsEvent.DATES_COURSE_COMPONENT_CLICKED.value())
                            put(AnalyticsParam.COURSE_ID.key(), syncState.courseId)
                            put(AnalyticsParam.ENROLLMENT_MODE.key(), syncState.enrollmentMode)
                            // Pacing is recorded as the SELF_PACED or INSTRUCTOR_PACED key
                            // depending on the course's selfPaced flag.
                            put(
                                AnalyticsParam.PACING.key(),
                                if (syncState.selfPaced)
                                    AnalyticsParam.SELF_PACED.key()
                                else
                                    AnalyticsParam.INSTRUCTOR_PACED.key()
                            )
                            putAll(params)
                        }
                    )
                    // With the feature enabled, the course container opens straight at the found
                    // subsection with an empty extra argument and full playback speed.
                    if (syncState.config.features().isEnabled()) {
                        syncState.router.openCourseContainer(
                            fragmentManager,
                            syncState.courseId,
                            subSection.id,
                            "",
                            PlaybackSpeed.FULL
                        )
                    } else {
                        // Otherwise a second lookup through A_2.t finds the entry whose
                        // descendants contain the found subsection's id, and navigation only
                        // happens when that parent exists.
                        val unitId = subSection.id
                        val parentSection = try {
                            syncState.structure?.blocks?.let { A_2.t(it) }?.firstOrNull {
                                (it as SubSection).descendants.contains(unitId)
                            } as SubSection?
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (parentSection != null) {
                            syncState.router.openSubsection(
                                fragmentManager,
                                syncState.courseId,
                                parentSection.id,
                                subSection.id
                            )
                        }
                    }
                }
            }
            Unit
        }

        // The result is logged whether or not the shift succeeded, but onSuccess runs only for
        // true.
        18 -> {
            val syncState = firstCapture as SyncState
            val onSuccess = secondCapture as () -> Any?
            val success = p as Boolean
            syncState.logEvent(
                AnalyticsEvent.PLS_SHIFT_DATES_SUCCESS,
                success
            )
            if (success) {
                onSuccess()
            }
            Unit
        }

        // Launches the session update in the captured scope and returns at once without waiting
        // for it.
        19 -> {
            val scope = firstCapture as CoroutineScope
            val repository = secondCapture as Repository
            scope.launch(block = SessionUpdateTask(p as Session, repository, null))
            Unit
        }

        // Creates the outline once per cache build from the draw size and layout direction, then
        // registers a draw block running branch 21 with that outline.
        20 -> {
            val shape = firstCapture as OutlineShape
            val colorState = secondCapture as OutlineColorState
            with(p as DrawCacheBuilder) {
                val outline = shape.createOutline(drawParams.size(), drawParams.layoutDirection, this)
                onDraw(DrawBlock(3, CapturingLambda(21, outline, colorState)))
            }
        }

        // The color is read from colorState each time this draw runs, so a color change is drawn
        // without rebuilding the outline.
        21 -> {
            val outline = firstCapture as ShapeOutline
            val colorState = secondCapture as OutlineColorState
            OutlineDrawing.drawOutline(p as CanvasScope, outline, colorState.color())
            Unit
        }

        // Reports the item's id with the new text only when a listener is present; with a null
        // listener the edit is dropped.
        22 -> {
            val onItemChanged = firstCapture as ((Any?, Any?) -> Any?)?
            val item = secondCapture as Item
            val text = p as String
            onItemChanged?.let { it(item.id, text) }
            Unit
        }

        // Forwards the handler context, the second capture and the throwable to HandlerContext.B
        // and returns its result.
        23 -> HandlerContext.B(
            firstCapture as HandlerContext?,
            secondCapture as i_2?,
            p as Throwable?
        )

        // Forwards the future, the deferred and the throwable to FutureKt.b and returns its
        // result.
        24 -> FutureKt.b(
            firstCapture as CompletableFuture<*>?,
            secondCapture as Deferred<*>?,
            p as Throwable?
        )

        // Logs a certificate view for the sink's course before trying to open anything, so the
        // event is recorded even when no URL results.
        26 -> {
            val sink = firstCapture as MessageSink
            val context = secondCapture as Context
            val s = p as String
            val analytics = sink.analytics
            val event = AnalyticsEvent.VIEW_CERTIFICATE
            analytics.logEvent(
                event.eventName(),
                buildMap<String, Any?> {
                    put(AnalyticsParam.NAME.key(), event.value())
                    put(AnalyticsParam.COURSE_ID.key(), sink.courseId)
                }
            )
            // Opens a VIEW intent only when Q5_2.P returns a non-null value for the input. If no
            // activity can handle it, the failure is rethrown as IllegalArgumentException naming
            // the URL.
            Q5_2.P(s)?.let { url ->
                try {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                } catch (anfe: ActivityNotFoundException) {
                    throw IllegalArgumentException("Can't open $url.", anfe)
                }
            }
            Unit
        }

        // Records the read in the cache first, then adds the same value to the listener if one is
        // captured.
        28 -> {
            val cache = firstCapture as Cache
            val listener = secondCapture as Listener?
            cache.recordRead(p)
            listener?.add(p)
            Unit
        }

        else -> {
            // Every switchId without its own branch reaches this body, so its captures must be a
            // Gate and an optional Throwable.
            val gate = firstCapture as Gate
            val cause = secondCapture as Throwable?
            val error = p as Throwable?
            synchronized(gate.lock) {
                // The close cause is null when no cause was captured. Otherwise it is the captured
                // cause, with the incoming error attached as suppressed unless that error is null
                // or a CancellationException.
                val closeCause = if (cause == null) null else {
                    if (error != null) {
                        val suppressed = if (error is CancellationException) null else error
                        if (suppressed != null) {
                            cause.addSuppressed(suppressed)
                        }
                    }
                    cause
                }
                // Both fields are written under the gate's lock, so a reader holding the lock
                // never sees ShutDown without the matching close cause.
                gate.closeCause = closeCause
                gate.state.value = SyncStateValue.ShutDown
            }
            Unit
        }
    }

    /**
     * Builds a branch 17 instance from the sync state and fragment manager.
     */
    constructor(syncState: SyncState, fragmentManager: j0_2, context: Context) : this(
        17, syncState, fragmentManager
    )
}
