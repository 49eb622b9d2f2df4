/*
 * Shows a course's handouts or announcements as a Compose screen whose view model loads the HTML
 * through CourseApi and publishes loading, loaded or error in uiState. newInstance stores the
 * course id and the tab name in the fragment's arguments. onCreateView builds a ComposeView whose
 * content gets the course id back from those arguments. The view model starts loading when it is
 * created, and load can be called again as a retry, each call first resetting the state to
 * loading.
 */
package app.course3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.course.api.CourseApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.ConfigProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/** A course's handouts or announcements ([argType] is a [CourseTab] name), with a retry when the load fails. */
class PreferenceFlow : Fragment() {
    /**
     * Koin creates the view model lazily on first access and keeps it in the fragment's
     * ViewModelStore, so it survives configuration changes; its constructor parameters come from
     * CourseScreenAction.
     */
    @Suppress("UNCHECKED_CAST")
    private val model: HandoutsViewModel by viewModel(parameters = CourseScreenAction(this, 0) as () -> ParametersHolder)

    fun viewModel() = model

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // A missing course id argument reads as an empty string rather than null.
            val content = CourseScreenContent(this@PreferenceFlow, requireArguments().getString(ARG_COURSE, ""), 0)
            setContent(content as Any as @Composable () -> Unit)
        }

    companion object {
        @JvmField
        val instance: Companion = this
        const val ARG_COURSE = "argCourse"
        const val ARG_TYPE = "argType"

        /**
         * The tab is stored by its enum name, which HandoutsViewModel compares with
         * CourseTab.Handouts.name; any other name loads the announcements.
         */
        fun newInstance(courseId: String, type: CourseTab) = PreferenceFlow().apply {
            arguments = Bundle().apply {
                putString(ARG_COURSE, courseId)
                putString(ARG_TYPE, type.name)
            }
        }
    }
}

/** The handouts (one HTML page) or the announcements (dated HTML items, newest first) of a course. */
class HandoutsViewModel(
    private val courseId: String,
    @JvmField val type: String,
    private val api: CourseApi,
    @JvmField val config: ConfigProvider,
) : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow<UiState>(UiState.LoadingState.instance)

    /**
     * The first load starts as soon as Koin creates the view model, so the initial LoadingState is
     * soon replaced.
     */
    init {
        load()
    }

    fun load() {
        // Setting loading before the coroutine starts lets a retry after an error show the loading
        // state again while the request runs.
        uiState.value = UiState.LoadingState.instance
        viewModelScope.launch {
            // Any exception from either API call becomes ErrorState; a successful call always
            // yields CourseInfoLoaded, whose html may be empty.
            uiState.value = runCatching {
                if (type == CourseTab.Handouts.name) {
                    CourseInfoLoaded(api.getCourseHandouts(courseId).handoutsHtml.orEmpty())
                } else {
                    // Updates are concatenated in the order the API returns them, each as a date
                    // heading followed by its content; for two updates this gives
                    // "<h4>d1</h4>c1<h4>d2</h4>c2", and no updates give an empty page.
                    CourseInfoLoaded(api.getCourseUpdates(courseId).joinToString("") { "<h4>${it.date}</h4>${it.content}" })
                }
            }.getOrElse { UiState.ErrorState.instance }
        }
    }
}

/** The loaded page: its HTML, empty when the course has none. */
data class CourseInfoLoaded(val html: String) : UiState(0)
