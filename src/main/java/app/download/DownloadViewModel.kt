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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.openedx.app.AppRouter
import org.openedx.app.room.AppDatabase
import pd.DownloadCourse as DownloadCourseItem
import resources.ResourceStrings
import session.SessionStore
import java.io.File

/** The downloads screen's state: the user's courses with their download sizes and states. */
data class DownloadUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val courses: List<DownloadCourseItem> = emptyList(),
    val states: Map<String, DownloadState> = emptyMap(),
)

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
    private val config: ConfigProvider,
    private val analytics: AnalyticsTracker,
    private val context: Context,
    resources: ResourceStrings,
) : BaseViewModel(resources), DefaultLifecycleObserver {
    val courseRouter: AppRouter get() = router
    val uiState = MutableStateFlow(DownloadUiState())
    private val downloadJobs = mutableMapOf<String, Job>()

    init {
        loadData(false)
        // A course whose work is still running (the manager polls WorkManager for them) shows as downloading.
        viewModelScope.launch {
            downloader.repository.workInfos.collect { info ->
                info.tags.firstNotNullOfOrNull { it.removePrefix("${Repository.TAG}:").takeIf { id -> id != it } }
                    ?.let { if (!info.state.isFinished) updateDownloadState(it, DownloadState.DOWNLOADING) }
            }
        }
    }

    fun loadData(refresh: Boolean) {
        uiState.update { it.copy(isRefreshing = refresh) }
        viewModelScope.launch {
            try {
                val courses = api.getDownloadCourses(session.current()?.username.orEmpty())
                val states = courses.associate { course ->
                    val stored = storedModels(course.courseId).filter { it.type == "course" }
                    course.courseId to (uiState.value.states[course.courseId]?.takeIf { it.isInProgress() }
                        ?: if (stored.isNotEmpty() && stored.all { File(it.path).exists() }) DownloadState.DOWNLOADED
                        else DownloadState.NOT_DOWNLOADED)
                }
                uiState.update { it.copy(courses = courses, states = states) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleError(e)
            } finally {
                uiState.update { it.copy(isLoading = false, isRefreshing = false) }
            }
        }
    }

    fun findCourse(courseId: String): DownloadCourseItem? = uiState.value.courses.find { it.courseId == courseId }

    fun logEvent(event: DownloadAnalyticsEvent) =
        analytics.logEvent(event.eventName, mapOf(AnalyticsParam.NAME.key() to event.biValue))

    fun updateDownloadState(courseId: String, state: DownloadState) =
        uiState.update { it.copy(states = it.states + (courseId to state)) }

    /** Asks with the course's size (over a cellular network, says so), then fetches its download. */
    fun downloadCourse(courseId: String, fm: FragmentManager) {
        val course = findCourse(courseId) ?: return
        val type = if (isCellular()) DialogType.CELLULAR else DialogType.CONFIRM
        showDialog(fm, type, course) { startDownload(course) }
    }

    fun cancelDownload(courseId: String) {
        downloadJobs.remove(courseId)?.cancel()
        downloader.repository.cancel(courseId)
        fileOf(courseId).delete()
        updateDownloadState(courseId, DownloadState.NOT_DOWNLOADED)
    }

    /** Asks, then deletes the course's files and their rows. */
    fun removeDownloads(courseId: String, fm: FragmentManager) {
        val course = findCourse(courseId) ?: return
        showDialog(fm, DialogType.REMOVE, course) {
            viewModelScope.launch {
                downloadJobs.remove(courseId)?.cancel()
                downloader.repository.cancel(courseId)
                for (model in storedModels(courseId)) {
                    File(model.path).delete()
                    performSuspending(database, false, true, DbOperationLambda(model.id, 28))
                }
                updateDownloadState(courseId, DownloadState.NOT_DOWNLOADED)
            }
        }
    }

    private fun showDialog(fm: FragmentManager, type: DialogType, course: DownloadCourseItem, onConfirm: () -> Unit) {
        val dialog = DownloadDialogFragment.newInstance(type, DownloadDialogItem(course.courseName, course.totalSize, null))
        dialog.setPresenter(onConfirm)
        dialog.show(fm, DownloadDialogFragment::class.java.simpleName)
    }

    /** Hands the course's download to WorkManager and follows its work until it ends. */
    private fun startDownload(course: DownloadCourseItem) {
        val courseId = course.courseId
        updateDownloadState(courseId, DownloadState.DOWNLOADING)
        val url = config.getString("API_HOST_URL").trimEnd('/') + course.downloadUrl
        val work = downloader.repository.enqueue(courseId, course.courseName, url, fileOf(courseId).path)
        downloadJobs[courseId] = viewModelScope.launch {
            val info = work.first { it.state.isFinished }
            if (info.state == WorkInfo.State.SUCCEEDED) {
                updateDownloadState(courseId, DownloadState.DOWNLOADED)
            } else {
                updateDownloadState(courseId, DownloadState.NOT_DOWNLOADED)
                if (info.state == WorkInfo.State.FAILED) {
                    logEvent(DownloadAnalyticsEvent.DOWNLOAD_ERROR)
                    handleError(java.io.IOException(courseId))
                }
            }
            downloadJobs.remove(courseId)
        }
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
