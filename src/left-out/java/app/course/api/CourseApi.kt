/*
 * Declares two suspend endpoint calls for the course API. One reads a user's status info for a
 * course, with the username and course id placed in the path. The other posts problem answers to a
 * block's problem_check handler as a multipart request.
 */
package app.course.api

// The part of CourseApi (src/main/java/app/course/api/CourseApi.kt) that cannot compile yet: calls whose types
// (pd.CourseStatusInfo, Mb.ProblemInput) no file declares.

import Mb.ProblemInput
import app.util.annotation.Body
import app.util.annotation.GET
import app.util.annotation.Header
import app.util.annotation.Multipart
import app.util.annotation.POST
import app.util.annotation.Part
import app.util.annotation.Path
import app.util.annotation.Query
import org.openedx.core.data.model.CourseEnrollments
import pd.CourseBlocks
import pd.CourseDates
import pd.CourseStatusInfo
import pd.EnrollmentDetails
import pd.RemoteItem

interface CourseApi {

    /**
     * Both path values are substituted into the URL template, so the caller supplies the username
     * and course id for each request.
     */
    @GET("/api/mobile/v1/users/{username}/course_status_info/{course_id}")
    suspend fun getCourseStatusInfo(
        @Path("username") username: String,
        @Path("course_id") courseId: String
    ): CourseStatusInfo

    /**
     * Each ProblemInput in the list is sent as one part of the multipart body, and the call
     * returns nothing.
     */
    @Multipart
    @POST("/courses/{course_id}/xblock/{block_id}/handler/xmodule_handler/problem_check")
    suspend fun submitProblemCheck(
        @Path("course_id") courseId: String,
        @Path("block_id") blockId: String,
        @Part problems: List<ProblemInput>
    )


}
