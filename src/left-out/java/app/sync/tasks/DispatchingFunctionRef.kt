/*
 * Runs one of several unrelated actions for a bound function reference, picked by the selector
 * given at construction, with the receiver cast to the type that action needs. The actions
 * dispatch focus events after a focus invalidation, dismiss a prompt dialog, start a flow request
 * on FeedbackFragment's manager, shut down a database, set up a content-capture session, log
 * course-home analytics events and check the current thread. Results vary by selector: Unit, a
 * Boolean, a nullable SessionHandle, or the result of the called method.
 */
package app.sync.tasks

import android.os.Build
import android.os.Looper
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import app.actions.CallbackHost
import app.course4.CourseScreenLoaded
import app.course4.MessageSink
import app.dialogs.PromptDialog
import app.dialogs.PromptState
import app.focus.FocusActions
import app.focus.FocusEventNode
import app.focus.FocusInvalidator
import app.focus.FocusStatus
import app.listeners.CompletionListener
import app.nodes.NodeErrors
import app.platform.ContentCaptureShims
import app.section.AnalyticsEvent
import app.section.AnalyticsParam
import app.storage.DatabaseCore
import app.support.SessionHandle
import app.tasks3.Logs
import app.feedback.FeedbackFragment
import app.ui4.ContainerBox
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.asStateFlow
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A selector paired with a receiver of another type fails with ClassCastException at the cast; any
 * selector not listed below falls to the else branch.
 */
internal class DispatchingFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val selector: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> { FocusActions.perform((receiver as BrowserSession).focusNode) }
            2 -> {
                val feedbackFragment = receiver as FeedbackFragment
                val reviewFlow = feedbackFragment.reviewManager.requestReviewFlow()
                // The request finishes asynchronously: this branch returns Unit at once, and the
                // listener receives the completed task later.
                reviewFlow.addOnCompleteListener(CompletionListener(1, reviewFlow, feedbackFragment))
                Unit
            }
            15 -> { (receiver as Logs).currentThreadName().startsWith("Firebase Blocking Thread #") }
            3 -> {
                val dialog = receiver as PromptDialog
                // Selectors 3 and 4 both set the shared handled flag before dismissing; only 4
                // then calls proceed with the dialog's context.
                PromptState.handled.value = true
                dialog.dismiss()
                Unit
            }
            4 -> {
                val dialog = receiver as PromptDialog
                PromptState.handled.value = true
                dialog.dismiss()
                val context = dialog.requireContext()
                PromptState.proceed(context)
                Unit
            }
            1 -> {
                val invalidator = receiver as FocusInvalidator
                val targetNodes = invalidator.targetNodes
                val eventNodes = invalidator.eventNodes
                val owner = invalidator.owner
                val activeTarget = owner.activeTarget
                // With no active target, every pending event node is told it is Inactive.
                if (activeTarget == null) {
                    eventNodes.forEach { it.onFocusEvent(FocusStatus.Inactive) }
                } else if (activeTarget.isAttached) {
                    if (targetNodes.contains(activeTarget)) {
                        activeTarget.invalidateFocus()
                    }
                    val focusState = activeTarget.focusState
                    if (!activeTarget.node.isAttached) {
                        NodeErrors.illegalState("visitAncestors called on an unattached node")
                    }
                    // Walk up the ancestors; only event nodes below the first parent focus target get the target's own state
                    var current: Modifier.Node? = activeTarget.node
                    var layoutNode: LayoutNode? = activeTarget.requireLayoutNode()
                    // Counts the nodes carrying bit 0x400 seen so far on the way up. For example,
                    // an event node met while the count is 1 receives focusState, and one met
                    // after a further such node, when the count is 2, receives ActiveParent.
                    var targetCount = 0
                    while (layoutNode != null) {
                        // Skips the whole modifier chain of a layout node whose aggregate child
                        // kind set has neither bit of 0x1400.
                        if (layoutNode.nodes.head.aggregateChildKindSet and 0x1400 != 0) {
                            while (current != null) {
                                val kindSet = current.kindSet
                                if (kindSet and 0x1400 != 0) {
                                    if (kindSet and 0x400 != 0) {
                                        targetCount++
                                    }
                                    if (current is FocusEventNode && eventNodes.contains(current)) {
                                        if (targetCount <= 1) {
                                            current.onFocusEvent(focusState)
                                        } else {
                                            current.onFocusEvent(FocusStatus.ActiveParent)
                                        }
                                        // Removal means each event node gets exactly one event and
                                        // is left out of the Inactive pass below.
                                        eventNodes.remove(current)
                                    }
                                }
                                current = current.parent
                            }
                        }
                        layoutNode = layoutNode.parent
                        // For ancestor layout nodes the walk restarts at the chain's tail and
                        // follows parent links toward the head.
                        current = layoutNode?.nodes?.tail
                    }
                    eventNodes.forEach { it.onFocusEvent(FocusStatus.Inactive) }
                }
                // Runs on every path, including an active target that is not attached: focus is
                // reset when nothing ends up focused or the root target is Inactive.
                if (owner.activeTarget == null || owner.rootTarget.focusState == FocusStatus.Inactive) {
                    owner.resetFocus()
                }
                targetNodes.clear()
                eventNodes.clear()
                // Clearing both sets and the scheduled flag lets the next invalidation schedule a
                // fresh pass.
                invalidator.scheduled = false
                Unit
            }
            8 -> {
                (receiver as CallbackHost).dispatch()
                Unit
            }
            9 -> {
                val database = receiver as DatabaseCore
                database.coroutineScope.cancel()
                database.stopTracking()
                database.connectionManager.pool.close()
                Unit
            }
            6 -> {
                val view = receiver as View
                var sessionHandle: SessionHandle? = null
                val sdkInt = Build.VERSION.SDK_INT
                // Returns null below API 29 or when the view has no content-capture session; on
                // API 30 and above the view is also marked important first.
                if (sdkInt >= 30) {
                    ContentCaptureShims.Api30.setImportant(view)
                }
                if (sdkInt >= 29) {
                    val session = ContentCaptureShims.Api29.getSession(view)
                    if (session != null) {
                        sessionHandle = SessionHandle(18, session, view, false)
                    }
                }
                sessionHandle
            }
            10 -> {
                val courseHome = receiver as MessageSink
                val value = courseHome.uiState.asStateFlow().value
                // Selectors 10 to 13 differ only in the event they log. Nothing is logged unless
                // the current UI state is CourseScreenLoaded, since the course name is read from
                // it.
                if (value is CourseScreenLoaded) {
                    val tracker = courseHome.analyticsTracker
                    val event = AnalyticsEvent.COURSE_HOME_VIEW_ALL_CONTENT
                    tracker.logEvent(event.eventName, buildMap {
                        put(AnalyticsParam.NAME.key, event.displayName)
                        put(AnalyticsParam.COURSE_ID.key, courseHome.courseId)
                        put(AnalyticsParam.COURSE_NAME.key, value.course.name)
                    })
                }
                Unit
            }
            14 -> {
                (receiver as Logs).currentThreadName().startsWith("Firebase Background Thread #")
            }
            11 -> {
                val courseHome = receiver as MessageSink
                val value = courseHome.uiState.asStateFlow().value
                if (value is CourseScreenLoaded) {
                    val tracker = courseHome.analyticsTracker
                    val event = AnalyticsEvent.COURSE_HOME_VIEW_ALL_VIDEOS
                    tracker.logEvent(event.eventName, buildMap {
                        put(AnalyticsParam.NAME.key, event.displayName)
                        put(AnalyticsParam.COURSE_ID.key, courseHome.courseId)
                        put(AnalyticsParam.COURSE_NAME.key, value.course.name)
                    })
                }
                Unit
            }
            5 -> {
                (receiver as ContainerBox).resolve()
            }
            12 -> {
                val courseHome = receiver as MessageSink
                val value = courseHome.uiState.asStateFlow().value
                if (value is CourseScreenLoaded) {
                    val tracker = courseHome.analyticsTracker
                    val event = AnalyticsEvent.COURSE_HOME_VIEW_ALL_ASSIGNMENTS
                    tracker.logEvent(event.eventName, buildMap {
                        put(AnalyticsParam.NAME.key, event.displayName)
                        put(AnalyticsParam.COURSE_ID.key, courseHome.courseId)
                        put(AnalyticsParam.COURSE_NAME.key, value.course.name)
                    })
                }
                Unit
            }
            13 -> {
                val courseHome = receiver as MessageSink
                val value = courseHome.uiState.asStateFlow().value
                if (value is CourseScreenLoaded) {
                    val tracker = courseHome.analyticsTracker
                    val event = AnalyticsEvent.COURSE_HOME_GRADES_VIEW_PROGRESS
                    tracker.logEvent(event.eventName, buildMap {
                        put(AnalyticsParam.NAME.key, event.displayName)
                        put(AnalyticsParam.COURSE_ID.key, courseHome.courseId)
                        put(AnalyticsParam.COURSE_NAME.key, value.course.name)
                    })
                }
                Unit
            }
            7 -> {
                (receiver as CallbackHost).dispatch()
                Unit
            }
            else -> {
                // The cast still runs, so a receiver that is not Logs throws; the branch returns
                // true off the main thread.
                receiver as Logs;
                !Looper.getMainLooper().isCurrentThread()
            }
        }
    }
}
