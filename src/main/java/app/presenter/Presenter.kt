package app.presenter

import app.settings.ui.DownloadDialogItem

/** What the download dialog's confirm and cancel buttons do with the item that it asks about. */
interface Presenter {
    fun onConfirm(item: DownloadDialogItem)

    fun onCancel(item: DownloadDialogItem)
}
