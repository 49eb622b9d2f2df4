package user.repository

import app.course.api.CourseApi
import exceptions.NoCachedDataException
import org.openedx.app.room.AppDatabase as DownloadDatabase
import session.SessionStore
import storage.UserDao

class ContentRepository(
    internal val api: CourseApi,
    internal val database: DownloadDatabase,
    internal val dao: UserDao,
    internal val session: SessionStore,
) {
    // ── Local ────────────────────────────────────────────────────────────────

    suspend fun getLocalUser(key: String): User =
        dao.getUser(key)?.mapToDomain() ?: throw NoCachedDataException()

    /**
     * Unlike getLocalUser, nothing cached gives an empty list instead of an exception.
     */
    suspend fun getLocalUsers(key: String) =
        database.getEntries(key).map { it.mapToModel() }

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
