package user.repository

import app.course.api.CourseApi
import exceptions.NoCachedDataException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.openedx.app.room.AppDatabase as DownloadDatabase
import session.SessionStore
import storage.UserDao

class ContentRepository(
    internal val api: CourseApi,
    internal val database: DownloadDatabase,
    internal val dao: UserDao,
    internal val session: SessionStore,
) {
    /** Where the course's details are fetched from. */
    val source: CourseApi get() = api

    // ── Local ────────────────────────────────────────────────────────────────

    suspend fun getLocalUser(key: String): User =
        dao.getUser(key)?.mapToDomain() ?: throw NoCachedDataException()

    /**
     * Unlike getLocalUser, nothing cached gives an empty list instead of an exception.
     */
    suspend fun getLocalUsers(key: String) =
        database.getEntries(key).map { it.mapToModel() }

    /** The stored course, or null where none is stored (the container's CombineFlowsLambda reads it). */
    fun courseFlow(key: String): Flow<User?> = flow { emit(dao.getUser(key)?.mapToDomain()) }

    // ── Remote ───────────────────────────────────────────────────────────────

    suspend fun fetchUserOrCache(key: String): User =
        try {
            // Any failure here, including the cache insert, falls back to the stored user; if none
            // is stored, NoCachedDataException reaches the caller.
            val courseContainer = api.getCourseBlocks(
                "stale-if-error=0",
                "v4",
                session.getAccount()?.username.orEmpty(),
                key,
            )
            // Cache via Transaction
            dao.insertUsers(courseContainer.mapToRoomEntity())
            courseContainer.mapToDomain()
        } catch (e: Exception) {
            // On error, try to get from local cache
            getLocalUser(key)
        }
}
