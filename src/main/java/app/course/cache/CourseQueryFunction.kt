/*
 * Works as a one-argument function whose switchId picks a database action on a SQLite connection.
 * Id 0 empties course_enrolled_table, 20 empties course_dates_table, 18 reads every course-date
 * row and 19 reads at most 20 rows; the reads map each row to a CourseDateEntity. Ids 3, 9, 11 and
 * 23 only cast their argument, with 23 returning null and the others Unit, and any other id
 * returns Unit. Each statement is prepared, stepped and closed in a finally block, so it is
 * released even when stepping or mapping throws.
 */
package app.course.cache

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.progress.db.CourseDateEntity

class CourseQueryFunction(
    val switchId: Int,
) : (Any?) -> Any? {
    /**
     * The argument type depends on the id: a SQLiteConnection for 0, 18, 19 and 20, and a number
     * for 3, 9, 11 and 23; any other type throws ClassCastException.
     */
    override fun invoke(it: Any?): Any? {
        return when (switchId) {
            23 -> {
                it as Int
                null
            }
            20 -> {
                val db = it as SQLiteConnection
                // There is no WHERE clause, so every course-date row is removed.
                val sql = "DELETE FROM course_dates_table"
                val stmt = db.prepare(sql)
                try {
                    // One step runs the DELETE; it returns no rows, so the step result is not
                    // used.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            19 -> {
                val tmp0_connection = it as SQLiteConnection
                // The row limit is supplied as bound parameter 1 rather than written into the SQL
                // text.
                val _sql: String = "SELECT * FROM course_dates_table LIMIT ?"
                val _stmt: SQLiteStatement = tmp0_connection.prepare(_sql)
                try {
                    // limit of 20 rows bound to parameter 1
                    _stmt.bindLong(1, 20)
                    // Column positions are looked up by name once, before the loop, so a missing
                    // column throws before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(
                        _stmt,
                        "id"
                    )
                    val _columnIndexOfFirstComponentBlockId: Int =
                        getColumnIndexOrThrow(
                            _stmt,
                            "first_component_block_id"
                        )
                    val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(
                        _stmt,
                        "course_id"
                    )
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(
                        _stmt,
                        "due_date"
                    )
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(
                        _stmt,
                        "assignment_title"
                    )
                    val _columnIndexOfLearnerHasAccess: Int =
                        getColumnIndexOrThrow(
                            _stmt,
                            "learner_has_access"
                        )
                    val _columnIndexOfRelative: Int = getColumnIndexOrThrow(
                        _stmt,
                        "relative"
                    )
                    val _columnIndexOfCourseName: Int = getColumnIndexOrThrow(
                        _stmt,
                        "course_name"
                    )
                    // Without an ORDER BY, SQLite does not define which rows fill the 20, or in
                    // what order.
                    val _result: MutableList<CourseDateEntity> = mutableListOf<CourseDateEntity>()
                    // step returns true while a row is available, so an empty table yields an
                    // empty list rather than null.
                    while (_stmt.step()) {
                        val _tmpId: Int
                        val _tmp: Long = _stmt.getLong(_columnIndexOfId)
                        // The id is read as a Long and narrowed with toInt, which keeps only the
                        // low 32 bits; for example 4294967301 becomes 5.
                        _tmpId = _tmp.toInt()
                        val _tmpFirstComponentBlockId: String?
                        if (_stmt.isNull(_columnIndexOfFirstComponentBlockId)) {
                            _tmpFirstComponentBlockId = null
                        } else {
                            _tmpFirstComponentBlockId = _stmt.getText(_columnIndexOfFirstComponentBlockId)
                        }
                        val _tmpCourseId: String
                        // course_id is read with no null check, because the entity field is a
                        // non-null String.
                        _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpLearnerHasAccess: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_columnIndexOfLearnerHasAccess)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfLearnerHasAccess).toInt()
                        }
                        // A stored integer becomes a Boolean: NULL stays null, 0 is false and any
                        // other value is true, so 2 reads as true.
                        _tmpLearnerHasAccess = _tmp_1?.let { it != 0 }
                        val _tmpRelative: Boolean?
                        val _tmp_2: Int?
                        if (_stmt.isNull(_columnIndexOfRelative)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfRelative).toInt()
                        }
                        // The relative column uses the same rule: NULL stays null, 0 is false and
                        // any other value is true.
                        _tmpRelative = _tmp_2?.let { it != 0 }
                        val _tmpCourseName: String?
                        if (_stmt.isNull(_columnIndexOfCourseName)) {
                            _tmpCourseName = null
                        } else {
                            _tmpCourseName = _stmt.getText(_columnIndexOfCourseName)
                        }
                        // The eight values are passed in the entity's constructor order, which
                        // matches the eight column lookups above.
                        _result.add(CourseDateEntity(_tmpId,_tmpFirstComponentBlockId,_tmpCourseId,_tmpDate,_tmpTitle,_tmpLearnerHasAccess,_tmpRelative,_tmpCourseName))
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            18 -> {
                val tmp0_connection = it as SQLiteConnection
                // This mapping is the same as id 19 but has no LIMIT, so every row is returned.
                val _sql: String = "SELECT * FROM course_dates_table"
                val _stmt: SQLiteStatement = tmp0_connection.prepare(_sql)
                try {
                    // The column lookups repeat those of id 19 and throw in the same way when a
                    // column is missing.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(
                        _stmt,
                        "id"
                    )
                    val _columnIndexOfFirstComponentBlockId: Int =
                        getColumnIndexOrThrow(
                            _stmt,
                            "first_component_block_id"
                        )
                    val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(
                        _stmt,
                        "course_id"
                    )
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(
                        _stmt,
                        "due_date"
                    )
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(
                        _stmt,
                        "assignment_title"
                    )
                    val _columnIndexOfLearnerHasAccess: Int =
                        getColumnIndexOrThrow(
                            _stmt,
                            "learner_has_access"
                        )
                    val _columnIndexOfRelative: Int = getColumnIndexOrThrow(
                        _stmt,
                        "relative"
                    )
                    val _columnIndexOfCourseName: Int = getColumnIndexOrThrow(
                        _stmt,
                        "course_name"
                    )
                    val _result: MutableList<CourseDateEntity> = mutableListOf<CourseDateEntity>()
                    // An empty table leaves the loop at once and yields an empty list.
                    while (_stmt.step()) {
                        val _tmpId: Int
                        val _tmp: Long = _stmt.getLong(_columnIndexOfId)
                        _tmpId = _tmp.toInt()
                        val _tmpFirstComponentBlockId: String?
                        if (_stmt.isNull(_columnIndexOfFirstComponentBlockId)) {
                            _tmpFirstComponentBlockId = null
                        } else {
                            _tmpFirstComponentBlockId = _stmt.getText(_columnIndexOfFirstComponentBlockId)
                        }
                        val _tmpCourseId: String
                        _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpLearnerHasAccess: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_columnIndexOfLearnerHasAccess)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfLearnerHasAccess).toInt()
                        }
                        // NULL stays null, 0 maps to false and any other stored integer maps to
                        // true.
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
                            _tmpCourseName = _stmt.getText(_columnIndexOfCourseName)
                        }
                        _result.add(CourseDateEntity(_tmpId,_tmpFirstComponentBlockId,_tmpCourseId,_tmpDate,_tmpTitle,_tmpLearnerHasAccess,_tmpRelative,_tmpCourseName))
                    }
                    // The statement is closed in finally before the list reaches the caller.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Ids 11, 9 and 3 only check the argument's type and return Unit.
            11 -> {
                it as Float
                Unit
            }
            9 -> {
                it as Long
                Unit
            }
            3 -> {
                it as Long
                Unit
            }
            0 -> {
                // Id 0 uses the same prepare, step and close pattern as id 20 but targets
                // course_enrolled_table; clearEnrolledCourses passes this id to performSuspending.
                val conn = it as SQLiteConnection
                val sql = "DELETE FROM course_enrolled_table"
                val stmt = conn.prepare(sql)
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            else -> Unit
        }
    }
}
