package pd

import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.util.Date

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
) {
    /** The audit side, as the container's CourseStateCollector reads it: the course's id and start. */
    val auditInfo: AuditInfo get() = AuditInfo(id, start?.let { Date.from(Instant.parse(it)) })

    /** The enrolment side: the access, and the date that the audit access ends. */
    val enrollment: Enrollment get() = Enrollment(AppDetails(hasAccess), auditAccessExpires?.let { Date.from(Instant.parse(it)) })
}

data class AuditInfo(val id: String, val startDate: Date?, val sessionSettings: SessionSettings? = null)

data class Enrollment(val appDetails: AppDetails?, val date: Date?)

data class AppDetails(val hasAccess: Boolean?)

/** A course's web settings: [meta] holds its URL (the backend's details and structures carry none). */
data class SessionSettings(val meta: Meta?)

data class Meta(val url: String?)

data class CourseHeader(@SerializedName("subtitle") val subtitle: String?)

/** The user's certificate of the course, where one was awarded. */
data class CourseCertificate(@SerializedName("url") val url: String?)
