package app.paging.model

import app.catalog.PageItem
import app.catalog.Pagination

/** A page of courses with where it stands among the pages. */
data class PageResult(
    val pagination: Pagination,
    val results: List<PageItem>,
)
