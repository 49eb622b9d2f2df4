package app.tasks2

import app.course.content.CourseItem
import app.course5.CourseViewModel

/** A confirmed action, [kind] picking its body: 7 downloads an item of the offline tab. */
class ActionRunner(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        7 -> (first as CourseViewModel).downloadItem(second as CourseItem)
        else -> Unit
    }
}
