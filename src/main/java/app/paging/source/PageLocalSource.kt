package app.paging.source

import app.catalog.CourseList
import app.video.ApiService

/**
 * Pages of the course catalog from the backend: the list call's (each course as the signed-in user sees it), or with
 * [specializationId] set only the courses that match that search. It keeps no copy, so [forceRemote] loads and the
 * others alike reach the backend.
 */
class PageLocalSource(private val api: ApiService) {
    suspend fun loadPage(specializationId: String? = null, page: Int, forceRemote: Boolean): CourseList =
        if (specializationId == null) api.getCourseList(page, PAGE_SIZE) else api.searchCourses(specializationId, page, PAGE_SIZE)

    companion object {
        const val PAGE_SIZE = 10
    }
}
