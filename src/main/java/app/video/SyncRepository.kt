package app.video

import analytics.AnalyticsEvent
import analytics.DialogAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker
import app.course.model.Block
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import user.repository.ContentRepository

/**
 * The videos of a course's subsections, as the outline offers them: download or delete all the videos of a
 * subsection ([DownloadSubsectionLambda], [DeleteSubsectionLambda]) or one ([FetchBlockLambda]); [CollectLambda]
 * keeps [downloaded] to the stored ones.
 */
class SyncRepository(
    val courseId: String,
    private val content: ContentRepository,
    private val analytics: AnalyticsTracker,
    val videoStore: VideoStore,
) : ViewModel() {
    val downloadSource: VideoStore get() = videoStore

    /** The video blocks of each subsection that has some, by the subsection's id. */
    val blockVideos = mutableMapOf<String, List<String>>()
    private val videos = mutableMapOf<String, Block>()

    /** [blockVideos], once the course's structure is in. */
    val subsections = MutableStateFlow<Map<String, List<String>>>(emptyMap())

    /** The ids of the video blocks whose files are stored. */
    val downloaded = MutableStateFlow<Set<String>>(emptySet())

    init {
        viewModelScope.launch {
            val blocks = runCatching { content.fetchUserOrCache(courseId).blocks }.getOrDefault(emptyList())
            val byId = blocks.associateBy { it.id }
            for (subsection in blocks.filter { it.type == "sequential" }) {
                val found = subsection.descendants.mapNotNull(byId::get).flatMap { it.descendants }
                    .mapNotNull(byId::get).filter { it.data != null }
                found.forEach { videos[it.id] = it }
                if (found.isNotEmpty()) blockVideos[subsection.id] = found.map { it.id }
            }
            subsections.value = blockVideos.toMap()
        }
        viewModelScope.launch(block = CollectLambda(this))
    }

    fun logEvent(event: AnalyticsEvent, params: Map<String, Any>, subsectionId: String) =
        analytics.logEvent(event.eventName, params + mapOf(DialogAction.NAME.key to event.biValue,
            DialogAction.COURSE_ID.key to courseId, DialogAction.SUBSECTION_ID.key to subsectionId))

    /** Hands each of [videos] to WorkManager ([courseId] is this course's). */
    suspend fun downloadVideos(courseId: String, subsectionId: String, videos: List<String>) =
        videos.mapNotNull(this.videos::get).forEach { videoStore.download(it) }

    fun downloadSubsection(subsectionId: String) =
        viewModelScope.launch(block = DownloadSubsectionLambda(this, subsectionId, subsectionId, courseId))

    fun deleteVideo(blockId: String) = viewModelScope.launch(block = FetchBlockLambda(this, blockId))

    fun deleteSubsection(subsectionId: String) =
        viewModelScope.launch(block = DeleteSubsectionLambda(this, subsectionId, subsectionId))
}
