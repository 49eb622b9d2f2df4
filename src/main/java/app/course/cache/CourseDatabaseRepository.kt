/*
 * Implements CourseCache on Room: each method hands a function object to performSuspending on the
 * shared AppDatabase. Reads pass the flags true, false (read-only, no transaction), and writes
 * pass false, true (writable, in a transaction). Inserts go through a CourseInsertionAdapter that
 * reads this repository's two converters while binding.
 */
package app.course.cache

import androidx.room.util.performSuspending
import kotlin.reflect.KClass
import org.openedx.app.room.AppDatabase
import org.openedx.course.data.storage.CourseConverter
import org.openedx.discovery.data.converter.DiscoveryConverter

class CourseDatabaseRepository(
    database: AppDatabase,
) : CourseCache {
    val discoveryConverter: DiscoveryConverter = DiscoveryConverter()

    val courseConverter: CourseConverter = CourseConverter()

    val __db: AppDatabase = database

    /**
     * The adapter gets this repository as its outer object, so the converter fields above must
     * already be set when a bind runs.
     */
    val __insertAdapterOfCourseEnrolledEntity: CourseInsertionAdapter =
        CourseInsertionAdapter(0, this)

    override suspend fun clearEnrolledCourses() {
        // Id 0 runs DELETE FROM course_enrolled_table on the connection it is given and returns
        // Unit.
        val _functionReference: CourseQueryFunction = CourseQueryFunction(0)
        performSuspending(__db, false, true, _functionReference)
    }

    override suspend fun insertCourseEnrolledEntity(vararg courses: app.enrollment.CourseEnrollment) {
        performSuspending(__db, false, true, LambdaDispatcher(0, this, courses))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun readAllData(): List<app.enrollment.CourseEnrollment> =
        performSuspending(__db, true, false, LambdaDispatcher2(0, this)) as List<app.enrollment.CourseEnrollment>

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

}
