package app.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventBus
import app.course.content.CourseItem
import app.network.NetworkSession
import downloads.DownloadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.openedx.app.room.AppDatabase
import user.repository.ContentRepository
import java.time.Clock

/**
 * A course's downloadable items ([items], by block id) with their stored state, kept to [downloadStore]'s rows as
 * they change; [startItem] downloads one, [resumeDownload] follows one that runs. [onItemsChanged] publishes them.
 */
abstract class BaseViewModel(
    metadataStore: AppDatabase,
    session: NetworkSession,
    contentResolver: ContentRepository,
    protected val downloadStore: VideoStore,
    clock: Clock,
    eventBus: EventBus,
) : ViewModel() {
    val items = LinkedHashMap<String, CourseItem>()

    /** The block ids of the items whose download runs. */
    val running = MutableStateFlow<Set<String>>(emptySet())

    private var observing = false

    fun onItemsLoaded(loaded: List<CourseItem>) {
        items.clear()
        loaded.forEach { items[it.block.id] = it }
        onItemsChanged()
        // From the first load on (the subclass is built by then), the items follow the stored rows.
        if (!observing) {
            observing = true
            viewModelScope.launch { downloadStore.observe().collect { rows -> onStored(rows) } }
        }
    }

    private fun onStored(rows: List<app.download.db.DownloadModel>) {
        val byId = rows.associateBy { it.id }
        for ((id, item) in items.entries.toList()) {
            val state = byId[downloadStore.key(id)]?.downloadedState
            items[id] = item.copy(
                isDownloaded = state == DownloadState.DOWNLOADED.name && downloadStore.fileOf(id).exists(),
                downloadKind = app.downloads.DownloadKind.SEQUENTIAL.takeIf { state == DownloadState.DOWNLOADING.name },
            )
        }
        onItemsChanged()
    }

    /** Downloads [item] and returns once its work has ended. */
    suspend fun startItem(item: CourseItem) {
        downloadStore.download(item.block)
        resumeDownload(item)
    }

    /** Follows [item]'s download until its work has ended. */
    suspend fun resumeDownload(item: CourseItem) {
        running.update { it + item.block.id }
        onItemsChanged()
        try {
            downloadStore.await(item.block.id)
        } finally {
            running.update { it - item.block.id }
            onItemsChanged()
        }
    }

    protected abstract fun onItemsChanged()
}
