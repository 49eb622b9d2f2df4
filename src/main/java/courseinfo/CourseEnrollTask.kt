package courseinfo

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The enrolment that an info page's enrol link starts. */
class CourseEnrollTask(
    val viewModel: CourseInfoViewModel,
    val courseId: String,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.enroll(courseId)
}
