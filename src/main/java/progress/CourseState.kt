package progress

import app.course.model.Block
import coursedata.CourseProgress
import coursedata.ProgressSummary
import user.repository.User

data class CourseState(
    val progress: CourseProgress,
    val courseStructure: User?
) :
    UiState() {
    val courseId: String get() = courseStructure?.id.orEmpty()

    /** The course's units complete of all, for the page's header. */
    val section: ProgressSummary? get() = progress.completion

    /** The course's blocks, whose graded subsections each assignment type's row counts. */
    val fileStorageState: List<Block> get() = courseStructure?.blocks.orEmpty()

    /**
     * Prints the name "Data" rather than CourseState, so logs show Data(...).
     */
    override fun toString(): String =
        "Data(progress=$progress, courseStructure=$courseStructure)"
}
