package app.course.api

import pd.CourseBlocks
import pd.EnrollmentDetails
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseApi {

    @GET("/api/mobile/v1/course_info/{course_id}/enrollment_details")
    suspend fun getEnrollmentDetails(
        @Path("course_id") courseId: String
    ): EnrollmentDetails

    /**
     * The path carries a fixed query string, so each call adds only username and course_id.
     * api_version fills the path segment, and cacheControl is sent as a header on this request.
     */
    @GET("/api/mobile/{api_version}/course_info/blocks/?depth=all&requested_fields=contains_gated_content,show_gated_sections,special_exam_info,graded,format,student_view_multi_device,due,completion&student_view_data=video,discussion&block_counts=video&nav_depth=3")
    suspend fun getCourseBlocks(
        @Header("Cache-Control") cacheControl: String,
        @Path("api_version") apiVersion: String,
        @Query("username") username: String,
        @Query("course_id") courseId: String
    ): CourseBlocks

}
