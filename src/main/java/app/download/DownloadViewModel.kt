package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import app.agreement.AnalyticsParam
import app.agreement.AnalyticsTracker
import app.course.api.CourseApi
import app.download.db.DownloadModel
import app.settings.ui.DialogType
import app.settings.ui.DownloadDialogFragment
import app.settings.ui.DownloadDialogItem
import app.presenter.Presenter
import app.sync.tasks.DbOperationLambda
import app.settings.ui.CourseDownloadManager
import androidx.work.WorkInfo
import work.Repository
import base.BaseViewModel
import config.ConfigProvider
import downloadanalytics.DownloadAnalyticsEvent
import downloads.DownloadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.openedx.app.AppRouter
import org.openedx.app.room.AppDatabase
import pd.DownloadCourse as DownloadCourseItem
import resources.ResourceStrings
import session.SessionStore
import java.io.File

/**
 * The downloads screen's state: the user's courses (`models`) with their download sizes, their stored course downloads
 * (`pages`, null until they are read) and the states set since (`statuses`).
 */
data class DownloadUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val error: Boolean = false,
    val models: List<DownloadCourseItem> = emptyList(),
    val pages: List<DownloadModel>? = null,
    val statuses: Map<String, DownloadState> = emptyMap(),
) {
    /** A course's state: the one set since the load, else downloaded where its stored download's file is there. */
    fun statusOf(courseId: String): DownloadState = statuses[courseId]
        ?: if (pages.orEmpty().any { it.courseId == courseId && File(it.path).exists() }) DownloadState.DOWNLOADED
        else DownloadState.NOT_DOWNLOADED
}

/**
 * The downloads screen: the courses of `CourseApi.getDownloadCourses`, each course's download fetched into the
 * app's files by WorkManager (`work.CourseDownloadWorker`, which records it in the download_model table), removed
 * from both, or cancelled while it runs.
 */
class DownloadViewModel(
    val router: AppRouter,
    private val api: CourseApi,
    private val session: SessionStore,
    private val database: AppDatabase,
    val downloader: CourseDownloadManager,
    internal val config: ConfigProvider,
    private val analytics: AnalyticsTracker,
    private val context: Context,
    resources: ResourceStrings,
) : BaseViewModel(resources), DefaultLifecycleObserver {
    val courseRouter: AppRouter get() = router
    val stateFlowMutable = MutableStateFlow(DownloadUiState())
    /** The download that each course's launched job follows; a later job for the course replaces it. */
    val downloadJobs = mutableMapOf<String, Job>()
    /** The course downloads: their works (`repository`) and stored rows (`repository.items`). */
    val downloadApi: CourseDownloadManager get() = downloader
    /** The user's courses, again on each load. */
    val models = MutableSharedFlow<List<DownloadCourseItem>>(replay = 1)
    /** The stored course downloads of the loaded courses. */
    val pages: Flow<List<DownloadModel>> = models.map { courses ->
        courses.flatMap { storedModels(it.courseId) }.filter { it.type == "course" }
    }

    init {
        loadData(false)
        viewModelScope.launch { PagesFlowCollector(this@DownloadViewModel) }
        viewModelScope.launch { ModelsFlowCollector(this@DownloadViewModel) }
        // A course whose work is still running (the manager polls WorkManager for them) shows as downloading.
        viewModelScope.launch {
            downloader.repository.workInfos.collect { info ->
                info.tags.firstNotNullOfOrNull { it.removePrefix("${Repository.TAG}:").takeIf { id -> id != it } }
                    ?.let { if (!info.state.isFinished) updateDownloadState(it, DownloadState.DOWNLOADING) }
            }
        }
    }

    /** Loads the courses again; the states set since the last load go, but for the downloads still running. */
    fun loadData(refresh: Boolean) {
        stateFlowMutable.update { it.copy(isRefreshing = refresh) }
        viewModelScope.launch {
            try {
                val courses = api.getDownloadCourses(session.current()?.username.orEmpty())
                ErrorStateCollector(this@DownloadViewModel)
                stateFlowMutable.update { it.copy(statuses = it.statuses.filterValues { s -> s.isInProgress() }) }
                models.emit(courses)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                stateFlowMutable.update { it.copy(error = true) }
                HandleErrorCoroutine(this@DownloadViewModel, e)
            } finally {
                stateFlowMutable.update { it.copy(isLoading = false, isRefreshing = false) }
            }
        }
    }

    fun findCourse(courseId: String): DownloadCourseItem? = stateFlowMutable.value.models.find { it.courseId == courseId }

    fun logEvent(event: DownloadAnalyticsEvent) =
        analytics.logEvent(event.eventName, mapOf(AnalyticsParam.NAME.key() to event.biValue))

    /** [logEvent] under the name that the download's callbacks use. */
    fun trackEvent(event: DownloadAnalyticsEvent) = logEvent(event)

    fun updateStatus(courseId: String, status: DownloadState) =
        stateFlowMutable.update { it.copy(statuses = it.statuses + (courseId to status)) }

    /** [updateStatus] under the name that the screen's actions use. */
    fun updateDownloadState(courseId: String, state: DownloadState) = updateStatus(courseId, state)

    /** Asks with the course's size (over a cellular network, says so), then fetches its download. */
    fun downloadCourse(courseId: String, fm: FragmentManager) {
        val course = findCourse(courseId) ?: return
        val type = if (isCellular()) DialogType.CELLULAR else DialogType.CONFIRM
        showDialog(fm, type, course, DownloadActionCallback(this, courseId, 1), DownloadActionCallback(this, courseId, 0))
    }

    fun cancelDownload(courseId: String) {
        downloadJobs.remove(courseId)?.cancel()
        downloader.repository.cancel(courseId)
        fileOf(courseId).delete()
        updateStatus(courseId, DownloadState.NOT_DOWNLOADED)
    }

    /** Asks, then deletes the course's files and their rows. */
    fun removeDownloads(courseId: String, fm: FragmentManager) {
        val course = findCourse(courseId) ?: return
        showDialog(fm, DialogType.REMOVE, course, null) {
            viewModelScope.launch {
                ClearDownloadsCoroutine(this@DownloadViewModel, courseId)
                downloader.repository.cancel(courseId)
                updateStatus(courseId, DownloadState.NOT_DOWNLOADED)
            }
        }
    }

    /** Deletes the stored download [id]: its file and its row. */
    suspend fun deleteDownload(id: String) {
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT path FROM download_model WHERE id = ?").use {
                it.bindText(1, id)
                if (it.step()) File(it.getText(0)).delete()
            }
        }
        performSuspending(database, false, true, DbOperationLambda(id, 28))
    }

    private fun showDialog(fm: FragmentManager, type: DialogType, course: DownloadCourseItem, onCancel: (() -> Unit)?, onConfirm: () -> Unit) {
        val dialog = DownloadDialogFragment.newInstance(type, DownloadDialogItem(course.courseName, course.totalSize, null))
        dialog.setPresenter(object : Presenter {
            override fun onConfirm(item: DownloadDialogItem) = onConfirm()

            override fun onCancel(item: DownloadDialogItem) {
                onCancel?.invoke()
            }
        })
        dialog.show(fm, DownloadDialogFragment::class.java.simpleName)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun storedModels(courseId: String): List<DownloadModel> =
        performSuspending(database, true, false, DbOperationLambda(courseId, 26)) as List<DownloadModel>

    /** Where a course's download is kept. */
    fun fileOf(courseId: String) = File(File(context.filesDir, "downloads"), courseId.replace(Regex("[^A-Za-z0-9._-]"), "_"))

    private fun isCellular(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }
}

/** Hands the course's download to WorkManager and follows its work until it ends. */
internal suspend fun runDownload(viewModel: DownloadViewModel, courseId: String) {
    val course = viewModel.findCourse(courseId) ?: return
    viewModel.updateStatus(courseId, DownloadState.DOWNLOADING)
    val url = viewModel.config.getString("API_HOST_URL").trimEnd('/') + course.downloadUrl
    val work = viewModel.downloader.repository.enqueue(courseId, course.courseName, url, viewModel.fileOf(courseId).path)
    val info = work.first { it.state.isFinished }
    if (info.state == WorkInfo.State.SUCCEEDED) {
        viewModel.updateStatus(courseId, DownloadState.DOWNLOADED)
    } else {
        viewModel.updateStatus(courseId, DownloadState.NOT_DOWNLOADED)
        if (info.state == WorkInfo.State.FAILED) {
            viewModel.logEvent(DownloadAnalyticsEvent.DOWNLOAD_ERROR)
            HandleErrorCoroutine(viewModel, java.io.IOException(courseId))
        }
    }
    viewModel.downloadJobs.remove(courseId)
}
