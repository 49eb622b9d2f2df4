package app.courses

/**
 * Course list state holding the loaded courses and their count.
 *
 * @param numCourses The number of courses.
 * @param courses The list of course items to display.
 */

class CoursesState(
    val numCourses: Int,
    val courses: List<Any>,
) : DataStoreHolder() {
    /**
     * Compares both courses and numCourses, so states with equal lists but different counts are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoursesState) return false

        if (courses != other.courses) return false
        if (numCourses != other.numCourses) return false

        return true
    }

    override fun hashCode(): Int {
        var result = courses.hashCode()
        result = 31 * result + numCourses.hashCode()
        return result
    }

    /**
     * The printed label is "Courses", not the class name.
     */
    override fun toString(): String {
        return "Courses(courses=$courses, numCourses=$numCourses)"
    }
}
