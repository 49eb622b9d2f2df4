package container

import org.openedx.app.R

/** The course container's tabs, in the order the tab row shows them. */
enum class CourseContainerTabs(val title: Int) {
    COURSE(R.string.course_tab_course),
    DISCUSSIONS(R.string.course_tab_discussions),
    DATES(R.string.course_tab_dates),
    PROGRESS(R.string.course_tab_progress),
    GRADES(R.string.course_tab_grades),
    OFFLINE(R.string.course_tab_offline);

    companion object {
        /** The course's home and its content, as `app.courseheader`'s tab jobs name them: here both are the one tab, Curso. */
        val HOME = COURSE
        val CONTENT = COURSE

        fun all(): List<CourseContainerTabs> = entries

        /** [all] under the name that `DatesLoadLambda` and `ProgressLoadLambda` use. */
        fun tabs(): List<CourseContainerTabs> = all()
    }
}
