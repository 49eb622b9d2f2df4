package coursedata

import com.google.gson.annotations.SerializedName

/**
 * A learner's progress in a course (`CourseApi.getCourseProgress`; `model.CourseProgress` and `pd.CourseProgress` of
 * other files): how many of the course's units are complete, and the course's assignment types ([modules]) with
 * their weights, in the course's order. The progress page and the grades page share it.
 */
class CourseProgress(
    @SerializedName("completion") val completion: ProgressSummary?,
    @SerializedName("assignment_types") private val types: List<ModuleEntry>?,
) {
    val modules: ModuleList? get() = ModuleList(types)

    /** The progress page's rows: one per assignment type. */
    fun items(): List<ModuleEntry>? = types
}

class ModuleList(@JvmField val entries: List<ModuleEntry>?)

/** An assignment type ([key], such as "Tarefa") and its share of the grade. */
class ModuleEntry(
    @JvmField @SerializedName("type") val key: String,
    @SerializedName("weight") val weight: Double,
)

/** [completed] of [total]. */
data class ProgressSummary(
    @SerializedName("complete") val completed: Int,
    @SerializedName("total") val total: Int,
)
