/*
 * Fetches the current user's enrollment statuses from the course API and maps each one to its
 * domain form. Without a session, the username sent is an empty string.
 */
package app.remote

import app.course.api.CourseApi
import app.local.ClientHolder
import session.SessionStore
import javax.inject.Inject

class RemoteRepository @Inject constructor(
    private val api: CourseApi,
    private val session: SessionStore,
    private val client : ClientHolder
) {
    suspend fun fetchUserItems(): List<Any> {
        val username = session.current()?.username.orEmpty()
        val remote = api.getEnrollmentsStatus(username)
        return remote.map { it.mapToDomain() }
    }
}
