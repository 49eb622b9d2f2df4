package analytics

/** The course videos' analytics events: the event's name and the value of its name key. */
enum class AnalyticsEvent(val eventName: String, val biValue: String) {
    VIDEO_DOWNLOAD_SUBSECTION("Video:Download Subsection", "video_download_subsection"),
    VIDEO_DELETE_SUBSECTION("Video:Delete Subsection", "video_delete_subsection"),
}

/** The keys of the course videos' analytics parameters. */
enum class DialogAction(val key: String) {
    NAME("name"), COURSE_ID("course_id"), SUBSECTION_ID("subsection_id"), BLOCK_ID("block_id"), NUMBER_OF_VIDEOS("number_of_videos"),
}
