package program

import kotlinx.coroutines.CoroutineScope

/** The enrol link's coroutine: enrols the user in [courseId]. [continuation] is the lowered coroutine's slot; unused. */
class ProgramEnrollment(
    private val viewModel: ProgramViewModel,
    private val courseId: String,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.enroll(courseId)
}

/** The find-a-course link's coroutine: asks the screen to open the catalog. [continuation] is unused. */
class CourseOpening(private val viewModel: ProgramViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.openCatalog.emit(Unit)
}
