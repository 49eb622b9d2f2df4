package downloads

import app.download.DownloadAction

/** Pull to refresh of the downloads screen. */
object Refresh : DownloadAction
