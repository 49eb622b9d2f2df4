package app.course.cache

import app.dispatch3.DispatchDatabase
import com.google.android.gms.internal.cast.Q5_2
import kotlin.reflect.KClass
import org.openedx.course.data.storage.CourseConverter
import org.openedx.discovery.data.converter.DiscoveryConverter

class CourseDatabaseRepository(
    database: DispatchDatabase,
) : CourseCache {
    val discoveryConverter: DiscoveryConverter = DiscoveryConverter()

    val courseConverter: CourseConverter = CourseConverter()

    val __db: DispatchDatabase = database

    /**
     * Built with switchId 0 and this, so the adapter's enrolled branch can cast outer back to this
     * repository.
     */
    val __insertAdapterOfCourseEnrolledEntity: CourseInsertionAdapter =
        CourseInsertionAdapter(0, this)

    override suspend fun clearEnrolledCourses() {
        // Branch 0 deletes every row of course_enrolled_table.
        val _functionReference: CourseQueryFunction = CourseQueryFunction(0)
        Q5_2.I(__db, _functionReference, false, true)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

}
