package web

/** The page that a web screen shows; a new [revision] of the same [url] loads it again. */
data class WebState(val url: String, val revision: Int = 0)
