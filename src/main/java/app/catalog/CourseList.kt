package app.catalog

import com.google.gson.annotations.SerializedName

/** A page of the course catalog, as the backend's list call answers it. */
data class CourseList(
    val pagination: Pagination,
    val results: List<PageItem>,
)

/** Where a page stands: the next page's address (null on the last page), the page count and the course count. */
data class Pagination(
    val next: String?,
    @SerializedName("num_pages") val numPages: Int,
    val count: Int,
) {
    /** The page's place as PageResult takes it: the call's own. */
    fun mapToDomain() = this
}
