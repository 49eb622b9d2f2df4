package app.settings.ui

import androidx.fragment.app.FragmentManager

/**
 * A request for the download dialog: the items with their sizes, their total, whether it removes or warns, the
 * fragment manager that shows it, and what its confirm, cancel, start and finish run.
 */
class DialogCallbacks(
    val size: List<DownloadDialogItem>,
    val selectedSize: Long,
    val delete: Boolean,
    val warn: Boolean,
    val owner: FragmentManager?,
    val callback: () -> Unit,
    val onCancel: () -> Unit,
    val onStart: () -> Unit = {},
    val onFinish: () -> Unit = {},
)
