package app.video

import app.catalog.CourseList
import app.course.ui2.Course
import auth.api.AuthResponse
import auth.api.RegistrationFormResponse
import auth.api.ValidationResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import session.User

/** The backend's REST calls that the app makes, on API_HOST_URL. */
interface ApiService {
    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun requestToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("token_type") tokenType: String,
        @Field("scope") scope: Boolean
    ): AuthResponse

    @FormUrlEncoded
    @POST("/oauth2/exchange/{provider}")
    suspend fun exchangeToken(
        @Field("access_token") token: String,
        @Field("client_id") clientId: String,
        @Field("token_type") tokenType: String,
        @Field("scope") scope: Boolean,
        @Path("provider") identityProvider: String
    ): AuthResponse

    @FormUrlEncoded
    @POST("/oauth2/validate")
    suspend fun validate(@Field("token") token: String): ValidationResponse

    @GET("/api/user/me")
    suspend fun fetchSession(): User

    @FormUrlEncoded
    @POST("/api/email_link")
    suspend fun sendSignInLink(@Field("email") email: String)
    @GET("/api/registration/form")
    suspend fun fetchFields(): RegistrationFormResponse

    @FormUrlEncoded
    @POST("/api/registration")
    suspend fun register(@FieldMap fields: Map<String, String>)

    /** Asks the backend to mail a password-reset link to [email]; true when the address is a user's. */
    @FormUrlEncoded
    @POST("/api/password_reset")
    suspend fun sendPasswordReset(@Field("email") email: String): Boolean

    /** A page of the course catalog: [page] counts from 1, [pageSize] courses a page. */
    @GET("/api/courses")
    suspend fun getCourseList(@Query("page") page: Int, @Query("page_size") pageSize: Int): CourseList

    /** A page of the catalog's courses whose name holds [query] (all of them when it is null). */
    @GET("/api/courses/search")
    suspend fun searchCourses(
        @Query("search_term") query: String?, @Query("page") page: Int, @Query("page_size") pageSize: Int
    ): CourseList

    /** The account of the user [username]: name, bio and profile image. */
    @GET("/api/user/v1/accounts/{username}")
    suspend fun fetchAccount(@Path("username") username: String): app.profile.Account
    /** One course's details, with the caller's enrolment and access. */
    @GET("/api/courses/{course_id}")
    suspend fun getCourseDetail(@Path("course_id") courseId: String): Course

    /** Enrols the signed-in user in [courseId]. */
    @FormUrlEncoded
    @POST("/api/enrollment")
    suspend fun enrollInACourse(@Field("course_id") courseId: String)
    /** The signed-in user's programs: those with a course that the user is enrolled in. */
    @GET("/api/programs")
    suspend fun getPrograms(): List<programs.Program>

    /** The program [uuid] with its courses, each marked enrolled or not for the signed-in user. */
    @GET("/api/programs/{uuid}")
    suspend fun getProgram(@Path("uuid") uuid: String): programs.Program

    /** Changes the fields of [username]'s account that [fields] names; answers the account. */
    @PATCH("/api/user/v1/accounts/{username}")
    @Headers("Content-Type: application/merge-patch+json")
    suspend fun updateAccount(@Path("username") username: String, @Body fields: Map<String, @JvmSuppressWildcards Any?>): app.profile.Account

    /** Uploads [username]'s profile image (the request body is the image). */
    @POST("/api/user/v1/accounts/{username}/image")
    suspend fun upload(
        @Path("username") username: String,
        @Header("Content-Disposition") contentDisposition: String,
        @Query("avatar_multipart") avatarMultiPart: Boolean,
        @Body requestBody: okhttp3.RequestBody,
    )

    /** Deletes the signed-in user's account once [password] is theirs (no first-commit interface names this call). */
    @FormUrlEncoded
    @POST("/api/user/v1/accounts/deactivate/")
    suspend fun deactivateAccount(@Field("password") password: String): retrofit2.Response<Unit>
}
