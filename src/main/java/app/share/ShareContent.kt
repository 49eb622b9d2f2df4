package app.share

/**
 * What a share names: the web address shared as it is ([baseUrl]), and for a course component its id, its
 * [title] and the address that a desktop opens ([desktopUrl]).
 */
data class ShareContent(val baseUrl: String, val componentId: String, val title: String, val desktopUrl: String)
