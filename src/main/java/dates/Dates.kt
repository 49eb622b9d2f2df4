package dates

import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.util.Date
import org.openedx.app.R

/** A dated item of an enrolled course, as the course-dates call serves it; [blockId] is the block it opens. */
data class DateEvent(
    @SerializedName("course_id") val courseId: String,
    @SerializedName("course_name") val courseName: String,
    @SerializedName("first_component_block_id") val blockId: String,
    @SerializedName("assignment_title") val title: String,
    @SerializedName("due_date") val dueDate: String,
    @SerializedName("learner_has_access") val learnerHasAccess: Boolean,
    @SerializedName("relative") val relative: Boolean,
) {
    val date: Date get() = Date.from(Instant.parse(dueDate))
}

/** A page of the course-dates call; [next] is null on the last page. */
data class EventsPage(
    @SerializedName("next") val next: String?,
    @SerializedName("results") val events: List<DateEvent>,
)

/** When a date falls (or that it is done), with the title of its group. */
enum class DatesSection(val title: Int) {
    PAST_DUE(R.string.dates_past_due),
    TODAY(R.string.dates_today),
    THIS_WEEK(R.string.dates_this_week),
    NEXT_WEEK(R.string.dates_next_week),
    UPCOMING(R.string.dates_upcoming),
    COMPLETED(R.string.dates_completed),
}
