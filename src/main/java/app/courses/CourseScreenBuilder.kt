@file:Suppress("UNCHECKED_CAST")

package app.courses

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.catalog.PageItem
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R

/**
 * The content of [CourseFragment]'s view (kind 0, the only one): the search screen for the fragment's view model.
 * The first commit's lowered screen ([CourseScreenContent], [CourseListContent]) stays in src/left-out.
 */
class CourseScreenBuilder(val fragment: CourseFragment, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { AppTheme(false) { CourseSearchScreen(fragment) } }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/**
 * A back button and a search field over the matches: typing searches ([CourseSearchHandler] 0), a course opens it
 * ([CourseSearchHandler] 1), the list asks for the next page ([CourseScreenAction] 2) once its last visible course is
 * within five of the end, and a query with no match says so; after an error, a button loads the query again
 * ([CourseScreenAction] 1).
 */
@Composable
private fun CourseSearchScreen(fragment: CourseFragment) {
    val viewModel = fragment.getViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val message by viewModel.uiMessage.collectAsState()
    val onSearch = remember(fragment) { CourseSearchHandler(fragment, 0) }
    val onCourseClick = remember(fragment) { CourseSearchHandler(fragment, 1) }
    val onBack = remember(fragment) { CourseScreenAction(fragment, 0) }
    val onReload = remember(fragment) { CourseScreenAction(fragment, 1) }
    val onLoadMore = remember(fragment) { CourseScreenAction(fragment, 2) }
    val query = rememberSaveable { mutableStateOf("") }
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val colors = MaterialTheme.appColors
    val typography = MaterialTheme.appTypography
    Column(Modifier.fillMaxSize().background(colors.colorScheme.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = colors.textPrimary) }
            Text(
                stringResource(R.string.course_search_title),
                Modifier.testTag("txt_search_title"),
                color = colors.textPrimary,
                style = typography.titleLarge,
            )
        }
        OutlinedTextField(
            value = query.value,
            onValueChange = {
                query.value = it
                invokeSuspendAction(onSearch, it)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).testTag("search_field"),
            placeholder = { Text(stringResource(R.string.course_search_hint)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { sideEffectJob(keyboard, focusManager) }),
        )
        message?.let {
            Text(it.message, Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp), color = colors.textSecondary)
            TextButton(onReload, Modifier.padding(horizontal = 12.dp)) { Text(stringResource(R.string.discovery_retry)) }
        }
        when (val state = uiState) {
            DataStoreHolder.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = colors.accent)
            }
            is CoursesState -> if (state.courses.isEmpty()) {
                if (viewModel.query != null && message == null) {
                    Text(
                        stringResource(R.string.course_search_empty, viewModel.query.orEmpty()),
                        Modifier.padding(24.dp),
                        color = colors.textSecondary,
                        style = typography.bodyMedium,
                    )
                }
            } else {
                val courses = state.courses as List<PageItem>
                val listState = rememberLazyListState()
                val nearEnd by remember {
                    derivedStateOf {
                        val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                        last >= listState.layoutInfo.totalItemsCount - 5
                    }
                }
                LaunchedEffect(nearEnd, courses.size) { if (nearEnd) onLoadMore() }
                LazyColumn(Modifier.fillMaxSize().padding(horizontal = 24.dp), listState) {
                    items(courses, key = { it.id }) { course ->
                        Column(Modifier.fillMaxWidth().clickable { onCourseClick(course.id) }.padding(vertical = 12.dp)) {
                            Text(course.name, color = colors.textPrimary, style = typography.titleMedium)
                            Text("${course.org} · ${course.number}", color = colors.textSecondary, style = typography.labelMedium)
                        }
                        HorizontalDivider(color = colors.divider)
                    }
                }
            }
        }
    }
}
