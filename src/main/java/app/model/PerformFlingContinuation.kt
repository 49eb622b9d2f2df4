package app.model

/** A device calendar that the user may choose for the sync. */
data class PerformFlingContinuation(val id: Long, val title: String, val color: Int)
