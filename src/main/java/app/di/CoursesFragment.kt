/*
 * Hosts the courses screen as a ComposeView that collects the view model's course, message,
 * refresh and fetch-more streams and hands them, with callbacks, to CoursesContent. onCreate
 * registers the view model as a lifecycle observer, so it receives this fragment's lifecycle
 * events. Callbacks send work back to the view model: retry resets state and loads a page again,
 * while refresh and load-more launch in viewModelScope behind isLoading and nextPage guards.
 */
package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.course.cache.LambdaDispatcher2
import app.theme.AppTheme
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.openedx.app.AppRouter
import screens.CoursesContent
import window.rememberWindowSize

class CoursesFragment : Fragment() {

    val viewModel: CoursesViewModel by viewModel()
    val router: AppRouter by inject()
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here also creates it through Koin before any view exists.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the ComposeView detaches.
        return ComposeView(context)
            .also { it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) }
            .also {
                it.setContent {
                    AppTheme(false) {

                        val windowSize = rememberWindowSize()
                        // Each new value of these states recomposes the content; uiMessage gets
                        // null as its starting value until its first emission.
                        val coursesState = viewModel.courses.collectAsState()
                        val booksState = viewModel.uiMessage.collectAsState(null)
                        val refreshingState = viewModel.isRefreshing.collectAsState()
                        val fetchingMoreState = viewModel.isFetchingMore.collectAsState()

                        // courses must be non-null here, since the !! throws during composition
                        // otherwise. Refresh does nothing while isLoading is true, and load-more
                        // also does nothing when nextPage equals -1. remember keys the
                        // LambdaDispatcher2 on the fragment, so recompositions reuse one instance.
                        CoursesContent(
                            user = windowSize,
                            apiHostUrl = viewModel.config.getString("API_HOST_URL"),
                            courses = coursesState.value!!,
                            booksState = booksState.value,
                            isFetchingMore = fetchingMoreState.value,
                            isRefreshing = refreshingState.value,
                            studyLanguage = viewModel.studyLanguage.takeFull(),
                            retryBooks = {
                                viewModel.run {
                                    // Retry sets the state to Ready and empties loadedCourses;
                                    // both happen before loadNextPage, which runs only once the
                                    // launched coroutine starts.
                                    courses.value = ScreenState.Ready.INSTANCE
                                    loadedCourses.clear()
                                    viewModelScope.launch { loadNextPage() }
                                }
                            },
                            onRefresh = {if (!viewModel.isLoading) viewModel.viewModelScope.launch { viewModel.refreshCourses() }},
                            onLoadMore = {if (!viewModel.isLoading && viewModel.nextPage != -1) viewModel.viewModelScope.launch { viewModel.loadNextPage() }},
                            onPaymentClicked = remember(this@CoursesFragment) { LambdaDispatcher2(10, this@CoursesFragment) },
                            composer = currentComposer,
                            changed = 0,
                        )
                    }
                }
            }
    }
}
