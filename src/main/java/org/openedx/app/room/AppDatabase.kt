/*
 * Supplies a hand-written Room database: eight entities at version 1, DAOs handed out from lazily
 * cached fields, and an open delegate that builds nine tables from SQL strings, drops them by name
 * and starts invalidation tracking when the file opens. TABLES names every table for dropping,
 * clearing and tracking, and CREATE_TABLES holds their definitions, so a table added to one must
 * be added to the other. getEntries runs a download query through Room's suspending helper and
 * casts the rows to DownloadModel.
 */
package org.openedx.app.room

import androidx.room.Database
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.catalog.PageItem
import app.course.cache.CourseDatabaseRepository
import app.discovery.repo.DiscoveryRepository
import app.download.db.DownloadModel
import app.enrollment.CourseEnrollment
import app.progress.db.CalendarEvent
import app.progress.db.CalendarState
import app.progress.db.CourseDateEntity
import app.progress.db.OfflineBlockProgress
import app.progress.db.VideoProgress
import app.sync.tasks.DbOperationLambda
import offline.XBlockProgressDaoImpl
import kotlin.reflect.KClass

/**
 * The app's Room database. The DAO code is the generated code of the first commit, so this class
 * does what Room's generated implementation would: creates the tables the DAOs' SQL uses and
 * hands out the DAOs.
 */
@Database(
    entities = [
        CourseEnrollment::class, PageItem::class, CourseDateEntity::class, VideoProgress::class,
        CalendarEvent::class, CalendarState::class, DownloadModel::class, OfflineBlockProgress::class,
    ],
    version = 1,
)
class AppDatabase : RoomDatabase() {
    /**
     * Created on first request and kept for the life of this database object; the course and
     * discovery DAOs receive this database to run their queries.
     */
    private val courseDao = lazy { CourseDatabaseRepository(this) }
    private val discoveryDao = lazy { DiscoveryRepository(this) }
    /**
     * Built without the database as an argument.
     */
    private val xBlockProgressDao = lazy { XBlockProgressDaoImpl() }

    /**
     * Repeated calls return the same instance, which is why AppModule's direct courseDao() call
     * and its DAO singleton agree.
     */
    fun courseDao(): CourseDatabaseRepository = courseDao.value

    fun discoveryDao(): DiscoveryRepository = discoveryDao.value

    fun xBlockProgressDao(): XBlockProgressDaoImpl = xBlockProgressDao.value

    /** A course's downloads, as the downloads DAO's query by course gives them (`DbOperationLambda` 26). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getEntries(courseId: String): List<DownloadModel> =
        performSuspending(this, true, false, DbOperationLambda(courseId, 26)) as List<DownloadModel>

    /**
     * VERSION and IDENTITY_HASH are recorded in the database file and compared by Room on later
     * opens, and the same string serves as both the identity hash and the legacy hash.
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // Each statement is CREATE TABLE IF NOT EXISTS, so running it over existing tables
                // leaves them and their rows alone; no statement declares foreign keys, so their
                // order does not matter.
                CREATE_TABLES.forEach { connection.execSQL(it) }
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // IF EXISTS lets a drop succeed on a file where some table was never created.
                TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            // No seed rows are inserted after creation.
            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                // Sets up the tracker from createInvalidationTracker on this connection, and
                // observed queries over TABLES are notified of writes only after this runs.
                internalInitInvalidationTracker(connection)
            }

            // With one version and no migrations, nothing runs before or after a migration.
            override fun onPreMigrate(connection: SQLiteConnection) {}

            override fun onPostMigrate(connection: SQLiteConnection) {}

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                ValidationResult(true, null)
        }

    /**
     * Both maps are empty, meaning no shadow tables and no views, and all nine names in TABLES are
     * tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *TABLES)

    /**
     * false says there are no foreign keys to defer; every row in the nine tables is deleted,
     * while the tables themselves remain.
     */
    override fun clearAllTables() = performClear(false, *TABLES)

    /**
     * Only CourseDatabaseRepository is listed, together with the converter classes it reports.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(CourseDatabaseRepository::class to CourseDatabaseRepository.getRequiredConverters())

    companion object {
        // The file name passed to Room.databaseBuilder in AppModule.
        const val NAME = "app.db"
        private const val VERSION = 1
        // CREATE TABLE IF NOT EXISTS leaves existing tables as they are, so a changed column list
        // reaches an existing file only through a version change and a migration.
        private const val IDENTITY_HASH = "app-database-v1"

        // Nine names: the eight entity tables plus course_structure_table, which has no entity
        // class but is created, dropped, cleared and tracked like the rest. The names are kept in
        // the same order as CREATE_TABLES.
        private val TABLES = arrayOf(
            "course_enrolled_table", "course_discovery_table", "course_dates_table", "video_progress_table",
            "course_calendar_event_table", "course_calendar_state_table", "download_model",
            "offline_x_block_progress_table",
            "course_structure_table",
        )

        /** The tables with the columns that the DAOs' queries read and write. */
        private val CREATE_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `course_enrolled_table` (`courseId` TEXT NOT NULL, " +
                "`auditAccessExpires` TEXT NOT NULL, `created` TEXT NOT NULL, `mode` TEXT NOT NULL, " +
                "`isActive` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, " +
                "`org` TEXT NOT NULL, `start` TEXT NOT NULL, `startDisplay` TEXT NOT NULL, " +
                "`startType` TEXT NOT NULL, `end` TEXT NOT NULL, `dynamicUpgradeDeadline` TEXT NOT NULL, " +
                "`subscriptionId` TEXT NOT NULL, `course_image_link` TEXT NOT NULL, `courseAbout` TEXT NOT NULL, " +
                "`courseUpdates` TEXT NOT NULL, `courseHandouts` TEXT NOT NULL, `discussionUrl` TEXT NOT NULL, " +
                "`videoOutline` TEXT NOT NULL, `isSelfPaced` INTEGER NOT NULL, `hasAccess` INTEGER, " +
                "`errorCode` TEXT, `developerMessage` TEXT, `userMessage` TEXT, " +
                "`additionalContextUserMessage` TEXT, `userFragment` TEXT, `bannerImage` TEXT, " +
                "`courseImage` TEXT, `courseVideo` TEXT, `image` TEXT, `facebook` TEXT NOT NULL, " +
                "`twitter` TEXT NOT NULL, `certificateURL` TEXT, `assignments_completed` INTEGER NOT NULL, " +
                "`total_assignments_count` INTEGER NOT NULL, `lastVisitedModuleId` TEXT, " +
                "`lastVisitedModulePath` TEXT, `lastVisitedBlockId` TEXT, `lastVisitedUnitDisplayName` TEXT, " +
                "`futureAssignments` TEXT, `pastAssignments` TEXT, PRIMARY KEY(`courseId`))",
            "CREATE TABLE IF NOT EXISTS `course_discovery_table` (`id` TEXT NOT NULL, `blocksUrl` TEXT NOT NULL, " +
                "`courseId` TEXT NOT NULL, `effort` TEXT NOT NULL, `enrollmentStart` TEXT NOT NULL, " +
                "`enrollmentEnd` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `invitationOnly` INTEGER NOT NULL, " +
                "`mobileAvailable` INTEGER NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, " +
                "`org` TEXT NOT NULL, `pacing` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, " +
                "`start` TEXT NOT NULL, `end` TEXT NOT NULL, `startDisplay` TEXT NOT NULL, " +
                "`startType` TEXT NOT NULL, `overview` TEXT NOT NULL, `isEnrolled` INTEGER NOT NULL, " +
                "`bannerImage` TEXT, `courseImage` TEXT, `courseVideo` TEXT, `image` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `course_dates_table` (`id` INTEGER NOT NULL, " +
                "`first_component_block_id` TEXT, `course_id` TEXT NOT NULL, `due_date` TEXT, " +
                "`assignment_title` TEXT, `learner_has_access` INTEGER, `relative` INTEGER, " +
                "`course_name` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `video_progress_table` (`block_id` TEXT NOT NULL, " +
                "`video_url` TEXT NOT NULL, `video_time` INTEGER, `duration` INTEGER, PRIMARY KEY(`block_id`))",
            "CREATE TABLE IF NOT EXISTS `course_calendar_event_table` (`event_id` INTEGER NOT NULL, " +
                "`course_id` TEXT NOT NULL, PRIMARY KEY(`event_id`))",
            "CREATE TABLE IF NOT EXISTS `course_calendar_state_table` (`course_id` TEXT NOT NULL, " +
                "`checksum` INTEGER NOT NULL, `is_course_sync_enabled` INTEGER NOT NULL, PRIMARY KEY(`course_id`))",
            "CREATE TABLE IF NOT EXISTS `download_model` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                "`courseId` TEXT NOT NULL, `size` INTEGER NOT NULL, `path` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, `downloadedState` TEXT NOT NULL, `lastModified` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `offline_x_block_progress_table` (`id` TEXT NOT NULL, " +
                "`courseId` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `course_structure_table` (`id` TEXT NOT NULL, `json` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))",
        )
    }
}
