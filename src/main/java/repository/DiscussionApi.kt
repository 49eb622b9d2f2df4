package repository

import app.discussion.model.CommentsPage
import app.discussion.model.ItemEntry
import app.discussion.model.ThreadState
import app.discussion.model.ThreadsPage
import model.Comment
import model.CommentPage
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The discussion calls of a course: threads, their responses, votes and follows. */
interface DiscussionApi {
    @GET("/api/discussion/v1/threads/")
    suspend fun fetchPosts(
        @Query("course_id") courseId: String,
        @Query("following") following: Boolean?,
        @Query("topic_id") topicId: String?,
        @Query("order_by") orderBy: String,
        @Query("cursor") cursor: String?,
        @Query("page") page: Int,
    ): ThreadsPage

    @GET("/api/discussion/v1/threads/{thread_id}/")
    suspend fun fetchState(@Path("thread_id") threadId: String): ThreadState

    /** The responses of a discussion thread. */
    @GET("/api/discussion/v1/comments/")
    suspend fun fetchDiscussionPage(@Query("thread_id") threadId: String, @Query("page") page: Int): CommentsPage

    /** The responses of a question, the endorsed ones or the others. */
    @GET("/api/discussion/v1/comments/")
    suspend fun fetchPage(
        @Query("thread_id") threadId: String,
        @Query("endorsed") endorsed: Boolean,
        @Query("page") page: Int,
    ): CommentsPage

    /** A new response to a thread, or a reply to the response [parentId]. */
    @FormUrlEncoded
    @POST("/api/discussion/v1/comments/")
    suspend fun submit(
        @Field("thread_id") threadId: String,
        @Field("raw_body") body: String,
        @Field("parent_id") parentId: String?,
    ): ItemEntry

    /** The user's vote on a response. */
    @FormUrlEncoded
    @POST("/api/discussion/v1/comments/{comment_id}/")
    suspend fun updateItemStatus(@Path("comment_id") commentId: String, @Field("voted") voted: Boolean): ItemEntry

    /** Follows a thread or stops following it. */
    @FormUrlEncoded
    @POST("/api/discussion/v1/threads/{thread_id}/")
    suspend fun updateStateFlag(@Path("thread_id") threadId: String, @Field("following") following: Boolean): ThreadState

    /** The user's vote on a thread. */
    @FormUrlEncoded
    @POST("/api/discussion/v1/threads/{thread_id}/")
    suspend fun updateStateVote(@Path("thread_id") threadId: String, @Field("voted") voted: Boolean): ThreadState

    /** Reports a thread, or takes the report back. */
    @FormUrlEncoded
    @POST("/api/discussion/v1/threads/{thread_id}/")
    suspend fun updateStateHidden(@Path("thread_id") threadId: String, @Field("abuse_flagged") reported: Boolean): ThreadState

    /** Reports a response, or takes the report back. */
    @FormUrlEncoded
    @POST("/api/discussion/v1/comments/{comment_id}/")
    suspend fun updateItemText(@Path("comment_id") commentId: String, @Field("abuse_flagged") reported: Boolean): ItemEntry

    @FormUrlEncoded
    @POST("/api/discussion/v1/threads/read/")
    suspend fun markAsRead(@Field("course_id") courseId: String, @Field("thread_id") threadIds: List<String>): Any

    /** The replies to the response [commentId]. */
    @GET("/api/discussion/v1/comments/{comment_id}/")
    suspend fun fetchPage(@Path("comment_id") commentId: String, @Query("page") page: Int): CommentPage

    /** A reply to the response [parentId] of the thread [threadId]. */
    @FormUrlEncoded
    @POST("/api/discussion/v1/comments/")
    suspend fun postComment(
        @Field("thread_id") threadId: String,
        @Field("raw_body") body: String,
        @Field("parent_id") parentId: String,
    ): Comment

    /** A new thread of the course: a discussion or a question. */
    @FormUrlEncoded
    @POST("/api/discussion/v1/threads/")
    suspend fun createThread(
        @Field("course_id") courseId: String,
        @Field("topic_id") topicId: String,
        @Field("type") type: String,
        @Field("title") title: String,
        @Field("raw_body") body: String,
        @Field("following") following: Boolean,
    ): ThreadState

    /** The threads of the course whose title or body holds [text]. */
    @GET("/api/discussion/v1/threads/")
    suspend fun search(
        @Query("course_id") courseId: String,
        @Query("text_search") text: String,
        @Query("page") page: Int,
    ): app.model.PaginatedList<app.search.DiscussionListItem>

    /** The course's discussion topics. */
    @GET("/api/discussion/v1/course_topics/{course_id}")
    suspend fun getCourseTopics(@Path("course_id") courseId: String): List<app.discussion.model.Topic>
}
