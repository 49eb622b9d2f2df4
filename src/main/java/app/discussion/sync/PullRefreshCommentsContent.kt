/*
 * Renders the comments screen inside a BoxScope by switching on a SearchState: a success state
 * shows a scrollable comment list above a comment input bar, and a loading state shows a centered
 * spinner. The composable keeps no state of its own; it reads and writes the MutableStates passed
 * in (modifierState, titleState, isRefreshing, expandedState). List rows come from commentItems,
 * built from the success state, and reaching the end of the list triggers onRetry. Tapping the
 * send button hides the keyboard, clears focus and hands the typed text to onLoadMore.
 */
package app.discussion.sync

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import app.ui.decorated
import app.ui.reachedEnd
import app.discussion.sync.CommentsSuccess as Success
import org.openedx.app.R

/**
 * scrollState is used only to hide the keyboard, listState only to clear focus, bottomPadding only
 * as the send button's background and onLoadMore only as the send handler; onCommentAction,
 * onItemClick, onRefreshClick, expandedState and isLoading are only forwarded to commentItems.
 */
@Composable
fun BoxScope.PullRefreshCommentsContent(
    uiState: SearchState,
    refreshState: LazyListState,
    expandedState: MutableState<Boolean>,
    onCommentAction: (String, String, Boolean) -> Unit,
    onItemClick: (String) -> Unit,
    onRefreshClick: (String) -> Unit,
    isLoading: Boolean,
    isRefreshing: MutableState<Boolean>,
    onRetry: () -> Unit,
    modifierState: MutableState<Modifier>,
    titleState: MutableState<String>,
    bottomPadding: Color,
    scrollState: SoftwareKeyboardController?,
    listState: FocusManager,
    onLoadMore: (String) -> Unit,
    iconColor: Color
) {
    // Only Success and SearchState.Loading are handled; because when is used here as a statement
    // it needs no else branch, so any other SearchState leaves this box empty.
    when (uiState) {
        is Success -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives the list all height the input bar does not take, which keeps
                // the bar pinned to the bottom; modifierState.value is the base modifier for both
                // the list and the input row, so changing it restyles both.
                LazyColumn(
                    modifier = modifierState.value
                        .weight(1f)
                        .decorated()
                        .background(MaterialTheme.appColors.colorScheme.background),
                    state = refreshState,
                    contentPadding = PaddingValues(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // commentItems receives the whole success state, not just its list, along with
                    // the click and expansion handlers.
                    commentItems(uiState, onCommentAction, onItemClick, expandedState, onRefreshClick, isLoading)
                }
                // Evaluated on each composition of this column, so onRetry runs every time the
                // column recomposes while reachedEnd returns true for this list state and
                // isRefreshing.
                if (reachedEnd(refreshState, isRefreshing)) {
                    onRetry()
                }
                // The divider between the list and the input bar is drawn only in the light theme.
                if (!isSystemInDarkTheme()) {
                    HorizontalDivider(color = MaterialTheme.appColors.divider)
                }
                // Comment input bar
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.appColors.colorScheme.surface),
                    contentAlignment = Alignment.Center
                ) {
                    // Because padding comes after heightIn, the 84dp minimum includes the 16dp top
                    // and 24dp bottom padding, leaving the content at least 84 - 40 = 44dp; the
                    // 48dp send button already exceeds that.
                    Row(
                        modifier = modifierState.value
                            .heightIn(min = 84.dp)
                            .padding(top = 16.dp, bottom = 24.dp)
                            .padding(horizontal = 24.dp)
                            .decorated(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Every keystroke is written straight into titleState, which is also the
                        // text handed to onLoadMore on send; the field is disabled while
                        // uiState.thread.isLocked and stays between 36dp and 80dp tall, up to
                        // three lines.
                        TextField(
                            value = titleState.value,
                            onValueChange = { titleState.value = it },
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 36.dp, max = 80.dp),
                            enabled = !uiState.thread.isLocked,
                            textStyle = MaterialTheme.appTypography.bodyLarge,
                            placeholder = { CommentInputPlaceholder() },
                            maxLines = 3,
                            shape = MaterialTheme.appShapes.textFieldShape,
                            colors = TextFieldDefaults.colors(
                                focusedTextColor = MaterialTheme.appColors.inputText,
                                unfocusedTextColor = MaterialTheme.appColors.inputText,
                                focusedContainerColor = MaterialTheme.appColors.inputBackground,
                                unfocusedContainerColor = MaterialTheme.appColors.inputBackground,
                                cursorColor = MaterialTheme.appColors.accent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent
                            )
                        )
                        // Send button
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background(bottomPadding)
                                .clickable {
                                    // The keyboard is hidden only when a controller was supplied;
                                    // clearing focus afterwards drops the cursor from the text
                                    // field before the send handler runs.
                                    scrollState?.hide()
                                    listState.clearFocus()
                                    // Passes titleState.value unchanged; this composable does not
                                    // reset titleState afterwards, so any clearing happens through
                                    // the caller's state.
                                    onLoadMore(titleState.value)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The 7dp padding inside the 48dp circle leaves a 48 - 14 = 34dp area
                            // for the icon, which is tinted with iconColor.
                            Icon(
                                painter = painterResource(R.drawable.discussion_send),
                                contentDescription = stringResource(R.string.discussion_send),
                                modifier = Modifier.padding(7.dp),
                                tint = iconColor
                            )
                        }
                    }
                }
            }
        }
        is SearchState.Loading -> {
            // Center loading indicator
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Only the spinner is drawn while loading; the list and the input bar are absent
                // until a success state arrives.
                CircularProgressIndicator(
                    color = MaterialTheme.appColors.colorScheme.primary
                )
            }
        }
    }
}
