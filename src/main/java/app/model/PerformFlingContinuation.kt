package app.model

/** A device calendar that the user may choose for the sync. */
data class PerformFlingContinuation(val id: Long, val title: String, val color: Int) {
    val name: String get() = title

    /** A list of calendars (the picker's dropdown) labels each by its title. */
    override fun toString(): String = title
}
