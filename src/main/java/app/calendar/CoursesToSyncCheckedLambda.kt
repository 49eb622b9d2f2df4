package app.calendar

import pd.RemoteItem

/**
 * A course's checkbox in `CoursesToSyncContentLambda` kind 0 (the only kind that a file builds): the choice goes to
 * [onCheckedChange] with the course's id.
 */
class CoursesToSyncCheckedLambda(
    val kind: Int,
    val onCheckedChange: Function2<*, *, *>,
    val course: RemoteItem
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(checked: Any?): Any? = (onCheckedChange as (Any?, Any?) -> Any?)(checked, course.id)
}
