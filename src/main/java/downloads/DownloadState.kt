package downloads

/** A course download's state (also named `downloadmodel.DownloadedState`). */
enum class DownloadState {
    NOT_DOWNLOADED, LOADING_COURSE_STRUCTURE, DOWNLOADING, DOWNLOADED, DOWNLOAD_FAILED;

    fun isInProgress() = this == LOADING_COURSE_STRUCTURE || this == DOWNLOADING

    /** [isInProgress] under the name that the offline tab uses. */
    fun isActive() = isInProgress()

    /** A stored download that no work still writes, so that it may be deleted. */
    fun isRemovable() = !isInProgress()
}
