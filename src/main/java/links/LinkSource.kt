package links

/** The screen that an external link is opened from, as the link dialog's analytics name it. */
enum class LinkSource(val key: String) {
    PROGRAM("program"),
}
