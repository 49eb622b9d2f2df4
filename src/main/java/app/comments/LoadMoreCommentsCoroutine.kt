/*
 * Loads the next reply page for the main comment, appends it to comments and publishes a
 * CommentsLoaded copy; the finally block clears both loading flags even on error.
 */
package app.comments

suspend fun SyncRepository.loadMoreComments() {
    val currentList = comments
    val liveMutex = hasMorePages
    val liveDebounce = isLoadingMore
    try {
        isLoading = true
        // Fetch the next page of replies
        val paginationDTO = discussionRepository.remote.fetchPage(mainComment.id, nextPage)
        val serverPage = paginationDTO.comments
        val metadata = paginationDTO.pagination

        // An empty next link marks the last page: nextPage becomes -1, the value fetchComments
        // checks before appending a posted comment.
        if (metadata.next.isNotEmpty()) {
            liveMutex.setValue(true)
            nextPage++
        } else {
            liveMutex.setValue(false)
            nextPage = -1
        }

        currentList.addAll(serverPage)
        // Publish the updated list
        uiState.setValue(CommentsLoaded(mainComment, currentList.toList()))

    } catch (ce: Exception) {
        handleError(ce)
    } finally {
        isLoading = false
        liveDebounce.setValue(false)
    }
}
