/*
 * Builds size-summary dialogs for downloading or deleting course content and publishes them on
 * updates, while a background loop checks course works every ten seconds and forwards the first
 * unfinished one to repository.workInfos. publishItem sends a ready-made dialog for a single item.
 * startDownload loads the course tree, sums the sizes of the matching blocks two levels below each
 * chosen item, and sends one dialog that lists them all. All of this work runs on scope, an
 * IO-dispatcher scope created for each instance.
 */
package app.settings.ui

import androidx.fragment.app.j0_2
import content.ItemType
import course.CourseItem
import data.CourseRepo
import domain.CourseApi
import preferences.SettingsStore
import session.SessionStore
import work.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CourseDownloadManager(
    val repository: Repository,
    val settings: SessionStore,
    val api: CourseApi,
    val store: SettingsStore
) {
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Created with no replay and no buffer, so a dialog emitted while nothing is collecting is
     * dropped, not kept for a later collector.
     */
    val updates = MutableSharedFlow<DialogCallbacks>()

    init {
        scope.launch {
            while (currentCoroutineContext().isActive) {
                val workInfo =
                    repository.getCourseWorks().firstOrNull { s -> !s.state.isFinished }
                if (workInfo != null) {
                    repository.workInfos.emit(workInfo)
                }
                // Waits ten seconds between polls. Because delay is cancellable, cancelling scope
                // also ends the loop here.
                delay(10000)
            }
        }
    }

    fun publishItem(item: DownloadDialogItem, owner: j0_2, onFinish: () -> Unit) {
        scope.launch {
            // Marked as a deletion, with the item's own size as the selected total. The cancel
            // action does nothing.
            updates.emit(
                DialogCallbacks(
                    size = listOf(item),
                    selectedSize = item.size,
                    delete = true,
                    warn = false,
                    owner = owner,
                    callback = onFinish,
                    onCancel = {
                    }
                )
            )
        }
    }


    companion object {
        fun startDownload(
            manager: CourseDownloadManager,
            items: ArrayList<CourseItem>,
            courseId: String,
            delete: Boolean,
            owner: j0_2,
            callback: (String, List<CourseItem>) -> Unit,
            onCancel: (List<CourseItem>) -> Unit,
            onlyVideos: Boolean = false
        ) {
            manager.scope.launch {
                // Throws ClassCastException if api is not a CourseRepo, which ends this launch
                // before any dialog is sent.
                val api = manager.api as CourseRepo
                val course = api.loadCourse(courseId, false)
                // A block counts as already present when its id is among the entries that the
                // remote side reports.
                val entries = api.remote.getItems()
                val allEntryIds = entries.map {
                        s -> s.id
                }

                val sizes = mutableListOf<DownloadDialogItem>()
                for (item in items) {
                    val children = course.blocks.filter {
                            s -> item.children.contains(s.id)
                    }
                    // Takes the grandchildren of the chosen item. children holds the blocks the
                    // item lists, and this step takes the blocks that each of those lists in turn.
                    val deep = children.flatMap { item ->
                        course.blocks.filter {
                                s -> item.children.contains(s.id)
                        }
                            .filter { s -> (allEntryIds.contains(s.id) == delete) && (!onlyVideos || s.type == ItemType.VIDEO) }
                    }
                    var size = 0L
                    deep.forEach { item ->
                        val s = when {
                            // A video counts its video size, other blocks count their file size
                            // when hasFile is true, and anything else counts as zero. A missing
                            // size also counts as zero.
                            item.type == ItemType.VIDEO -> item.video?.size ?: 0L
                            item.hasFile() -> item.file?.size ?: 0L
                            else -> 0L
                        }
                        size += s
                    }
                    // Grandchildren of 100 and 50 bytes give a row of 150. An item with no
                    // matching blocks sums to 0 and gets no row.
                    if (size > 0) {
                        sizes.add(DownloadDialogItem(item.title, size, null))
                    }
                }
                manager.updates.emit(
                    DialogCallbacks(
                        size = sizes,
                        selectedSize = sizes.sumOf { s -> s.size },
                        delete = delete,
                        warn = false,
                        owner = owner,
                        callback = {
                            callback(courseId, items)
                        },
                        onCancel = {
                            onCancel(items)
                        },
                        onStart = {
                        },
                        onFinish = {
                        }
                    )
                )
            }
        }

    }
}
