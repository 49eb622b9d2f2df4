package pd

import com.google.gson.annotations.SerializedName

/** The user's access to one course: the course's start, whether access is granted, when audit access ends. */
data class EnrollmentDetails(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("course_image") val courseImage: String?,
    @SerializedName("start") val start: String?,
    @SerializedName("has_access") val hasAccess: Boolean?,
    @SerializedName("audit_access_expires") val auditAccessExpires: String?,
    @SerializedName("course_header") val header: CourseHeader?,
)

data class CourseHeader(@SerializedName("subtitle") val subtitle: String?)
