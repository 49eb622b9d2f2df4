package app.download

/** What a downloadable item of a course is (also named `app.track.MediaType`). */
enum class DownloadKind { VIDEO }
