package repository

import app.course.api.CourseApi
import coursedata.CourseProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import user.repository.ContentRepository
import user.repository.User
import java.util.concurrent.ConcurrentHashMap

/** The course's progress and its structure, as the progress and grades pages load them. */
class CourseRepo(private val api: CourseApi, private val content: ContentRepository) {
    private val progress = ConcurrentHashMap<String, CourseProgress>()

    /** The progress last loaded first (unless [forceRefresh]), then the network's. */
    fun courseProgressFlow(courseId: String, forceRefresh: Boolean, @Suppress("UNUSED_PARAMETER") unused: Boolean): Flow<CourseProgress> = flow {
        if (!forceRefresh) progress[courseId]?.let { emit(it) }
        emit(api.getCourseProgress(courseId).also { progress[courseId] = it })
    }

    /** The course's structure with its blocks' completion (the cache's when the network fails). */
    fun sectionsFlow(courseId: String): Flow<User?> = flow { emit(content.fetchUserOrCache(courseId)) }
}
