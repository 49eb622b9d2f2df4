/*
 * Declares a Retrofit interface of suspend calls for a course platform's mobile and course APIs.
 * It covers enrollments, course structure, dates and deadlines, handouts and updates, completion
 * reporting, downloads and progress. Retrofit builds each request from the annotations: path
 * segments are substituted into the URL, query parameters are appended, and bodies and results are
 * converted by whatever converter the Retrofit instance uses.
 */
package app.course.api

import coursedata.CourseProgress
import dates.EventsPage
import org.openedx.core.data.model.CourseEnrollments
import pd.CompletionBatch
import pd.CourseBlocks
import pd.CourseHandouts
import pd.CourseHomeDates
import pd.CourseUpdate
import pd.DownloadCourse
import pd.EnrollmentDetails
import pd.RemoteItem
import pd.ResetDeadlinesResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseApi {

    /**
     * Omitting arguments requests page 1 with 20 items. A null status is left out of the query,
     * and each element of requestedFields becomes its own requested_fields parameter, so an empty
     * list adds none.
     */
    @GET("/api/mobile/v4/users/{username}/course_enrollments/")
    suspend fun getCourseEnrollments(
        @Path("username") username: String,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
        @Query("status") status: String? = null,
        @Query("requested_fields") requestedFields: List<String> = emptyList()
    ): CourseEnrollments

    /**
     * The caller supplies the Cache-Control header value, which lets it choose whether to accept a
     * cached response.
     */
    @GET("/api/mobile/v3/users/{username}/course_enrollments/")
    suspend fun getCourseEnrollmentsV3(
        @Header("Cache-Control") cacheControl: String,
        @Path("username") username: String,
        @Query("org") org: String,
        @Query("page") page: Int
    ): CourseEnrollments
    @GET("/api/mobile/v1/course_info/{course_id}/enrollment_details")
    suspend fun getEnrollmentDetails(
        @Path("course_id") courseId: String
    ): EnrollmentDetails

    /**
     * The fixed query string stays in the URL, and username and course_id are appended after it.
     * api_version fills a path segment, so one method serves several API versions.
     */
    @GET("/api/mobile/{api_version}/course_info/blocks/?depth=all&requested_fields=contains_gated_content,show_gated_sections,special_exam_info,graded,format,student_view_multi_device,due,completion&student_view_data=video,discussion&block_counts=video&nav_depth=3")
    suspend fun getCourseBlocks(
        @Header("Cache-Control") cacheControl: String,
        @Path("api_version") apiVersion: String,
        @Query("username") username: String,
        @Query("course_id") courseId: String
    ): CourseBlocks

    @POST("/api/course_experience/v1/reset_all_relative_course_deadlines/")
    suspend fun resetAllRelativeCourseDeadlines()

    @GET("/api/mobile/v1/course_dates/{username}/")
    suspend fun getCourseDates(
        @Path("username") username: String,
        @Query("page") page: Int
    ): EventsPage

    @GET("/api/mobile/v1/course_info/{course_id}/handouts")
    suspend fun getCourseHandouts(
        @Path("course_id") courseId: String
    ): CourseHandouts

    @GET("/api/mobile/v1/course_info/{course_id}/updates")
    suspend fun getCourseUpdates(
        @Path("course_id") courseId: String
    ): List<CourseUpdate>
    /**
     * The completion batch is converted into the request body, and no result is returned.
     */
    @POST("/api/completion/v1/completion-batch")
    suspend fun postCompletionBatch(
        @Body completionBatch: CompletionBatch
    )
    @GET("/api/mobile/v1/download_courses/{username}")
    suspend fun getDownloadCourses(
        @Path("username") username: String
    ): List<DownloadCourse>

    @GET("/api/course_home/v1/dates/{course_id}")
    suspend fun getCourseHomeDates(
        @Path("course_id") courseId: String,
        @Query("allow_not_started_courses") allowNotStartedCourses: Boolean,
        @Query("mobile") mobile: Boolean
    ): CourseHomeDates

    /**
     * The map is converted into the request body, and the call returns the reset outcome as
     * ResetDeadlinesResult.
     */
    @POST("/api/course_experience/v1/reset_course_deadlines")
    suspend fun resetCourseDeadlines(
        @Body courses: Map<String, String>
    ): ResetDeadlinesResult

    @GET("/api/mobile/v1/users/{username}/enrollments_status/")
    suspend fun getEnrollmentsStatus(
        @Path("username") username: String
    ): List<RemoteItem>

    /**
     * Returns the progress for one course, with the course id placed in the path.
     */
    @GET("/api/course_home/progress/{course_id}")
    suspend fun getCourseProgress(
        @Path("course_id") courseId: String
    ): CourseProgress
}
