package app.remote

// The part of RemoteRepository (src/main/java/app/remote/RemoteRepository.kt) that cannot compile yet: the reads
// of calendarStateDao and feedEntryDao, which no file declares; nothing calls them.

import app.course.api.CourseApi
import app.local.ClientHolder
import app.session.SessionStore
import com.google.android.gms.internal.cast.Q5_2
import javax.inject.Inject

class RemoteRepository @Inject constructor(
    private val api: CourseApi,
    private val session: SessionStore,
    private val client : ClientHolder
) {
    /**
     * Each read here passes the same true, false flags to Q5_2.I, and every row is mapped to its
     * domain form.
     */
    suspend fun fetchItems(): List<Any> = Q5_2.I(client.source, { calendarStateDao.getAll() }, true, false).map { it.mapToDomain() }
    suspend fun fetchEntries(): List<Any> = Q5_2.I(client.source, { feedEntryDao.getAll() }, true, false).map { it.mapToDomain() }
    suspend fun fetchByName(name: String): List<Any> = Q5_2.I(client.source, { calendarStateDao.getByName(name) }, true, false).map { it.mapToDomain() }
    /**
     * A missing entry returns null without mapping.
     */
    suspend fun fetchFirstByName(name: String): Any? = Q5_2.I(client.source, { feedEntryDao.getFirst(name) }, true, false)?.mapToDomain()
}
