/*
 * Loads catalog pages through the local page source and returns them as PageResult values.
 * fetchPage also copies each page into course_discovery_table, clearing the table first when page
 * 1 is requested, so paging upward from 1 rebuilds the cache in order. fetchPageByQuery stores
 * nothing. Both treat null results as an empty list.
 */
package app.paging

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.catalog.PageItem
import app.discovery.repo.DiscoveryRepository as PageRemoteSource
import app.paging.model.PageResult
import app.paging.source.PageLocalSource
import org.openedx.app.room.AppDatabase
import session.SessionStore
import javax.inject.Inject

class PagedRepository @Inject constructor(
    private val local: PageLocalSource,
    private val remote: PageRemoteSource,
    private val session: SessionStore
) {

    suspend fun fetchPage(pageNumber: Int): PageResult {

        val response = local.loadPage(
            page = pageNumber,
            forceRemote = false
        )

        // Page 1 resets the cached items before the new ones are stored
        if (pageNumber == 1) {
            // The delete and the later insert run as two separate write transactions, so an insert
            // failure after this point leaves the table empty.
            transaction(remote.api, { deleteAll() }, false, true)
        }
        // Null results give an empty array, so the insert below still opens a transaction but
        // stores nothing.
        val items = response.results?.map {
            PageItem.createFrom(it)
        }.orEmpty()

        transaction(remote.api, { insertAll(*items.toTypedArray()) }, false, true)

        return PageResult(
            pagination = response.pagination.mapToDomain(),
            results = response.results?.map { it.mapToDomain() }.orEmpty()
        )
    }

    suspend fun fetchPageByQuery(
        specializationId: String,
        page: Int
    ): PageResult {

        // Unlike fetchPage, this asks for forceRemote = true and never writes its results to the
        // table.
        val response = local.loadPage(
            specializationId = specializationId,
            page = page,
            forceRemote = true
        )

        return PageResult(
            pagination = response.pagination.mapToDomain(),
            results = response.results?.map { it.mapToDomain() }.orEmpty()
        )
    }

    /** Room's suspending transaction over the app database (the first commit's `Q5_2.I`). */
    private suspend fun <R> transaction(db: AppDatabase, block: SQLiteConnection.() -> R, isReadOnly: Boolean, inTransaction: Boolean): R =
        performSuspending(db, isReadOnly, inTransaction) { it.block() }

    /** The catalog's stored courses go (course_discovery_table). */
    private fun SQLiteConnection.deleteAll() = prepare("DELETE FROM course_discovery_table").use { it.step() }

    /** Stores [items] through the DAO's insertion adapter. */
    private fun SQLiteConnection.insertAll(vararg items: PageItem) = remote.mapper.insert(this, items)
}
