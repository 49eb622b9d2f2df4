package container

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.EventChannel
import app.courseheader.CombineFlowsLambda
import app.courseheader.EventCollectLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.AccessStatus
import pd.EnrollmentDetails
import request.CourseRequest
import uistate.AuditMode
import user.repository.ContentRepository
import user.repository.User
import java.util.concurrent.atomic.AtomicReference

/** Holds the context that the header image's blur (below Android 12) runs in. */
class BlurHelper(val context: Context)

/** The list state that CourseStateCollector keeps: a list's courses, its audit mode, whether it is enabled, the access flags. */
data class CourseContainerUiState(
    val courses: List<Any?> = emptyList(),
    val auditMode: AuditMode = AuditMode.NONE,
    val enabled: AtomicReference<Boolean> = AtomicReference(false),
    val flags: AccessStatus? = null,
)

/** LiveData's setValue under the name that CourseStateCollector calls, for the view model's StateFlows. */
fun <T> MutableStateFlow<T>.i(value: T) {
    this.value = value
}

/**
 * The course container's state: the course's structure (the network's, else the cache's), the access that its
 * enrolment details give, the header image, the selected tab and the pull to refresh.
 */
class CourseContainerViewModel(
    val courseId: String,
    private val courseName: String,
    val repo: ContentRepository,
    val blurHelper: BlurHelper,
    val tracker: app.agreement.AnalyticsTracker = org.koin.java.KoinJavaComponent.get(app.agreement.AnalyticsTracker::class.java),
    val channel: EventChannel = org.koin.java.KoinJavaComponent.get(EventChannel::class.java),
) : ViewModel() {
    val structure = MutableStateFlow<User?>(null)
    val accessStatus = MutableStateFlow<AccessStatus?>(null)
    val detailsState = MutableStateFlow<EnrollmentDetails?>(null)
    val details: EnrollmentDetails? get() = detailsState.value
    val courseImage = MutableStateFlow<Bitmap?>(null)
    val isRefreshing = MutableStateFlow(false)
    val title: String get() = details?.name ?: courseName
    val selectedTab = MutableStateFlow(0)

    // What app.courseheader.CourseStateCollector reads and writes.
    val analytics get() = tracker
    var courseDetails: EnrollmentDetails?
        get() = detailsState.value
        set(value) { detailsState.value = value }
    val enrolled = MutableStateFlow<Boolean?>(null)
    val isUnavailable = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)
    val isSyncing get() = isRefreshing
    val uiStateFlow = MutableStateFlow(CourseContainerUiState())
    val courseUrl = MutableStateFlow<String?>(null)
    val hasError = MutableStateFlow(false)
    var auditId: String? = null
    var sessionId = ""

    init {
        viewModelScope.launch { loadStructure() }
        viewModelScope.launch(block = CombineFlowsLambda(this))
        viewModelScope.launch(block = EventCollectLambda(this))
    }

    fun refresh() {
        isRefreshing.value = true
        loadCourse(CourseRequest())
    }

    /** Loads the structure and the access again (the pull to refresh, and CourseStateCollector once dates shifted). */
    fun loadCourse(request: CourseRequest) {
        viewModelScope.launch {
            loadStructure()
            CombineFlowsLambda(this@CourseContainerViewModel)(this)
            isRefreshing.value = false
        }
    }

    /** The course's structure: the network's, else the cache's. */
    private suspend fun loadStructure() {
        structure.value = runCatching { repo.fetchUserOrCache(courseId) }.getOrNull()
    }

    fun setCourseUrl(url: String?) {
        courseUrl.value = url
    }

    /** The flags of the state once the access is known: that access. */
    fun accessFlags(): AccessStatus? = accessStatus.value

    fun showError() {
        hasError.value = true
    }

    /** The header image, once loaded (app.dispatch3.LambdaDispatcher kind 3 hands it on). */
    suspend fun updateImage(bitmap: Bitmap) {
        courseImage.value = bitmap
    }

    fun courseContainerTabClickedEvent(index: Int) {
        selectedTab.value = index
    }

    /** Selects the tab at [index] of [CourseContainerTabs.tabs] (`DatesLoadLambda`, `ProgressLoadLambda`). */
    fun selectTab(index: Int) = courseContainerTabClickedEvent(index)

    companion object {
        /** A failure to read the stored course, or of the combined load, marks the error ([hasError]). */
        fun handleLoadError(viewModel: CourseContainerViewModel, error: Throwable) = viewModel.showError()

        /** What the body shows for an access: the course, or the access screen that says why not. */
        fun bodyAccess(status: AccessStatus?): app.courseinfo.AccessStatus? = when (status) {
            null -> null
            AccessStatus.NONE -> app.courseinfo.AccessStatus.GRANTED
            AccessStatus.AUDIT_EXPIRED_NOT_UPGRADABLE -> app.courseinfo.AccessStatus.EXPIRED
            AccessStatus.NOT_YET_STARTED -> app.courseinfo.AccessStatus.PENDING
            AccessStatus.UNKNOWN -> app.courseinfo.AccessStatus.LOCKED
        }
    }
}
