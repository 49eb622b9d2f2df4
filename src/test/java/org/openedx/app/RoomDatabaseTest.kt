/*
 * Checks the app's Room database through its DAO code, launching the activity in setup so that
 * Koin provides AppDatabase and the DAOs. write and read run Room's performSuspending on a
 * blocking coroutine. Each takes a connection block that the test either writes inline or gets
 * from the dispatcher classes, which are built from a DAO and an integer selector. The tests cover
 * enrolled courses replaced by course id and then cleared, and a discovery item found by its id.
 * They also cover calendar events read and deleted per course, a limited course-dates query, and
 * offline block progress where a second save replaces the first.
 */
package org.openedx.app

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.test.core.app.ActivityScenario
import app.catalog.PageItem
import app.course.cache.CourseDatabaseRepository
import app.course.cache.CourseQueryFunction
import app.course.cache.LambdaDispatcher
import app.course.cache.LambdaDispatcher2
import app.discovery.repo.DiscoveryRepository
import app.enrollment.Certificate
import app.lambda.CapturedLambda
import app.enrollment.CourseAccess
import app.enrollment.CourseAssignments
import app.enrollment.CourseEnrollment
import app.enrollment.CourseProgress
import app.enrollment.CourseSharingUtmParameters
import app.enrollment.CourseStatus
import app.enrollment.EnrolledCourse
import app.progress.db.BannerImageDb
import app.progress.db.CalendarEvent
import app.progress.db.CourseDateEntity
import app.progress.db.CourseMedia
import app.progress.db.ImageDb
import app.progress.db.OfflineBlockData
import app.progress.db.OfflineBlockProgress
import app.sync.tasks.DbOperationLambda
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import offline.XBlockProgressDaoImpl
import org.koin.java.KoinJavaComponent.get
import org.openedx.app.room.AppDatabase
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomDatabaseTest {
    @After
    fun stop() = stopKoin()

    private lateinit var db: AppDatabase

    @Before
    fun start() {
        // Launching the activity is what starts the app's Koin graph here, before AppDatabase is
        // looked up.
        ActivityScenario.launch(AppActivity::class.java)
        db = get(AppDatabase::class.java)
    }

    /**
     * performSuspending takes the read-only and in-transaction flags in that order: writes run in
     * a transaction on a writable connection.
     */
    private fun <R> write(block: (SQLiteConnection) -> R) = runBlocking { performSuspending(db, false, true, block) }

    /**
     * Reads use a read-only connection without a transaction.
     */
    private fun <R> read(block: (SQLiteConnection) -> R) = runBlocking { performSuspending(db, true, false, block) }

    /**
     * Builds one enrollment for a fixed course id and varies only the course name, so two calls
     * with different names stand for the same course's row.
     */
    private fun enrollment(name: String) = CourseEnrollment(
        "course-v1:Org+Demo", "", "2026-01-05", "audit", true,
        EnrolledCourse(
            "course-v1:Org+Demo", name, "DemoX", "Org", "2026-01-01", "Jan 1", "timestamp", "", "", "",
            CourseAccess(true, "", "", "", "", ""), CourseMedia(BannerImageDb("/banner.png"), null, null, ImageDb("/i.png")),
            "/course.png", "/about", CourseSharingUtmParameters("fb", "tw"), "/updates", "/handouts", "/forum", "/outline", false,
        ),
        Certificate("/certificate"), CourseProgress(2, 5), CourseStatus("m1", listOf("s1", "m1"), "b1", "Unit 1"),
        CourseAssignments(emptyList(), null),
    )

    @Test
    fun enrolledCoursesReadBackWhatWasStoredAndTheSameCourseReplacesItsRow() {
        val dao = get<CourseDatabaseRepository>(CourseDatabaseRepository::class.java)
        // Both writes use the same course id; the read below returns only the second, so the
        // second write replaced the first row instead of adding one.
        write(LambdaDispatcher(0, dao, arrayOf(enrollment("Demo"))))
        write(LambdaDispatcher(0, dao, arrayOf(enrollment("Demo, second run"))))
        assertEquals(listOf(enrollment("Demo, second run")), read(LambdaDispatcher2(0, dao)))
        // clearEnrolledCourses is called on its own in runBlocking, outside the read and write
        // helpers.
        runBlocking { dao.clearEnrolledCourses() }
        assertEquals(emptyList<CourseEnrollment>(), read(LambdaDispatcher2(0, dao)))
    }

    @Test
    fun discoveryCourseIsFoundByItsId() {
        val dao = get<DiscoveryRepository>(DiscoveryRepository::class.java)
        val item = PageItem(
            "c1", "/blocks", "c1", "2h", "", "", false, true, CourseMedia(null, null, null, ImageDb("/i.png")), true,
            "Intro", "101", "Org", "self", "Short", "2026-01-01", "", "Jan 1", "timestamp", "<p>o</p>", false,
        )
        // The item is inserted through the DAO's mapper on the write connection.
        write { dao.mapper.insert(it, item) }
        assertEquals(item, read(LambdaDispatcher(23, "c1", dao)))
        // An id with no stored row reads back as null, not as an error.
        assertNull(read(LambdaDispatcher(23, "c2", dao)))
    }

    @Test
    fun calendarEventsAreReadAndDeletedPerCourse() {
        // Rows go in by raw SQL: events 1 and 2 for course "a", and event 3 for course "b".
        write { conn ->
            for ((event, course) in listOf(1L to "a", 2L to "a", 3L to "b")) {
                // use closes each prepared statement after its single step.
                conn.prepare("INSERT INTO course_calendar_event_table (event_id, course_id) VALUES (?, ?)").use {
                    it.bindLong(1, event)
                    it.bindText(2, course)
                    it.step()
                }
            }
        }
        assertEquals(listOf(CalendarEvent(1, "a"), CalendarEvent(2, "a")), read(DbOperationLambda("a", 22)))
        // Deleting for course "a" must leave course "b"'s event in place, as the last assert
        // checks.
        write(DbOperationLambda("a", 25))
        assertEquals(emptyList<CalendarEvent>(), read(DbOperationLambda("a", 22)))
        assertEquals(listOf(CalendarEvent(3, "b")), read(DbOperationLambda("b", 22)))
    }

    @Test
    fun courseDatesLimitedQueryReturnsTwentyRows() {
        // Stores 25 rows for one course, which is five more than the limited query returns.
        write { conn ->
            for (id in 1..25) {
                conn.prepare("INSERT INTO course_dates_table (id, course_id, relative) VALUES (?, ?, ?)").use {
                    it.bindLong(1, id.toLong())
                    it.bindText(2, "c1")
                    // relative is bound as 1 and reads back as true in the entity; the columns
                    // never set read back as null.
                    it.bindLong(3, 1)
                    it.step()
                }
            }
        }
        assertEquals(25, (read(CourseQueryFunction(18)) as List<*>).size)
        val limited = read(CourseQueryFunction(19)) as List<*>
        assertEquals(20, limited.size)
        // The first row of the limited read is the one with id 1.
        assertEquals(CourseDateEntity(1, null, "c1", null, null, null, true, null), limited[0])
        // After this write, the full read finds no rows left.
        write(CourseQueryFunction(20))
        assertEquals(0, (read(CourseQueryFunction(18)) as List<*>).size)
    }

    @Test
    fun offlineProgressSavedTwiceKeepsTheLastOne() {
        val dao = get<XBlockProgressDaoImpl>(XBlockProgressDaoImpl::class.java)
        // The two saves for block b1 differ only in the data, a=1 and then a=2; the read returns
        // a=2, so the later save replaced the earlier one.
        write(CapturedLambda(17, dao, OfflineBlockProgress("b1", "c1", OfflineBlockData("/xblock", "problem", "a=1"))))
        write(CapturedLambda(17, dao, OfflineBlockProgress("b1", "c1", OfflineBlockData("/xblock", "problem", "a=2"))))
        assertEquals(OfflineBlockProgress("b1", "c1", OfflineBlockData("/xblock", "problem", "a=2")), read(DbOperationLambda("b1", 27)))
        // A block that was never saved reads back as null.
        assertNull(read(DbOperationLambda("b2", 27)))
    }
}
