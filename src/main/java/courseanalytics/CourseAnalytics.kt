package courseanalytics

/** The course screens' analytics events. */
enum class CourseAnalyticsEvent(val eventName: String, val biValue: String) {
    UNIT_DETAIL("Course:Unit Detail", "edx.bi.app.course.unit_detail"),
}

/** The keys and values of the course screens' analytics parameters. */
enum class CourseAnalyticsKey(val key: String) {
    NAME("name"), COURSE_ID("course_id"), BLOCK_ID("block_id"), CATEGORY("category"), NAVIGATION("navigation"),
}
