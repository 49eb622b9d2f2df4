package app.message

/** A version's what's-new: the pages that the pager shows, in order. */
data class MessageData(val version: String, val messages: List<MessageItem>)

/** One what's-new page: its picture, title and text. */
data class MessageItem(val image: Int, val title: String, val message: String)
