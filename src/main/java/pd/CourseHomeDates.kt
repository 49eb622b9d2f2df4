package pd

import com.google.gson.annotations.SerializedName

/** The answer of the course home's dates call: the course's dated items, by date. */
data class CourseHomeDates(
    @SerializedName("course_date_blocks") val courseDateBlocks: List<CourseDateBlock>?,
    @SerializedName("has_ended") val hasEnded: Boolean,
)

/** One dated item of the course: its title, its date and the block that it opens. */
data class CourseDateBlock(
    @SerializedName("title") val title: String,
    @SerializedName("date") val date: String,
    @SerializedName("first_component_block_id") val firstComponentBlockId: String?,
    @SerializedName("learner_has_access") val learnerHasAccess: Boolean,
)

/** The answer of the reset of a course's deadlines: how many past-due dates moved. */
data class ResetDeadlinesResult(@SerializedName("shifted") val shifted: Int)
