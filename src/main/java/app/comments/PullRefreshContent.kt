/*
 * Draws the comment thread screen inside a pull-to-refresh container and picks its body from the
 * content state. For CommentsLoaded it stacks a scrolling reply list over a bottom input bar with
 * a send button. For ContentState.Idle it shows a centered spinner, and any other state draws
 * nothing inside the box. The composable keeps no state of its own: the input text, the expansion
 * and the shared list and row modifier all live in caller-owned State holders, and actions go back
 * through the callbacks.
 */
package app.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import model.Comment
import app.theme.appColors
import app.theme.appTypography
import app.ui.decorated as screenContainer
import org.openedx.app.R

/**
 * There are two refresh paths: onPullRefresh answers the pull gesture, while onRefresh, onRetry
 * and refreshingState are only forwarded to commentList. isRefreshing drives the indicator and is
 * cleared through completeRefresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshContent(
    state: ContentState,
    scrollState: LazyListState,
    refreshingState: State<Boolean>,
    onRefresh: (Comment, Int, Boolean) -> Unit,
    onRetry: (Comment) -> Unit,
    expandedState: MutableState<Int?>,
    loadingCommentsState: Boolean,
    isRefreshing: Boolean,
    completeRefresh: () -> Unit,
    previousCommentIdState: MutableState<Modifier>,
    isReplyingState: Boolean,
    jumpToIndexState: MutableState<String>,
    parentBackgroundColor: Color,
    commentSheetState: SoftwareKeyboardController?,
    retryClickListener: FocusManager,
    onGoToCommentClick: (String) -> Unit,
    contentDescriptor: Color,
    onPullRefresh: () -> Unit,
) {
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onPullRefresh,
    ) {
        when (state) {
            is CommentsLoaded -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // weight(1f) gives this column all the height left after the divider and input
                    // bar, so the bar stays pinned to the bottom while the list scrolls.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .screenContainer(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The modifier chain starts from previousCommentIdState.value, so whatever
                        // the caller stores there is applied before the background, and the input
                        // row below reuses the same stored modifier. The 24dp bottom padding keeps
                        // the last item clear of the divider.
                        LazyColumn(
                            modifier = previousCommentIdState.value
                                .background(MaterialTheme.appColors.colorScheme.background),
                            state = scrollState,
                            contentPadding = PaddingValues(bottom = 24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // commentList adds the list items from the loaded state and receives
                            // the forwarded callbacks, the expansion state and the loading flag
                            // unchanged.
                            commentList(
                                state = state,
                                onRefresh = onRefresh,
                                onRetry = onRetry,
                                refreshingState = refreshingState,
                                expandedState = expandedState,
                                loadingCommentsState = loadingCommentsState,
                            )
                        }
                        // Reset the refresh flag once the loaded content is composed
                        if (isRefreshing) {
                            // This is called directly during composition, so it runs on every
                            // recomposition of this column while isRefreshing is true. The
                            // PullToRefreshBox indicator reads the same flag and stops once the
                            // caller clears it.
                            completeRefresh()
                        }
                    }
                    // The divider between the list and the input bar appears only when the system
                    // is not in dark theme.
                    if (!isSystemInDarkTheme()) {
                        HorizontalDivider(color = MaterialTheme.appColors.divider)
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.appColors.colorScheme.surface),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The row is at least 84dp tall, with 16dp top, 24dp bottom and 24dp side
                        // padding, and spacedBy puts 12dp between the text field and the send
                        // button.
                        Row(
                            modifier = previousCommentIdState.value
                                .heightIn(min = 84.dp)
                                .padding(top = 16.dp, bottom = 24.dp)
                                .padding(horizontal = 24.dp)
                                .screenContainer(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The text lives in jumpToIndexState: each edit writes the new value
                            // back, so the caller owns it and it survives recomposition. The field
                            // is disabled while isReplyingState is true and shows up to 3 lines
                            // within 36 to 80dp of height.
                            OutlinedTextField(
                                value = jumpToIndexState.value,
                                onValueChange = { jumpToIndexState.value = it },
                                modifier = Modifier
                                    .weight(1f)
                                    .heightIn(min = 36.dp, max = 80.dp),
                                enabled = !isReplyingState,
                                textStyle = MaterialTheme.appTypography.bodyLarge,
                                placeholder = {
                                    Text(text = stringResource(R.string.comment_reply_hint))
                                },
                                maxLines = 3,
                                shape = MaterialTheme.shapes.small,
                                colors = OutlinedTextFieldDefaults.colors(
                                    unfocusedContainerColor = MaterialTheme.appColors.inputBackground,
                                    focusedContainerColor = MaterialTheme.appColors.inputBackground,
                                    unfocusedBorderColor = MaterialTheme.appColors.inputBorder,
                                    unfocusedTextColor = MaterialTheme.appColors.inputText,
                                    focusedTextColor = MaterialTheme.appColors.inputText,
                                ),
                            )
                            // This is a 48dp circle filled with parentBackgroundColor. clip comes
                            // before background and clickable, so both the fill and the touch
                            // ripple follow the circle.
                            Box(
                                modifier = Modifier
                                    .size(48.dp)
                                    .clip(CircleShape)
                                    .background(parentBackgroundColor)
                                    .clickable {
                                        // On click, the keyboard is hidden first (?. skips this
                                        // when no controller is given), then focus is cleared,
                                        // then the current text goes to onGoToCommentClick. The
                                        // text is not reset here, so clearing it is left to the
                                        // callback.
                                        commentSheetState?.hide()
                                        retryClickListener.clearFocus()
                                        onGoToCommentClick(jumpToIndexState.value)
                                    },
                                contentAlignment = Alignment.Center,
                            ) {
                                // contentDescription is null, so the icon is not announced on its
                                // own; its tint comes from contentDescriptor.
                                Icon(
                                    painter = painterResource(id = R.drawable.discussion_send),
                                    contentDescription = null,
                                    modifier = Modifier.padding(7.dp),
                                    tint = contentDescriptor,
                                )
                            }
                        }
                    }
                }
            }

            is ContentState.Idle -> {
                // Idle fills the whole box and centers a progress spinner in the primary colour.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
                }
            }
        }
    }
}
