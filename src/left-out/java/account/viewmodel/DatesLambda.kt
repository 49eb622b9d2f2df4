/*
 * Lays out the body of a dates scaffold. DatesRefresh is called first with the message source and
 * snackbar host, then a full-size surface holds DatesContent. Every state holder arrives from the
 * caller as a MutableState. This function only forwards those holders, so writes made through them
 * inside DatesContent are seen by whoever created them.
 */
package account.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.core.UIMessageSource
import app.courses.ui.CourseViewModel
import app.theme.appColors
import app.ui.compose2.DatesRefresh
import app.ui.compose2.withScreenInsets

// Scaffold content: shows pending UI messages and hosts the dates pane in a padded surface.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatesScaffoldContent(
    paddingValues: PaddingValues,
    uiMessages: UIMessageSource,
    snackbarHostState: SnackbarHostState,
    showEmpty: Boolean,
    onAction: (DatesEvent) -> Unit,
    pullToRefreshState: PullToRefreshState,
    courseViewModel: CourseViewModel,
    courseId: String,
    enabled: Boolean,
    isBannerDismissed: MutableState<Boolean>,
    contentWidth: MutableState<Modifier>,
    isScrolledToEnd: MutableState<Boolean>
) {
    DatesRefresh(uiMessages, snackbarHostState)

    // withScreenInsets comes before padding(paddingValues), so the scaffold padding is added
    // inside the inset area rather than replacing it.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .withScreenInsets()
            .padding(paddingValues),
        color = MaterialTheme.appColors.material.background
    ) {
        DatesContent(
            showEmpty,
            onAction,
            pullToRefreshState,
            courseViewModel,
            courseId,
            enabled,
            isBannerDismissed,
            contentWidth,
            isScrolledToEnd
        )
    }
}
