/*
 * Keeps the downloads screen's UiState in a MutableStateFlow, and when created starts a first
 * refresh and four collectors in viewModelScope, so all of them stop when the view model is
 * cleared. loadModels reads a model group from the network or from the cache and indexes it by
 * group and by entry id. updateStatus and the callbacks change per-item statuses in the state.
 */
package app.download

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.EventParam
import app.api.ApiClient
import app.api.DownloadStatus
import config.ConfigProvider
import app.course.CourseRepository
import app.errors.RequestException
import app.logging.Logger
import app.model.DownloadModel
import app.model.ModelGroup
import app.offline.DownloadStorage
import app.prefs.PreferenceFlow
import app.resources.ResourceStrings
import app.session.SessionStore
import app.settings.SettingsStore
import app.settings.ui.CourseDownloadManager
import app.storage.CourseStorage
import app.course.EventChannel
import app.tracking.EventLogger
import app.video.PlayerState
import app.video.VideoViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DownloadViewModel(
    val repository: CourseRepository,
    val settings: SettingsStore,
    val downloadApi: DownloadStorage,
    val downloader: CourseDownloadManager,
    resources: ResourceStrings,
    val logger: Logger,
    val network: ConfigProvider,
    val analytics: Analytics,
    val storage: CourseStorage,
    val scheduler: EventChannel,
    val cache: CourseRepository,
    sessionStore: SessionStore,
    tracker: AnalyticsTracker,
    store: ApiClient,
    prefs: PreferenceFlow,
    playerState: PlayerState
) : VideoViewModel(store, sessionStore, prefs, tracker, playerState, resources) {

    val stateFlowMutable = MutableStateFlow(UiState())
    val stateFlow = stateFlowMutable.asStateFlow()

    /**
     * Group id to the ids of that group's entries, in order; each loadModels call replaces the
     * group's list.
     */
    val groupedDownloads = mutableMapOf<String, List<String>>()
    /**
     * Download key to the job started for it.
     */
    val downloadJobs = mutableMapOf<String, Any>()

    init {
        refresh(false)
        viewModelScope.launch {
            app.download.LoadStateTask(this@DownloadViewModel)
        }
        viewModelScope.launch {
            app.download.PagesFlowCollector(this@DownloadViewModel)
        }
        viewModelScope.launch {
            app.download.ModelsFlowCollector(this@DownloadViewModel)
        }
        viewModelScope.launch {
            app.download.ClearStateTask(this@DownloadViewModel)
        }
    }

    companion object

    @Throws(RequestException::class)
    suspend fun loadModels(key: String, forceRefresh: Boolean): ModelGroup {
        // forceRefresh true calls fetchModels and false calls getCachedModels; a RequestException
        // from either reaches the caller before either map is changed.
        val group = if (forceRefresh) {
            downloadApi.api.fetchModels(key)
        } else {
            downloadApi.api.getCachedModels(key)
        }
        groupedDownloads[group.groupId] = group.entries.map { it.id }
        // A repeated id keeps the entry that comes last in the group.
        modelEntries.putAll(group.entries.map { it.id to it })
        return group
    }

    fun refresh(forceRefresh: Boolean) {
        viewModelScope.launch {
            app.download.reloadStates(this@DownloadViewModel, forceRefresh)
        }
    }

    /**
     * Searches the current state snapshot and returns null when no model has that id.
     */
    fun findById(id: String): DownloadModel? =
        stateFlowMutable.value.models.find { it.id == id }

    fun trackEvent(event: AnalyticsEvent) {
        val eventName = event.eventName
        val paramName = EventParam.NAME.key
        val paramValue = event.biValue

        // The event gets one parameter, the NAME key mapped to its biValue; the cast throws
        // ClassCastException if analytics is not an EventLogger.
        val params = mapOf(paramName to paramValue)
        (analytics as EventLogger).logEvent(eventName, params)
    }

    fun updateStatus(id: String, status: DownloadStatus) {
        // Retry until no concurrent update slipped in between read and write
        while (true) {
            val currentState = stateFlowMutable.value
            val mutatedMap = currentState.statuses
                .toMutableMap()
                .apply { put(id, status) }
            // compareAndSet succeeds only if the state still equals the snapshot read above. For
            // example, if another status is set in between, this call fails and the loop reads
            // again, so neither status is lost. A status already held for the id is replaced.
            val wasUpdated = stateFlowMutable.compareAndSet(
                currentState,
                currentState.copy(
                    statuses = mutatedMap
                )
            )
            if (wasUpdated) {
                break
            }
        }
    }

    fun reportError(error: Throwable) {
        viewModelScope.launch {
            val owner = this@DownloadViewModel
            app.download.showError(owner, error)
        }
    }

}
