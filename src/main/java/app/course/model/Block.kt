package app.course.model

/** One block of a course's structure: a section (chapter), a subsection (sequential), a unit (vertical)... */
data class Block(
    val id: String,
    val blockId: String,
    val type: String,
    val displayName: String,
    val descendants: List<String>,
    val completion: Double = 0.0,
    val studentViewUrl: String = "",
    val graded: Boolean = false,
    /** A graded subsection's assignment type, such as "Tarefa". */
    val format: String? = null,
    /** A video block's encodings (`student_view_data`). */
    val data: pd.StudentViewData? = null,
) {
    fun isCompleted() = completion >= 1.0
}
