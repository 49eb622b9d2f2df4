package program

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.course.CourseNotifier
import app.course.CourseRetry
import app.video.ApiService
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.openedx.app.AppRouter
import programs.Program
import programs.ProgramsLoaded
import resources.ResourceStrings

/**
 * The program page: with an empty [pathId] the signed-in user's programs ([programs]), else the program
 * [pathId] with its courses ([program]). Both reload after an enrolment (CourseRetry).
 */
class ProgramViewModel(
    val pathId: String,
    val router: AppRouter,
    private val api: ApiService,
    private val notifier: CourseNotifier,
    resources: ResourceStrings,
) : BaseViewModel(resources) {
    val programs = MutableStateFlow<ProgramsLoaded?>(null)
    val program = MutableStateFlow<Program?>(null)
    val isLoading = MutableStateFlow(true)

    /** Asks the screen to open the course catalog. */
    val openCatalog = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch { load() }
        viewModelScope.launch { notifier.flow.collect { if (it is CourseRetry) load() } }
    }

    suspend fun load() {
        try {
            clearError()
            if (pathId.isEmpty()) programs.value = ProgramsLoaded(api.getPrograms()) else program.value = api.getProgram(pathId)
        } catch (e: Exception) {
            handleError(e)
        }
        isLoading.value = false
    }

    fun showLoading(loading: Boolean) {
        isLoading.value = loading
    }

    /** Opens the enrolled course [courseId]. */
    fun show(fragmentManager: FragmentManager, courseId: String) {
        val name = program.value?.courses?.firstOrNull { it.id == courseId }?.name.orEmpty()
        router.openCourse(fragmentManager, courseId, name)
    }

    /** Enrols the user in [courseId]; the course lists (this page too) reload on the CourseRetry that follows. */
    suspend fun enroll(courseId: String) {
        try {
            api.enrollInACourse(courseId)
            notifier.emit(CourseRetry())
        } catch (e: Exception) {
            handleError(e)
        }
        showLoading(false)
    }
}
