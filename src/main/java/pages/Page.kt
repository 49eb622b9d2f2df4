package pages

import org.openedx.app.R

/** A page that can be empty, with the text that it then shows. */
enum class Page(val emptyText: Int) {
    COURSE_DATES(R.string.course_dates_empty),
}
