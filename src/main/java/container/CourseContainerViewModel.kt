package container

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.api.CourseApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.AccessStatus
import pd.EnrollmentDetails
import user.repository.ContentRepository
import user.repository.User
import java.time.Instant
import java.util.Date

/** Holds the context that the header image's blur (below Android 12) runs in. */
class BlurHelper(val context: Context)

/**
 * The course container's state: the course's structure (the network's, else the cache's), the access that its
 * enrolment details give, the header image, the selected tab and the pull to refresh.
 */
class CourseContainerViewModel(
    val courseId: String,
    private val courseName: String,
    private val api: CourseApi,
    private val repo: ContentRepository,
    val blurHelper: BlurHelper,
    val tracker: app.agreement.AnalyticsTracker = org.koin.java.KoinJavaComponent.get(app.agreement.AnalyticsTracker::class.java),
) : ViewModel() {
    val structure = MutableStateFlow<User?>(null)
    val accessStatus = MutableStateFlow<AccessStatus?>(null)
    val detailsState = MutableStateFlow<EnrollmentDetails?>(null)
    val details: EnrollmentDetails? get() = detailsState.value
    val courseImage = MutableStateFlow<Bitmap?>(null)
    val isRefreshing = MutableStateFlow(false)
    val title: String get() = details?.name ?: courseName
    val selectedTab = MutableStateFlow(0)

    init {
        viewModelScope.launch { load() }
    }

    fun refresh() {
        isRefreshing.value = true
        viewModelScope.launch { load() }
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

    private suspend fun load() {
        val courseDetails = runCatching { api.getEnrollmentDetails(courseId) }.getOrNull()
        val course = runCatching { repo.fetchUserOrCache(courseId) }.getOrNull()
        detailsState.value = courseDetails ?: details
        structure.value = course
        accessStatus.value = accessOf(courseDetails, course)
        isRefreshing.value = false
    }

    companion object {
        /**
         * Without access, an audit access that has ended gives AUDIT_EXPIRED_NOT_UPGRADABLE, a start that is missing
         * or still to come NOT_YET_STARTED, and a past one UNKNOWN. Granted access, or a cached course when the
         * details could not be had, gives NONE; neither gives UNKNOWN.
         */
        fun accessOf(details: EnrollmentDetails?, course: User?): AccessStatus = when {
            details != null && details.hasAccess != true -> {
                val expires = details.auditAccessExpires?.let { Date.from(Instant.parse(it)) }
                val start = details.start?.let { Date.from(Instant.parse(it)) }
                if (expires != null && Date().after(expires)) AccessStatus.AUDIT_EXPIRED_NOT_UPGRADABLE
                else if (start == null || !start.before(Date())) AccessStatus.NOT_YET_STARTED
                else AccessStatus.UNKNOWN
            }
            details != null || course != null -> AccessStatus.NONE
            else -> AccessStatus.UNKNOWN
        }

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
