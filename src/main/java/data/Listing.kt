package data

/** What the course's dates banner needs: whether a date has passed, so that the dates can be shifted. */
class Listing(val hasPastDue: Boolean) {
    /** The banner shows where the screen offers it ([enabled]) and a date has passed. */
    fun shouldShow(enabled: Boolean): Boolean = enabled && hasPastDue
}
