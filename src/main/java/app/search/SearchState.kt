/*
 * Holds a result total and the discussion items to show.
 */
package app.search

class SearchState(
    val total: Int,
    val data: List<DiscussionListItem>): ViewState(0) {

}
