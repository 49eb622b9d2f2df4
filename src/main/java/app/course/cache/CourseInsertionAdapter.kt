/*
 * Turns enrolled-course or discovery-course objects into INSERT OR REPLACE statements. With
 * switchId 0 the target is course_enrolled_table, with 43 columns; with any other value it is
 * course_discovery_table, with 24. The column order in createQuery fixes the 1-based index that
 * bind uses for each value, so the two methods must change together. The outer object supplies the
 * converters that turn media and lists into text: it must be a CourseDatabaseRepository for id 0
 * and a DiscoveryRepository otherwise. Nested objects are flattened into columns, and when an
 * optional part is absent every one of its columns is bound to NULL.
 */
package app.course.cache

import app.catalog.PageItem
import androidx.room.EntityInsertAdapter
import app.discovery.repo.DiscoveryRepository
import app.enrollment.Certificate
import app.enrollment.CourseAccess
import app.enrollment.CourseAssignments
import app.enrollment.CourseDateBlock
import app.enrollment.CourseEnrollment
import app.enrollment.CourseProgress
import app.enrollment.CourseSharingUtmParameters
import app.enrollment.CourseStatus
import app.enrollment.EnrolledCourse
import app.progress.db.CourseMedia
import androidx.sqlite.SQLiteStatement

class CourseInsertionAdapter(
    val switchId: Int,
    val outer: Any,
) : EntityInsertAdapter<Any?>() {
    /**
     * The placeholder count must equal the column count: four groups of ten plus three gives 43
     * for id 0, and two groups of ten plus four gives 24 otherwise.
     */
    override fun createQuery(): String {
        when (switchId) {
            // Under INSERT OR REPLACE, a row that clashes with an existing unique key replaces
            // that row instead of raising an error, so inserting the same course again overwrites
            // it.
            0 ->
                return "INSERT OR REPLACE INTO `course_enrolled_table` (" +
                        "`courseId`," +
                        "`auditAccessExpires`," +
                        "`created`," +
                        "`mode`," +
                        "`isActive`," +
                        "`id`," +
                        "`name`," +
                        "`number`," +
                        "`org`," +
                        "`start`," +
                        "`startDisplay`," +
                        "`startType`," +
                        "`end`," +
                        "`dynamicUpgradeDeadline`," +
                        "`subscriptionId`," +
                        "`course_image_link`," +
                        "`courseAbout`," +
                        "`courseUpdates`," +
                        "`courseHandouts`," +
                        "`discussionUrl`," +
                        "`videoOutline`," +
                        "`isSelfPaced`," +
                        "`hasAccess`," +
                        "`errorCode`," +
                        "`developerMessage`," +
                        "`userMessage`," +
                        "`additionalContextUserMessage`," +
                        "`userFragment`," +
                        "`bannerImage`," +
                        "`courseImage`," +
                        "`courseVideo`," +
                        "`image`," +
                        "`facebook`," +
                        "`twitter`," +
                        "`certificateURL`," +
                        "`assignments_completed`," +
                        "`total_assignments_count`," +
                        "`lastVisitedModuleId`," +
                        "`lastVisitedModulePath`," +
                        "`lastVisitedBlockId`," +
                        "`lastVisitedUnitDisplayName`," +
                        "`futureAssignments`," +
                        "`pastAssignments`" +
                        ") VALUES (" +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?" +
                        ")"
            else ->
                return "INSERT OR REPLACE INTO `course_discovery_table` (" +
                        "`id`," +
                        "`blocksUrl`," +
                        "`courseId`," +
                        "`effort`," +
                        "`enrollmentStart`," +
                        "`enrollmentEnd`," +
                        "`hidden`," +
                        "`invitationOnly`," +
                        "`mobileAvailable`," +
                        "`name`," +
                        "`number`," +
                        "`org`," +
                        "`pacing`," +
                        "`shortDescription`," +
                        "`start`," +
                        "`end`," +
                        "`startDisplay`," +
                        "`startType`," +
                        "`overview`," +
                        "`isEnrolled`," +
                        "`bannerImage`," +
                        "`courseImage`," +
                        "`courseVideo`," +
                        "`image`" +
                        ") VALUES (" +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?" +
                        ")"
        }
    }

    /**
     * Runs once per entity on a statement prepared from createQuery, and every path binds each
     * index, either with a value or with an explicit NULL.
     */
    override fun bind(
        statement: SQLiteStatement,
        entity: Any?,
    ) {
        // Parameter positions are 1-based; every bind call takes (index, value).
        when (switchId) {
            0 -> {
                // For id 0 the entity must be a CourseEnrollment and outer the
                // CourseDatabaseRepository, or the casts throw ClassCastException.
                val _tmp: CourseEnrollment = entity as CourseEnrollment
                val _outer: CourseDatabaseRepository = outer as CourseDatabaseRepository
                statement.bindText(1, _tmp.courseId)
                statement.bindText(2, _tmp.auditAccessExpires)
                statement.bindText(3, _tmp.created)
                statement.bindText(4, _tmp.mode)
                // Booleans are stored as the integers 1 and 0; for example isActive true binds 1
                // at index 5.
                val _tmp_1: Int = if (_tmp.isActive) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                // Indices 6 to 34 come from the nested course, in the same order as their columns
                // in the SQL.
                val _tmp_2: EnrolledCourse = _tmp.course
                statement.bindText(6, _tmp_2.id)
                statement.bindText(7, _tmp_2.name)
                statement.bindText(8, _tmp_2.number)
                statement.bindText(9, _tmp_2.org)
                statement.bindText(10, _tmp_2.start)
                statement.bindText(11, _tmp_2.startDisplay)
                statement.bindText(12, _tmp_2.startType)
                statement.bindText(13, _tmp_2.end)
                statement.bindText(14, _tmp_2.dynamicUpgradeDeadline)
                statement.bindText(15, _tmp_2.subscriptionId)
                // The course's own courseImage fills course_image_link at 16, which is a separate
                // column from the media courseImage at 30.
                statement.bindText(16, _tmp_2.courseImage)
                statement.bindText(17, _tmp_2.courseAbout)
                statement.bindText(18, _tmp_2.courseUpdates)
                statement.bindText(19, _tmp_2.courseHandouts)
                statement.bindText(20, _tmp_2.discussionUrl)
                statement.bindText(21, _tmp_2.videoOutline)
                val _tmp_3: Int = if (_tmp_2.isSelfPaced) 1 else 0
                statement.bindLong(22, _tmp_3.toLong())
                // The access group covers indices 23 to 28: when present it binds hasAccess as 1
                // or 0 plus five texts, and when absent all six are NULL.
                val _tmp_4: CourseAccess? = _tmp_2.coursewareAccess
                if (_tmp_4 != null) {
                    val _tmp_5: Int = if (_tmp_4.hasAccess) 1 else 0
                    statement.bindLong(23, _tmp_5.toLong())
                    statement.bindText(24, _tmp_4.errorCode)
                    statement.bindText(25, _tmp_4.developerMessage)
                    statement.bindText(26, _tmp_4.userMessage)
                    statement.bindText(27, _tmp_4.additionalContextUserMessage)
                    statement.bindText(28, _tmp_4.userFragment)
                } else {
                    statement.bindNull(23)
                    statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                    statement.bindNull(27)
                    statement.bindNull(28)
                }
                // The media group covers indices 29 to 32, and each image goes through a
                // discoveryConverter function to text. A null result nulls only that column, while
                // missing media nulls all four.
                val _tmp_5: CourseMedia? = _tmp_2.media
                if (_tmp_5 != null) {
                    val _tmpBannerImage: String? =
                        _outer.discoveryConverter.fromBannerImage(_tmp_5.bannerImage)
                    if (_tmpBannerImage == null) {
                        statement.bindNull(29)
                    } else {
                        statement.bindText(29, _tmpBannerImage)
                    }
                    val _tmpCourseImage: String? =
                        _outer.discoveryConverter.fromCourseImageDb(_tmp_5.courseImage)
                    if (_tmpCourseImage == null) {
                        statement.bindNull(30)
                    } else {
                        statement.bindText(30, _tmpCourseImage)
                    }
                    val _tmpCourseVideo: String? =
                        _outer.discoveryConverter.fromCourseVideoDb(_tmp_5.courseVideo)
                    if (_tmpCourseVideo == null) {
                        statement.bindNull(31)
                    } else {
                        statement.bindText(31, _tmpCourseVideo)
                    }
                    val _tmpImage: String? = _outer.discoveryConverter.fromImageDb(_tmp_5.image)
                    if (_tmpImage == null) {
                        statement.bindNull(32)
                    } else {
                        statement.bindText(32, _tmpImage)
                    }
                } else {
                    statement.bindNull(29)
                    statement.bindNull(30)
                    statement.bindNull(31)
                    statement.bindNull(32)
                }
                // The sharing parameters are not nullable, so indices 33 and 34 are always bound
                // as text.
                val _tmp_6: CourseSharingUtmParameters = _tmp_2.courseSharingUtmParameters
                statement.bindText(33, _tmp_6.facebook)
                statement.bindText(34, _tmp_6.twitter)
                // Index 35 is NULL both when there is no certificate and when its URL is null.
                val _tmp_7: Certificate? = _tmp.certificate
                if (_tmp_7 != null) {
                    val _tmpCertificateURL: String? = _tmp_7.certificateURL
                    if (_tmpCertificateURL == null) {
                        statement.bindNull(35)
                    } else {
                        statement.bindText(35, _tmpCertificateURL)
                    }
                } else {
                    statement.bindNull(35)
                }
                // The two progress counts are Ints widened to Long for indices 36 and 37.
                val _tmp_8: CourseProgress = _tmp.progress
                statement.bindLong(36, _tmp_8.assignmentsCompleted.toLong())
                statement.bindLong(37, _tmp_8.totalAssignmentsCount.toLong())
                // The status group covers indices 38 to 41, and courseConverter turns the module
                // path list into a single text value at 39.
                val _tmp_9: CourseStatus? = _tmp.courseStatus
                if (_tmp_9 != null) {
                    statement.bindText(38, _tmp_9.lastVisitedModuleId)
                    statement.bindText(39, _outer.courseConverter.fromListOfString(_tmp_9.lastVisitedModulePath))
                    statement.bindText(40, _tmp_9.lastVisitedBlockId)
                    statement.bindText(41, _tmp_9.lastVisitedUnitDisplayName)
                } else {
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                    statement.bindNull(41)
                }
                // Each assignment list is converted separately, so index 42 can hold text while 43
                // is NULL; a missing courseAssignments nulls both.
                val _tmp_10: CourseAssignments? = _tmp.courseAssignments
                if (_tmp_10 != null) {
                    val _tmpFutureAssignments: List<CourseDateBlock>? =
                        _tmp_10.futureAssignments
                    val _tmp_11: String? = if (_tmpFutureAssignments == null) {
                        null
                    } else {
                        _outer.courseConverter.fromListOfCourseDateBlockDb(_tmpFutureAssignments)
                    }
                    if (_tmp_11 == null) {
                        statement.bindNull(42)
                    } else {
                        statement.bindText(42, _tmp_11)
                    }
                    val _tmpPastAssignments: List<CourseDateBlock>? = _tmp_10.pastAssignments
                    val _tmp_12: String? = if (_tmpPastAssignments == null) {
                        null
                    } else {
                        _outer.courseConverter.fromListOfCourseDateBlockDb(_tmpPastAssignments)
                    }
                    if (_tmp_12 == null) {
                        statement.bindNull(43)
                    } else {
                        statement.bindText(43, _tmp_12)
                    }
                } else {
                    statement.bindNull(42)
                    statement.bindNull(43)
                }
            }
            else -> {
                // Any non-zero id treats the entity as a PageItem, and outer is cast to
                // DiscoveryRepository only when the media step is reached, after indices 1 to 20
                // are bound.
                val _tmp: PageItem = entity as PageItem
                statement.bindText(1, _tmp.id)
                statement.bindText(2, _tmp.blocksUrl)
                statement.bindText(3, _tmp.courseId)
                statement.bindText(4, _tmp.effort)
                statement.bindText(5, _tmp.enrollmentStart)
                statement.bindText(6, _tmp.enrollmentEnd)
                // The flags hidden, invitationOnly and mobileAvailable become 1 or 0 at indices 7
                // to 9, and isEnrolled does the same at 20.
                val _tmp_1: Int = if (_tmp.hidden) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                val _tmp_2: Int = if (_tmp.invitationOnly) 1 else 0
                statement.bindLong(8, _tmp_2.toLong())
                val _tmp_3: Int = if (_tmp.mobileAvailable) 1 else 0
                statement.bindLong(9, _tmp_3.toLong())
                statement.bindText(10, _tmp.name)
                statement.bindText(11, _tmp.number)
                statement.bindText(12, _tmp.org)
                statement.bindText(13, _tmp.pacing)
                statement.bindText(14, _tmp.shortDescription)
                statement.bindText(15, _tmp.start)
                statement.bindText(16, _tmp.end)
                statement.bindText(17, _tmp.startDisplay)
                statement.bindText(18, _tmp.startType)
                statement.bindText(19, _tmp.overview)
                val _tmp_4: Int = if (_tmp.isEnrolled) 1 else 0
                statement.bindLong(20, _tmp_4.toLong())
                // A PageItem's media is not nullable, so unlike id 0 there is no all-NULL branch,
                // and NULL appears only when a converter returns null.
                val _tmp_5: CourseMedia = _tmp.media
                val _outer: DiscoveryRepository = outer as DiscoveryRepository
                // A null converter result binds NULL at 21 instead of text; the same rule holds
                // for indices 22, 23 and 24.
                val _tmpBannerImage: String? = _outer.converter.fromBannerImage(_tmp_5.bannerImage)
                if (_tmpBannerImage == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpBannerImage)
                }
                val _tmpCourseImage: String? = _outer.converter.fromCourseImageDb(_tmp_5.courseImage)
                if (_tmpCourseImage == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpCourseImage)
                }
                val _tmpCourseVideo: String? = _outer.converter.fromCourseVideoDb(_tmp_5.courseVideo)
                if (_tmpCourseVideo == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmpCourseVideo)
                }
                val _tmpImage: String? = _outer.converter.fromImageDb(_tmp_5.image)
                if (_tmpImage == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindText(24, _tmpImage)
                }
            }
        }
    }

}
