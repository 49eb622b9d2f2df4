package pd

import com.google.gson.annotations.SerializedName

/** The answer of the handouts call: the course's handouts as HTML. */
data class CourseHandouts(@SerializedName("handouts_html") val handoutsHtml: String?)

/** One of the course's announcements: its date and its HTML content. */
data class CourseUpdate(
    @SerializedName("id") val id: Int,
    @SerializedName("date") val date: String,
    @SerializedName("content") val content: String,
)
