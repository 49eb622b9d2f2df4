package downloadanalytics

/** The downloads screen's analytics events: the event's name and the value of its name key. */
enum class DownloadAnalyticsEvent(val eventName: String, val biValue: String) {
    DOWNLOAD_COURSE_CLICKED("Downloads:Download Course Clicked", "downloads_download_course_clicked"),
    CANCEL_DOWNLOAD_CLICKED("Downloads:Cancel Download Clicked", "downloads_cancel_download_clicked"),
    REMOVE_DOWNLOAD_CLICKED("Downloads:Remove Download Clicked", "downloads_remove_download_clicked"),
    DOWNLOAD_ERROR("Downloads:Download Error", "downloads_download_error"),
    DOWNLOAD_CANCELLED("Downloads:Download Cancelled", "downloads_download_cancelled"),
}
