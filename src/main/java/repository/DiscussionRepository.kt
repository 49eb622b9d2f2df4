package repository

/** The discussions of the courses, through [api]. */
class DiscussionRepository(val api: DiscussionApi) {
    val remote get() = api
    val service get() = api

    suspend fun markAsRead(courseId: String, threadIds: List<String>) {
        api.markAsRead(courseId, threadIds)
    }
}
