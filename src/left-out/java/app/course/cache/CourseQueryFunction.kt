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

/**
 * Dispatches on switchId, and each branch casts the argument to the type it expects, so a
 * mismatched argument throws ClassCastException. Any id outside 0..26 falls through to the else
 * branch.
 */
class CourseQueryFunction(
    val switchId: Int,
) : (Any?) -> Any? {
    // Always selects the drag-handler branch, whatever the arguments.
    constructor(switchId: Int, repository: SyncRepository) : this(26)

    /**
     * What is returned depends on the branch: Unit, null, a Boolean, a list of rows, or a newly
     * built value.
     */
    override fun invoke(it: Any?): Any? {
        return when (switchId) {
            26 -> {
                it as DragHandler
                Unit
            }
            25 -> {
                // Destructuring reads elements 0 and 1. A list shorter than two throws
                // IndexOutOfBoundsException, and extra elements are ignored.
                val (x, y) = it as List<Int>
                IndexRange(x, y)
            }
            24 -> {
                it as m.a_2
                Unit
            }
            23 -> {
                it as Int
                // Returns null for any Int.
                null
            }
            22 -> {
                val marker = it as Marker
                SemanticsHelper.update(marker)
                Unit
            }
            21 -> {
                val marker = it as Marker
                SemanticsHelper.update(marker)
                Unit
            }
            20 -> {
                // Deletes every row of course_dates_table in a single step. Because close runs in
                // finally, the statement is released even when step throws.
                val db = it as DbConnection
                val sql = "DELETE FROM course_dates_table"
                val stmt = db.prepare(sql)
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            19 -> {
                val tmp0_connection = it as DbConnection
                // Maps rows exactly as branch 18 does, but the bound parameter caps how many come
                // back. Any column change has to be made in both branches.
                val _sql: String = "SELECT * FROM course_dates_table LIMIT ?"
                val _stmt: DbStatement = tmp0_connection.prepare(_sql)
                try {
                    // limit of 20 rows bound to parameter 1
                    _stmt.bindLong(20, 1)
                    // Column indices are looked up once by name, before the loop, and then reused
                    // for every row.
                    val _columnIndexOfId: Int = x_2.u(
                        _stmt,
                        "id"
                    )
                    val _columnIndexOfFirstComponentBlockId: Int =
                        x_2.u(
                            _stmt,
                            "first_component_block_id"
                        )
                    val _columnIndexOfCourseId: Int = x_2.u(
                        _stmt,
                        "course_id"
                    )
                    val _columnIndexOfDate: Int = x_2.u(
                        _stmt,
                        "due_date"
                    )
                    val _columnIndexOfTitle: Int = x_2.u(
                        _stmt,
                        "assignment_title"
                    )
                    val _columnIndexOfLearnerHasAccess: Int =
                        x_2.u(
                            _stmt,
                            "learner_has_access"
                        )
                    val _columnIndexOfRelative: Int = x_2.u(
                        _stmt,
                        "relative"
                    )
                    val _columnIndexOfCourseName: Int = x_2.u(
                        _stmt,
                        "course_name"
                    )
                    val _result: MutableList<CourseDateEntity> = mutableListOf<CourseDateEntity>()
                    // Each step advances one row. An empty table gives an empty list, never null.
                    while (_stmt.step()) {
                        val _tmpId: Int
                        val _tmp: Long = _stmt.getLong(_columnIndexOfId)
                        // toInt keeps only the low 32 bits, so an id of 4294967301 (2^32 + 5)
                        // becomes 5.
                        _tmpId = _tmp.toInt()
                        val _tmpFirstComponentBlockId: String?
                        if (_stmt.isNull(_columnIndexOfFirstComponentBlockId)) {
                            _tmpFirstComponentBlockId = null
                        } else {
                            _tmpFirstComponentBlockId = _stmt.getString(_columnIndexOfFirstComponentBlockId)
                        }
                        val _tmpCourseId: String
                        _tmpCourseId = _stmt.getString(_columnIndexOfCourseId)
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getString(_columnIndexOfDate)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getString(_columnIndexOfTitle)
                        }
                        val _tmpLearnerHasAccess: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_columnIndexOfLearnerHasAccess)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfLearnerHasAccess).toInt()
                        }
                        // The stored integer becomes a Boolean?: NULL stays null, 0 is false, and
                        // any other value, such as 2, is true.
                        _tmpLearnerHasAccess = _tmp_1?.let { it != 0 }
                        val _tmpRelative: Boolean?
                        val _tmp_2: Int?
                        if (_stmt.isNull(_columnIndexOfRelative)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfRelative).toInt()
                        }
                        _tmpRelative = _tmp_2?.let { it != 0 }
                        val _tmpCourseName: String?
                        if (_stmt.isNull(_columnIndexOfCourseName)) {
                            _tmpCourseName = null
                        } else {
                            _tmpCourseName = _stmt.getString(_columnIndexOfCourseName)
                        }
                        _result.add(CourseDateEntity(_tmpId,_tmpFirstComponentBlockId,_tmpCourseId,_tmpDate,_tmpTitle,_tmpLearnerHasAccess,_tmpRelative,_tmpCourseName))
                    }
                    // Returning from inside try still runs finally, so the statement is closed
                    // before the list reaches the caller.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            18 -> {
                val tmp0_connection = it as DbConnection
                // The unbounded form of branch 19, returning every row in the table.
                val _sql: String = "SELECT * FROM course_dates_table"
                val _stmt: DbStatement = tmp0_connection.prepare(_sql)
                try {
                    val _columnIndexOfId: Int = x_2.u(
                        _stmt,
                        "id"
                    )
                    val _columnIndexOfFirstComponentBlockId: Int =
                        x_2.u(
                            _stmt,
                            "first_component_block_id"
                        )
                    val _columnIndexOfCourseId: Int = x_2.u(
                        _stmt,
                        "course_id"
                    )
                    val _columnIndexOfDate: Int = x_2.u(
                        _stmt,
                        "due_date"
                    )
                    val _columnIndexOfTitle: Int = x_2.u(
                        _stmt,
                        "assignment_title"
                    )
                    val _columnIndexOfLearnerHasAccess: Int =
                        x_2.u(
                            _stmt,
                            "learner_has_access"
                        )
                    val _columnIndexOfRelative: Int = x_2.u(
                        _stmt,
                        "relative"
                    )
                    val _columnIndexOfCourseName: Int = x_2.u(
                        _stmt,
                        "course_name"
                    )
                    val _result: MutableList<CourseDateEntity> = mutableListOf<CourseDateEntity>()
                    while (_stmt.step()) {
                        val _tmpId: Int
                        val _tmp: Long = _stmt.getLong(_columnIndexOfId)
                        _tmpId = _tmp.toInt()
                        val _tmpFirstComponentBlockId: String?
                        if (_stmt.isNull(_columnIndexOfFirstComponentBlockId)) {
                            _tmpFirstComponentBlockId = null
                        } else {
                            _tmpFirstComponentBlockId = _stmt.getString(_columnIndexOfFirstComponentBlockId)
                        }
                        val _tmpCourseId: String
                        _tmpCourseId = _stmt.getString(_columnIndexOfCourseId)
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getString(_columnIndexOfDate)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getString(_columnIndexOfTitle)
                        }
                        val _tmpLearnerHasAccess: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_columnIndexOfLearnerHasAccess)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfLearnerHasAccess).toInt()
                        }
                        _tmpLearnerHasAccess = _tmp_1?.let { it != 0 }
                        val _tmpRelative: Boolean?
                        val _tmp_2: Int?
                        if (_stmt.isNull(_columnIndexOfRelative)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfRelative).toInt()
                        }
                        _tmpRelative = _tmp_2?.let { it != 0 }
                        val _tmpCourseName: String?
                        if (_stmt.isNull(_columnIndexOfCourseName)) {
                            _tmpCourseName = null
                        } else {
                            _tmpCourseName = _stmt.getString(_columnIndexOfCourseName)
                        }
                        _result.add(CourseDateEntity(_tmpId,_tmpFirstComponentBlockId,_tmpCourseId,_tmpDate,_tmpTitle,_tmpLearnerHasAccess,_tmpRelative,_tmpCourseName))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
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
            11 -> {
                it as Float
                Unit
            }
            10 -> {
                val kind = (it as PointerEvent).kind
                PointerKind.Companion
                // True for every pointer kind except IGNORED.
                kind != PointerKind.IGNORED
            }
            9 -> {
                it as Long
                Unit
            }
            8 -> {
                it as PointerEvent
                DraggableElement.g
                // Accepts every pointer event.
                true
            }
            7 -> {
                val compositionLocal = it as SyncCompositionLocal
                val context = B_2.P(compositionLocal, ContextKeys.localContext) as Context
                val packageManager = context.packageManager
                // The leanback feature marks Android TV devices. Those get TvFunctions and every
                // other device gets PhoneFunctions.
                if (!packageManager.hasSystemFeature("android.software.leanback")) {
                    FunctionsHolder.Companion
                    PhoneFunctions.shared
                } else {
                    TvFunctions.shared
                }
            }
            6 -> {
                SyncTheme(
                    it as Int
                )
            }
            5 -> {
                val marker = it as Marker
                SemanticsKeys.Companion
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
                val sessionConfig = B_2.P(compositionLocal, SessionLocals.sessionConfig) as SessionConfig?
                if (sessionConfig == null) {
                    null
                } else {
                    SessionRecord(
                        context,
                        session,
                        sessionConfig.first,
                        sessionConfig.second
                    )
                }
            }
            3 -> {
                it as Long
                Unit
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
            0 -> {
                // The same delete-all pattern as branch 20, applied to course_enrolled_table.
                // CourseDatabaseRepository.clearEnrolledCourses uses this branch.
                val conn = it as DbConnection
                val sql = "DELETE FROM course_enrolled_table"
                val stmt = conn.prepare(sql)
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            else -> {
                // Also reached for any unknown switchId, so a wrong id still expects a List<Int>
                // with at least two elements.
                val (x, y) = it as List<Int>
                SizeBounds(x, y)
            }
        }
    }
}
