package pd

import com.google.gson.annotations.SerializedName

/** One of the learner's enrolments in the enrolments-status answer: the course, and whether it is still active. */
data class RemoteItem(
    @SerializedName("course_id") val id: String,
    @SerializedName("course_name") val name: String,
    @SerializedName("recently_active") val isActive: Boolean,
) {
    /** The enrolment as the screens take it: the call's own item (RemoteRepository.fetchUserItems). */
    fun mapToDomain() = this
}
