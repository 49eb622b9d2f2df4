/*
 * Backs a course or program info page: it builds the page's URL from the configured host, looks up
 * at start whether the user is enrolled in a course, and enrols on request. A signed-out user's
 * enrolment is only recorded in the state. A signed-in success marks the user enrolled, bumps the
 * web state's revision and emits a retry on the course notifier. A 403 goes out on showAlert, and
 * other failures go to handleError.
 */
package courseinfo

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker
import app.course.CourseNotifier
import app.course.CourseRetry
import app.course.ui2.CourseRepository
import app.network.NetworkMonitor
import base.BaseViewModel
import config.ConfigProvider
import discoveryanalytics.DiscoveryAnalyticsEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import links.LinkType
import org.openedx.app.AppRouter
import resources.ResourceStrings
import retrofit2.HttpException
import session.SessionStore
import web.WebState

/** The app's version, which the info pages' web view names. */
class AppInfo(private val context: Context) {
    /**
     * A null version name reads as an empty string.
     */
    fun getVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}

/**
 * The info page of a course or a program ([infoType] is [LinkType.COURSE_INFO] or [LinkType.PROGRAM_INFO]'s name),
 * which the backend serves at /info/course/{id} or /info/program/{id}; enrols in the course that a link names.
 */
class CourseInfoViewModel(
    val pathId: String,
    val infoType: String,
    val config: ConfigProvider,
    val router: AppRouter,
    val analytics: AnalyticsTracker,
    val networkConnection: NetworkMonitor,
    val appInfo: AppInfo,
    private val repository: CourseRepository,
    private val session: SessionStore,
    private val notifier: CourseNotifier,
    resources: ResourceStrings,
) : BaseViewModel(resources) {
    /**
     * The state starts as not enrolled, and whether the user is signed in is read only once, here.
     */
    private val state = MutableStateFlow<CourseInfoUIState>(CourseInfoUIState.CourseInfo(false, session.isSignedIn()))
    val uiState: StateFlow<CourseInfoUIState> = state
    val webState = MutableStateFlow(WebState(infoUrl()))

    /** True when the backend refused an enrolment: the course is not open to the user. */
    val showAlert = MutableSharedFlow<Boolean>()

    init {
        // Programs skip the lookup, so their isEnrolled stays false.
        if (infoType != LinkType.PROGRAM_INFO.name) {
            viewModelScope.launch {
                try {
                    val enrolled = repository.fetchCourse(pathId).isEnrolled
                    state.value = (state.value as CourseInfoUIState.CourseInfo).copy(isEnrolled = enrolled)
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    private fun infoUrl(): String {
        val type = if (infoType == LinkType.PROGRAM_INFO.name) "program" else "course"
        // The id is percent-encoded: a path id of "a b" gives a URL ending in /info/course/a%20b.
        return config.getString("API_HOST_URL") + "/info/" + type + "/" + Uri.encode(pathId)
    }

    fun infoCardClicked(fragmentManager: FragmentManager, pathId: String, infoType: String) =
        router.navigateToInfo(fragmentManager, pathId, infoType)

    /** Enrols the signed-in user; a guest's enrolment waits in pendingAction for the sign-in. */
    suspend fun enroll(courseId: String) {
        val current = state.value as CourseInfoUIState.CourseInfo
        // A guest's request ends here with the course id stored and no network call made.
        if (!session.isSignedIn()) {
            state.value = current.copy(pendingAction = java.util.concurrent.atomic.AtomicReference(courseId))
            return
        }
        try {
            repository.enroll(courseId)
            state.value = current.copy(isEnrolled = true)
            // The new revision makes the web state differ from the old one although its URL is
            // unchanged, so collectors see a change.
            webState.value = webState.value.copy(revision = webState.value.revision + 1)
            notifier.emit(CourseRetry())
        } catch (e: HttpException) {
            // showAlert keeps no replay, so an alert emitted while nothing collects is dropped.
            if (e.code() == 403) showAlert.emit(true) else handleError(e)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    companion object {
        /**
         * For example, the event's name goes under "name" and param under "path_id".
         */
        fun eventParams(event: DiscoveryAnalyticsEvent, param: String): Map<String, Any?> =
            mapOf("name" to event.eventName, "path_id" to param)
    }
}
