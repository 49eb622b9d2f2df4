package app.downloads

/** How an item downloads: [SEQUENTIAL] while it waits in the course's download sequence. */
enum class DownloadKind { SEQUENTIAL }
