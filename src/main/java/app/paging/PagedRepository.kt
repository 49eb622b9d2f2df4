package app.paging

import app.discovery.repo.PageRemoteSource
import app.paging.model.PageResult
import app.paging.source.PageLocalSource
import session.SessionStore
import javax.inject.Inject

class PagedRepository @Inject constructor(
    private val local: PageLocalSource,
    private val remote: PageRemoteSource,
    private val session: SessionStore
) {

    suspend fun fetchPageByQuery(
        specializationId: String,
        page: Int
    ): PageResult {

        // This query always forces a remote load, and unlike fetchPage it stores none of the
        // results.
        val response = local.loadPage(
            specializationId = specializationId,
            page = page,
            forceRemote = true
        )

        return PageResult(
            pagination = response.pagination,
            results = response.results.orEmpty()
        )
    }
}
