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
    @SerializedName("certificate") val certificate: CourseCertificate? = null,
)

data class CourseHeader(@SerializedName("subtitle") val subtitle: String?)

/** The user's certificate of the course, where one was awarded. */
data class CourseCertificate(@SerializedName("url") val url: String?)
