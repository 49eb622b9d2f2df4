/*
 * Drives a course's offline-content screen. On creation it starts two independent coroutines: one
 * loads the course items and starts those marked SEQUENTIAL, and the other resumes this course's
 * still-active downloads. Whenever the inherited item map changes, onItemsChanged rebuilds a
 * SyncUiState that holds the item list, a pending flag, a running flag, total and downloaded byte
 * counts, and their ratio. User actions then delete an item, open its download dialog, queue and
 * start every pending item, or start a single item, each on viewModelScope.
 */
package app.course5

import androidx.lifecycle.viewModelScope
import androidx.fragment.app.FragmentManager
import app.network.NetworkSession as AuthUseCase
import user.repository.ContentRepository as ContentSource
import app.course.CourseRepo
import app.course.content.CourseItem
import app.course.download.CourseDownloadState
import app.course.download.MediaKind
import org.openedx.app.room.AppDatabase as MetadataStore
import app.downloads.DownloadKind
import app.events.EventBus
import app.course.CourseNotifier as EventChannel
import app.prefs2.EventSource
import app.network.NetworkSession
import resources.ResourceStrings
import app.settings.ui.CourseDownloadManager
import app.settings.ui.DownloadDialogFragment
import app.tasks2.ActionRunner
import app.ui3.CapturingLambda
import app.video.VideoStore as DownloadStore
import app.video.BaseViewModel
import downloads.DownloadState
import java.time.Clock as PlaybackClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CourseViewModel(
    private val courseId: String,
    private val courseTitle: String,
    private val repository: CourseRepo,
    private val session: AuthUseCase,
    private val downloads: CourseDownloadManager,
    private val navigator: EventSource,
    private val navEvents: EventChannel,
    private val resources: ResourceStrings,
    eventBus: EventBus,
    downloadStore: DownloadStore,
    metadataStore: MetadataStore,
    contentResolver: ContentSource,
    clock: PlaybackClock,
) : BaseViewModel(metadataStore, session, contentResolver, downloadStore, clock, eventBus) {

    /**
     * The seven values are positional and follow the order used in onItemsChanged. The initial
     * state has an empty list and zero bytes and ratio until the first change arrives.
     */
    private val _uiState = MutableStateFlow(SyncUiState(false, false, emptyList(), false, 0L, 0L, 0f))

    /** The state that the offline tab shows (also named `_uiState`). */
    val uiState get() = _uiState

    /** DOWNLOADING while a download of the course's items runs. */
    val syncState get() = if (_uiState.value.isDownloading) DownloadState.DOWNLOADING else DownloadState.NOT_DOWNLOADED

    /** Shows the download dialog of an item (`CapturingLambda` kind 27). */
    val downloadDialogs = DownloadDialogFragment.Factory

    /**
     * The two launches are not ordered against each other, so resuming may run before the course
     * items have been handed to onItemsLoaded.
     */
    init {
        viewModelScope.launch { loadCourseData() }
        viewModelScope.launch { resumeActiveDownloads() }
    }

    suspend fun loadCourseData() {
        // Items go to onItemsLoaded first, so the inherited items map is filled before it is
        // scanned for sequential ones.
        val ref = repository.store.loadCourse(courseId)
        onItemsLoaded(ref.items)
        val sequential = ArrayList<CourseItem>()
        for (item in items.values) {
            if (item.downloadKind == DownloadKind.SEQUENTIAL) {
                sequential.add(item)
            }
        }
        // Items that download in sequence are started right after loading.
        for (item in sequential) {
            startItem(item)
        }
    }

    // Resumes the downloads of this course that are still marked active.
    private suspend fun resumeActiveDownloads() {
        // Only states for this courseId with an active status are resumed. Entries for other
        // courses in the shared store are skipped.
        val activeDownloads = repository.store.activeDownloads()
        val filtered = ArrayList<CourseDownloadState>()
        for (state in activeDownloads) {
            if (state.courseId == courseId && state.status.isActive()) {
                filtered.add(state)
            }
        }
        for (state in filtered) {
            resumeDownload(state.item)
        }
    }

    /**
     * Only items with isDownloaded count. For example, a downloaded video of 100 bytes, a
     * downloaded audio item of 50 bytes and a pending item of 200 bytes give 150.
     */
    fun totalBytes(items: List<CourseItem>): Long {
        val downloadedItems = ArrayList<CourseItem>()
        for (item in items) {
            if (item.isDownloaded) {
                downloadedItems.add(item)
            }
        }
        val iterator = downloadedItems.iterator()
        var total = 0L
        while (iterator.hasNext()) {
            val item = iterator.next()
            val itemSize = when (item.mediaKind()) {
                MediaKind.VIDEO -> {
                    // A video's size is looked up in its info data by the current profile's
                    // courseRef. A missing info, data or match contributes 0.
                    val videoData = item.info?.data?.let { dataWs ->
                        val profile = (session as NetworkSession).profile()
                        dataWs.lookup(profile.courseRef)
                    }
                    videoData?.size ?: 0L
                }
                MediaKind.AUDIO -> item.detail?.size ?: 0L
                else -> 0L
            }
            total += itemSize
        }
        return total
    }

    override fun onItemsChanged() {
        val list = items.values.toList()
        val total = list.sumOf { it.size }
        val used = totalBytes(list)
        // The ratio is downloaded bytes over the total size of all items. For example, 150 of 400
        // gives 0.375. A total of 0 yields 0f instead of dividing by zero.
        _uiState.value = SyncUiState(true, list.any { !it.isDownloaded }, list, running.value.isNotEmpty(), total, used,
            if (total > 0) used.toFloat() / total else 0f)
    }

    fun close(fragmentManager: FragmentManager) = fragmentManager.popBackStack()

    /**
     * This reloads and republishes the items, but unlike loadCourseData it starts no sequential
     * items.
     */
    fun refresh() = viewModelScope.launch { onItemsLoaded(repository.store.loadCourse(courseId).items) }

    /** A downloaded item is deleted; another one asks to download it. */
    fun selectTrack(item: CourseItem, fragmentManager: FragmentManager) {
        if (item.isDownloaded) {
            // Deletion is keyed by the item's block id and runs in a coroutine, so the item's
            // state changes only after the store finishes.
            viewModelScope.launch { downloadStore.delete(listOf(item.block.id)) }
        } else {
            CapturingLambda(27, this, fragmentManager)(item)
        }
    }

    /** Downloads every item not on the device yet, one after another (each waits in the sequence until then). */
    fun viewDiscussion(fragmentManager: FragmentManager) = viewModelScope.launch {
        // The pending list is taken once. Every pending block is queued before any is started, so
        // all of them sit in the queue in order while earlier ones run.
        val pending = items.values.filter { !it.isDownloaded }
        pending.forEach { downloadStore.queue(it.block) }
        for (item in pending) {
            startItem(item)
        }
    }

    /** The confirmed download of one item (`ActionRunner` kind 7). */
    fun downloadItem(item: CourseItem) = viewModelScope.launch { startItem(item) }
}
