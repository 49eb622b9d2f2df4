@file:Suppress("UNCHECKED_CAST")

package app.courses

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.theme.AppTheme
import config.ConfigProvider
import org.koin.compose.koinInject
import window.rememberWindowSize

/**
 * The content of [CourseFragment]'s view (kind 0, the only one): the first commit's [CourseScreenContent] as the
 * body of a scaffold with the snackbar, over the fragment's view model. Typing searches ([CourseSearchHandler] 0,
 * through [invokeSuspendAction]), a course opens it ([CourseSearchHandler] 1), the back button leaves
 * ([CourseScreenAction] 0, after [sideEffectJob] has put the keyboard away), pulling down loads the query again
 * ([CourseScreenAction] 1) and the list's end the next page ([CourseScreenAction] 2).
 */
class CourseScreenBuilder(val fragment: CourseFragment, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { AppTheme(false) { CourseSearchScreen(fragment) } }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CourseSearchScreen(fragment: CourseFragment) {
    val viewModel = fragment.getViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val refreshing by viewModel.loadingState.collectAsState()
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val snackbarHostState = remember { SnackbarHostState() }
    val query = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    val onSearch = remember(fragment) { CourseSearchHandler(fragment, 0) }
    val asked = remember { mutableStateOf(false) }
    // Each new state lets the list's end ask for the next page again.
    LaunchedEffect(uiState) { asked.value = false }
    val body = CourseScreenContent(
        rememberWindowSize(), viewModel, snackbarHostState, focusManager, query,
        remember(onSearch) { { text: String -> invokeSuspendAction(onSearch, text) } },
        remember(fragment, keyboard, focusManager) {
            { sideEffectJob(keyboard, focusManager); CourseScreenAction(fragment, 0)() }
        },
        uiState, refreshing, remember(fragment) { CourseScreenAction(fragment, 1) }, rememberPullToRefreshState(),
        rememberLazyListState(), koinInject<ConfigProvider>().getString("API_HOST_URL"),
        remember(fragment) { CourseSearchHandler(fragment, 1) },
        viewModel.query != null && viewModel.page != null, remember(fragment) { CourseScreenAction(fragment, 2) }, asked,
    )
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }, content = body as @Composable (PaddingValues) -> Unit)
}
