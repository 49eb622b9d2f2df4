package pd

import com.google.gson.annotations.SerializedName

/** The completion batch call's body: the user's completion of blocks of a course, by block id (0.0 to 1.0). */
data class CompletionBatch(
    @SerializedName("username") val username: String,
    @SerializedName("course_key") val courseKey: String,
    @SerializedName("blocks") val blocks: Map<String, Double>,
)
