package app.search

/** A thread that the search found. */
typealias DiscussionListItem = app.discussion.model.ThreadState
