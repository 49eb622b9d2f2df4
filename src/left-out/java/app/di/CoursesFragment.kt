package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import b1.h2_2
import com.google.android.gms.internal.cast.Q5_2
import common.ActionLambda
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.CoursesContent
import ui.AlertDialogs

class CoursesFragment : Fragment() {

    private val viewModel: CoursesViewModel by viewModel()
    private val navigator: Navigator by inject()
    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the view model as an observer means it receives this fragment's lifecycle
        // events. This requires CoursesViewModel to be a LifecycleObserver.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context)
            .also { it.setViewCompositionStrategy(h2_2.b) }
            .also {
                it.setContent {
                    AlertDialogs(false) {

                        val user = Q5_2.K()
                        // No initial value is given here. courses must already hold a value before
                        // the first composition, because it is read with !! below.
                        val coursesState = viewModel.courses.observeAsState()
                        // booksState stays null until the flow emits.
                        val booksState = viewModel.books.collectAsState(null)
                        val refreshingState = viewModel.isRefreshing.observeAsState(false)
                        val fetchingMoreState = viewModel.isFetchingMore.observeAsState(false)

                        // Both the load-more and refresh callbacks do nothing while isLoading is
                        // set. The page-load call is also skipped once nextPage is -1.
                        CoursesContent(
                            user = user,
                            apiHostUrl = viewModel.config.getString("API_HOST_URL"),
                            courses = coursesState.value!!,
                            booksState = booksState.value,
                            isFetchingMore = fetchingMoreState.value,
                            isRefreshing = refreshingState.value,
                            studyLanguage = viewModel.studyLanguage.takeFull(),
                            retryBooks = {
                                viewModel.run {
                                    // The list is cleared before the reload starts, so the next
                                    // page is not appended to stale courses.
                                    courses.value = ScreenState.Ready
                                    loadedCourses.clear()
                                    viewModelScope.launch { loadNextPage() }
                                }
                            },
                            onLoadMore = {if (!viewModel.isLoading) viewModel.viewModelScope.launch { viewModel.refreshCourses() }},
                            onRefresh = {if (!viewModel.isLoading && viewModel.nextPage != -1) viewModel.viewModelScope.launch { viewModel.loadNextPage() }},
                            onPaymentClicked = remember(this@CoursesFragment) { ActionLambda(10, this@CoursesFragment) }
                        )
                    }
                }
            }
    }
}
