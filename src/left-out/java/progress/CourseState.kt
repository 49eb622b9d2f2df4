package progress

import model.CourseProgress
import model.CourseRef

data class CourseState(
    val progress: CourseProgress,
    val courseStructure: CourseRef?
) :
    UiState() {

    /**
     * Prints the name "Data" rather than CourseState, so logs show Data(...).
     */
    override fun toString(): String =
        "Data(progress=$progress, courseStructure=$courseStructure)"
}
