package app.catalog

import org.openedx.app.R

/** What the Learn tab lists: the learner's courses or programs. */
enum class CatalogType(private val label: Int) {
    COURSES(R.string.learn_my_courses),
    PROGRAMS(R.string.learn_my_programs);

    /** The switch's label. */
    fun label() = label
}

/** The Learn tab's state: the list it shows. */
data class TabsState(val selectedType: CatalogType)
