/*
 * Works as a one-argument function whose switchId, fixed at construction, picks the branch that
 * invoke runs. Each branch casts the argument to the type it expects and then does one of four
 * things. It may build a value: an IndexRange or SizeBounds from a two-int list, a SyncTheme from
 * an int, or a SessionRecord or a phone or TV function set read from a composition local. It may
 * return a Boolean for a pointer event. It may also update or reset the object it was given and
 * return Unit, or only cast and return Unit. A wrong argument type throws ClassCastException, and
 * any id without its own branch falls to else.
 */
package app.course.cache

import android.content.Context
import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.ui.layout.m
import app.bounds.SizeBounds
import app.composition.SyncCompositionLocal
import app.drag.DragHandler
import app.functions.FunctionsHolder
import app.functions.PhoneFunctions
import app.functions.TvFunctions
import app.layout.flow.FlowDefaults
import app.layout.flow.FlowLayout
import app.locals.ContextKeys
import app.locals.ServiceKeys
import app.pointer.PointerEvent
import app.pointer.PointerKind
import app.progress.db.CourseDateEntity
import app.results.ResultHolder
import app.selection.IndexRange
import app.selection.SyncRepository
import app.semantics.Marker
import app.semantics.SemanticsHelper
import app.semantics.SemanticsKeys
import app.semantics.SemanticsProps
import app.session.AppSession
import app.sqlite.DbConnection
import app.sqlite.DbStatement
import app.state.DeleteState
import app.sync.tasks.SessionConfig
import app.sync.tasks.SessionDefaults
import app.sync.tasks.SessionLocals
import app.sync.tasks.SessionRecord
import app.sync.tasks.SyncStore
import app.sync.tasks.SyncTheme
import com.google.android.gms.internal.cast.B_2
import com.google.android.gms.internal.cast.x_2

class CourseQueryFunction(
    val switchId: Int,
) : (Any?) -> Any? {
    // Always selects the drag-handler branch, whatever the arguments.
    constructor(switchId: Int, repository: SyncRepository) : this(26)

    /**
     * The same instance always runs the same branch, because switchId is read on every call and
     * never changes.
     */
    override fun invoke(it: Any?): Any? {
        return when (switchId) {
            26 -> {
                it as DragHandler
                Unit
            }
            25 -> {
                // Destructuring reads only elements 0 and 1, so a shorter list throws
                // IndexOutOfBoundsException and extra elements are ignored; for example listOf(3,
                // 7) gives IndexRange(3, 7).
                val (x, y) = it as List<Int>
                IndexRange(x, y)
            }
            24 -> {
                it as m.a_2
                Unit
            }
            22 -> {
                // Ids 22, 21 and 12 share this behaviour: the marker is passed to
                // SemanticsHelper.update and Unit is returned.
                val marker = it as Marker
                SemanticsHelper.update(marker)
                Unit
            }
            21 -> {
                val marker = it as Marker
                SemanticsHelper.update(marker)
                Unit
            }
            17 -> {
                it as m.a_2
                FlowLayout
                Unit
            }
            16 -> {
                it as m.a_2
                Unit
            }
            15 -> {
                it as m.a_2
                Unit
            }
            14 -> {
                it as m.a_2
                Unit
            }
            13 -> {
                it as m.a_2
                FlowDefaults
                Unit
            }
            12 -> {
                val marker = it as Marker
                SemanticsHelper.update(marker)
                Unit
            }
            10 -> {
                // The result is true for every pointer kind except IGNORED, so an IGNORED event
                // yields false.
                val kind = (it as PointerEvent).kind
                PointerKind.Companion
                kind != PointerKind.IGNORED
            }
            8 -> {
                it as PointerEvent
                DraggableElement.g
                // Every pointer event is accepted once the cast succeeds.
                true
            }
            7 -> {
                val compositionLocal = it as SyncCompositionLocal
                // The value read for localContext must be an Android Context, or the cast throws.
                val context = B_2.P(compositionLocal, ContextKeys.localContext) as Context
                val packageManager = context.packageManager
                // A device reporting the leanback feature gets TvFunctions.shared, and any other
                // device gets PhoneFunctions.shared.
                if (!packageManager.hasSystemFeature("android.software.leanback")) {
                    FunctionsHolder.Companion
                    PhoneFunctions.shared
                } else {
                    TvFunctions.shared
                }
            }
            6 -> {
                // The argument must be an Int, and that value becomes the SyncTheme's only
                // constructor argument.
                SyncTheme(
                    it as Int
                )
            }
            5 -> {
                val marker = it as Marker
                SemanticsKeys.Companion
                // The marker receives SemanticsKeys.defaultKey through SemanticsProps.assign.
                SemanticsProps.assign(
                    marker,
                    SemanticsKeys.defaultKey
                )
                Unit
            }
            4 -> {
                val compositionLocal = it as SyncCompositionLocal
                val defaultFlags = SessionDefaults.flags
                val context = B_2.P(compositionLocal, ContextKeys.localContext) as Context
                val session = B_2.P(compositionLocal, ServiceKeys.localSession) as AppSession
                // This cast is nullable, so a missing session config makes this branch return null
                // rather than throw, and callers must accept null from id 4.
                val sessionConfig = B_2.P(compositionLocal, SessionLocals.sessionConfig) as SessionConfig?
                if (sessionConfig == null) {
                    null
                } else {
                    // The record takes the context, the session and the config's first and second
                    // components, in that order.
                    SessionRecord(
                        context,
                        session,
                        sessionConfig.first,
                        sessionConfig.second
                    )
                }
            }
            2 -> {
                it as m.a_2
                SyncStore
                Unit
            }
            1 -> {
                (it as ResultHolder as DeleteState).reset()
                Unit
            }
            else -> {
                // Ids 0, 3, 9, 11, 18, 19, 20 and 23 have no branch here, so they land in else and
                // expect a two-int list; for example listOf(4, 8) gives SizeBounds(4, 8).
                val (x, y) = it as List<Int>
                SizeBounds(x, y)
            }
        }
    }
}
