/*
 * Holds four captured values and a branch number, and on invoke casts them to the types that
 * branch needs before running one of several unrelated callbacks. The callbacks step a fling
 * animation, sum line sizes, install a lazy session setter, start a text input session, load a web
 * view, submit search text, select an item, fill two lazy lists and drive a transition clock per
 * frame. The two secondary constructors fix the branch at 1 and 9 and place their arguments into
 * first to fourth. Values whose types do not match the branch make the casts throw
 * ClassCastException.
 */
package app.functions

import android.content.Context
import android.webkit.WebView
import app.actions.FloatPredicate
import app.animation.AnimationStep
import app.animation.AnimationUtils
import app.animation.TransitionAnimation
import app.animation.TransitionClock
import app.bridge.DisposeAction
import app.compose.ComposeLambdaStub
import app.calendar.CoursesToSyncContentLambda
import app.filters.ValueLambda
import app.focus.FocusController
import app.goals.ActionCallback
import app.goals.GoalsContent
import app.goals.ItemSpacerStub
import app.ui.compose3.CourseInfoLambda
import app.input.InputOptions
import app.input.InputService
import app.input.InputSession
import app.input.TextValue
import app.items.SelectionJob
import app.keys.ItemLambdaStub
import app.layout.LayoutNodeRef
import app.lazy.LazyContent
import app.lazy.LazyContext
import app.lazy.MeasuredLine
import app.lazy.SessionHolder
import app.lazylist.LazyListBuilder
import app.lazystate.ListState
import app.lists.ColumnHeaderStub
import app.lists.ListUiState
import app.lists.LoadedListUiState
import app.material.PanelState
import app.model.CourseGoalsHeaderModel
import app.platform.InputController
import app.platform.PlatformInputController
import app.rows.NestedLambda
import app.runtime.MutableStateValue
import app.runtime.StateValue
import app.feedback.ScreenLambda
import app.sessions.SessionSetter
import app.text.NoopDisposable
import app.text.TextFieldSession
import app.web.WebCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * branch picks the case in invoke; any value outside 0 to 8 runs the frame-clock case.
 */
class BranchedLambda(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val branch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            // Each animation step applies only the change since the previous step, which is the
            // animated value minus the total already recorded in state.
            0 -> {
                val state = first as Ref.FloatRef
                val scroller = second as FlingScroller
                val animation = third as LambdaDispatcher2
                val block = fourth as FloatPredicate

                val anim = p1 as AnimationStep
                val value = (anim.valueState.value as Number).toFloat() - state.element

                if (!ScrollMath.isNearZero(value)) {
                    // If the scroller consumed noticeably less than it was offered, the animation
                    // stops without adding the delta. Example: value 10 with 4 consumed leaves 6,
                    // which is not near zero, so the animation is cancelled.
                    if (!ScrollMath.isNearZero(value - scroller.consume(animation, value))) {
                        anim.cancelAnimation()
                        return Unit
                    }
                    state.element += value
                }
                // block checks the running total and can end the animation even after a fully
                // consumed step.
                if (block.invoke(state.element) as Boolean) {
                    anim.cancelAnimation()
                }
                return Unit
            }
            // Sums the main-axis size of every item in the measured line, appends the sum to
            // listObj if present, and advances indexRef.
            1 -> {
                val listObj = first as MutableList<Any?>?
                val indexRef = second as Ref.IntRef
                val list = third as List<*>
                val state = fourth as ListState

                val positionData = p1 as MeasuredLine
                val content = positionData.content
                // Null content counts as zero items, so 0 is appended.
                val size = content?.count() ?: 0

                var startPosition = 0
                for (i in 0..<size) {
                    // A vertical list takes the low 32 bits of each packed size and a horizontal
                    // list takes the high 32 bits.
                    val posValue = if (state.orientation == Orientation.Vertical) {
                        positionData.sizeAt(i) and 0xFFFFFFFFL
                    } else {
                        positionData.sizeAt(i) shr 32
                    }
                    startPosition += posValue.toInt()
                }
                listObj?.add(startPosition)
                // indexRef grows by one per line until it reaches list.size and then stays there.
                if (indexRef.element != list.size) {
                    indexRef.element++
                }
                return Unit
            }
            // Stores a SessionSetter built from the context, parent and content on the holder,
            // then returns a DisposeAction made from 3 and that same holder.
            2 -> {
                val owner = first as SessionHolder
                val compositionContext = second as LazyContext
                val parent = third as LayoutNodeRef
                val content1 = fourth as LazyContent

                owner.setter =
                    SessionSetter(compositionContext, parent, content1)

                return DisposeAction(3, owner)
            }
            3 -> {
                val owner = first as TextFieldSession
                val service = second as InputService
                val textValue = third as TextValue
                val options = fourth as InputOptions

                // A session starts only for a focused field; otherwise nothing starts, and a
                // NoopDisposable is returned either way.
                if (owner.hasFocus()) {
                    val editBuffer = owner.editBuffer
                    val valueCallback = owner.valueCallback
                    val actionCallback = owner.actionCallback

                    // The adapter is created before the session exists, so it gets an empty
                    // reference that is filled once the session is built below.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val adapter = CallbackAdapter(editBuffer, valueCallback, sessionRef, 9)

                    val platformInput = service.platformInput
                    platformInput.startInput(textValue, options, adapter, actionCallback)

                    val session = InputSession(service, platformInput)
                    // The new session is recorded on the service, in the adapter's reference and
                    // on the field owner, in that order.
                    service.currentSession.set(session)
                    sessionRef.element = session
                    owner.inputSession = session
                }
                return NoopDisposable()
            }
            4 -> {
                val webView = first as WebView
                val url = second as String
                val scope = third as CoroutineScope
                val callbacks = fourth as WebCallbacks

                com.google.android.gms.internal.cast.B_2.N(webView, url, scope, callbacks)
                return Unit
            }
            5 -> {
                val session = first as InputController?
                val dispatcher = second as Function1<Any?, Any?>
                val scope = third as MutableStateValue
                val isBlank = fourth as MutableStateValue
                val value = p1 as FocusController

                // Any platform input controller is dismissed first, whatever the text holds.
                if (session != null) {
                    (session as PlatformInputController).dismiss()
                }

                // Non-empty text clears focus and is passed to dispatcher, while empty text only
                // sets isBlank to true. Example: "abc" is dispatched, and "" keeps focus and marks
                // the field blank.
                if ((scope.value as String).length > 0) {
                    FocusController.clearFocus(value)
                    dispatcher.invoke(scope.value as String)
                } else {
                    isBlank.value = (scope.value as String).length == 0
                }
                return Unit
            }
            6 -> {
                val scope = first as CoroutineScope
                val selectedItem = second as MutableStateValue
                val panelState = third as PanelState
                val visible = fourth as MutableStateValue

                // Records the selection, then launches a SelectionJob in scope with the panel
                // state and visibility flag; invoke returns without waiting for it.
                selectedItem.value = p1

                scope.launch(block = SelectionJob(panelState, visible, null))
                return Unit
            }
            7 -> {
                val listState = first as ListUiState
                val onItemClick = second as Function3<Any?, Any?, Any?, Any?>
                val context = third as Context
                val expanded = fourth as MutableStateValue
                val lazyListScope = p1 as LazyListBuilder

                // The list gets a header, then an item built around the click handler, context and
                // expanded state, and then one item per loaded entry.
                LazyListBuilder.addItem(lazyListScope, ColumnHeaderStub.header)
                val longClick = ScreenLambda(
                    onItemClick,
                    context,
                    expanded,
                    10
                )
                LazyListBuilder.addItem(lazyListScope, ComposeLambdaStub(longClick, true, -2071898123))

                // The cast requires a LoadedListUiState; any other list state throws here.
                val items = (listState as LoadedListUiState).items
                val count = items.size

                val keyFactory = ItemLambdaStub(
                    1,
                    items
                )
                val itemContent = CoursesToSyncContentLambda(
                    items,
                    onItemClick,
                    listState,
                    1
                )
                // The key factory and the item content both read the same items list, so count
                // matches the indices they receive.
                lazyListScope.addItems(count, keyFactory, ComposeLambdaStub(itemContent, true, 2039820996))
                return Unit
            }
            8 -> {
                val collector = first as ActionCallback
                val widget = second as Function0<Any?>
                val config = third as Function1<Any?, Any?>
                val data = fourth as Function1<Any?, Any?>
                val lazyListScope = p1 as LazyListBuilder

                // collector must be a GoalsContent, and childrenByKey maps each root goal key to
                // its child goals.
                val content = collector as GoalsContent
                val childrenByKey = content.childrenByKey
                val blockContent = content.showCompleted
                val partitioned = childrenByKey.values.flatten()

                // True when at least one group has all of its goals completed
                val anyGroupComplete = childrenByKey.values.any { goalList ->
                    goalList.all { goal -> goal.isCompleted() }
                }

                val completedGoals = partitioned.filter { goal -> goal.isCompleted() }

                // The header counts completed children against all children across groups.
                // Example: 3 of 5 completed gives CourseGoalsHeaderModel(3, 5).
                val headerModel = CourseInfoLambda(
                    collector,
                    anyGroupComplete,
                    widget,
                    CourseGoalsHeaderModel(completedGoals.size, partitioned.size)
                )
                LazyListBuilder.addItem(lazyListScope, ComposeLambdaStub(headerModel, true, 1799397289))

                LazyListBuilder.addItem(lazyListScope, ItemSpacerStub.spacer)

                val goals = content.root.goals
                // When completed goals are shown, the root goals are sorted with ValueLambda 4;
                // otherwise their order is kept.
                val orderedGoals = if (blockContent) {
                    goals.sortedWith(ValueLambda(4, collector))
                } else {
                    goals
                }

                for (goal in orderedGoals) {
                    // A goal without an entry gets an empty list, which all() counts as fully
                    // completed, so it is skipped unless completed goals are shown.
                    val children = childrenByKey[goal.key] ?: emptyList()

                    // Fully completed groups are only listed when completed goals are shown
                    if (children.all { child -> child.isCompleted() } && !blockContent) {
                        continue
                    }

                    val goalLambda = NestedLambda(
                        collector,
                        goal,
                        children,
                        config,
                        data
                    )
                    LazyListBuilder.addItem(lazyListScope, ComposeLambdaStub(goalLambda, true, 592560378))
                }
                return Unit
            }
            else -> {
                // Runs once per frame with the frame time. It restarts all animations when the
                // clock has no start or the duration scale has changed, then either snaps every
                // animation to its target or advances each one by scaled elapsed time.
                val overrideState = second as MutableStateValue
                val clock = third as TransitionClock
                val scaleRef = first as Ref.FloatRef
                val scope = fourth as CoroutineScope
                val frameTime = p1 as Long

                // A non-null override value is used as the play time in place of the frame time.
                val override = overrideState.value as StateValue?
                val playTime = if (override != null) (override.value as Number).toLong() else frameTime

                val startTime = clock.startTimeNanos
                val animations = clock.animations
                // Long.MIN_VALUE marks a clock that has not started, so this frame becomes its
                // start time.
                if (startTime == Long.MIN_VALUE ||
                    scaleRef.element != AnimationUtils.durationScale(scope.coroutineContext)
                ) {
                    clock.startTimeNanos = frameTime
                    val items = animations.content
                    for (i in 0..<animations.size) {
                        (items[i] as TransitionAnimation).needsRestart = true
                    }
                    scaleRef.element = AnimationUtils.durationScale(scope.coroutineContext)
                }

                val scale = scaleRef.element
                // With scale 0 there is nothing to divide by, so values jump straight to their
                // targets, stay marked for restart, and isRunning is left unchanged.
                if (scale == 0f) {
                    val items = animations.content
                    for (i in 0..<animations.size) {
                        val animation = items[i] as TransitionAnimation
                        animation.valueState.value = animation.animation.targetValue
                        animation.needsRestart = true
                    }
                } else {
                    // Example: start 1,000,000 ns, play time 3,000,000 and scale 2 give a scaled
                    // play time of 1,000,000.
                    val scaledPlayTime = ((playTime - clock.startTimeNanos) / scale).toLong()
                    val items = animations.content
                    var allFinished = true
                    for (i in 0..<animations.size) {
                        val animation = items[i] as TransitionAnimation
                        if (!animation.isFinished) {
                            animation.transition.pending.value = false
                            // A restarted animation takes the current scaled time as its offset,
                            // so its elapsed time starts at 0.
                            if (animation.needsRestart) {
                                animation.needsRestart = false
                                animation.startOffset = scaledPlayTime
                            }
                            val elapsed = scaledPlayTime - animation.startOffset
                            animation.valueState.value = animation.animation.valueAt(elapsed)
                            animation.isFinished = animation.animation.isFinishedAt(elapsed)
                        }
                        if (!animation.isFinished) {
                            allFinished = false
                        }
                    }
                    // The clock stays running while any animation is unfinished; an empty
                    // animation list counts as all finished.
                    clock.isRunning.value = !allFinished
                }
                return Unit
            }
        }
    }

    /**
     * Fixes the branch at 1; flags is not used, and fourth is passed last.
     */
    constructor(
        first: ArrayList<*>?,
        second: Ref.IntRef,
        third: List<*>,
        flags: Int,
        fourth: ListState
    ) : this(
        first,
        second,
        third,
        fourth,
        1
    )

    /**
     * Fixes the branch at 9, the frame-clock case, and moves the float reference into first.
     */
    constructor(
        second: MutableStateValue,
        third: TransitionClock,
        first: Ref.FloatRef,
        fourth: CoroutineScope
    ) : this(
        first,
        second,
        third,
        fourth,
        9
    )
}
