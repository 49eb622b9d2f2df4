@file:JvmName("WhatsNewComposables")

package app.courseinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.message.MessageData
import app.message.MessageItem
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R
import window.rememberWindowSize

/** The what's-new pager of [viewModel]'s pages: the side layout on a wide window, the inline one otherwise. */
@Composable
fun CourseDashboard(viewModel: CourseInfoViewModel, onDismiss: () -> Unit) {
    val item = viewModel.whatsNewItem
    val pagerState = rememberPagerState { item.messages.size }
    if (rememberWindowSize().isExpanded()) {
        AnimatedDialog(Modifier, item, pagerState, onDismiss)
    } else {
        AnimatedDialogAlt(Modifier, item, pagerState, onDismiss)
    }
}

/** The side layout: the indicator beside the pager, the page's text and buttons over it. */
@Composable
fun AnimatedDialogContent(message: MessageData, counter: PagerState, modifier: Modifier, onDone: () -> Unit) {
    (CourseScreenContent(message, counter, modifier, onDone, 0) as (Composer, Int) -> Unit)(currentComposer, 0)
}

/** The inline layout: the pager above the indicator, the page's text and the buttons. */
@Composable
fun AnimatedDialogAltContent(message: MessageData, counter: PagerState, modifier: Modifier, onDone: () -> Unit) {
    (CourseScreenContent(message, counter, modifier, onDone, 1) as (Composer, Int) -> Unit)(currentComposer, 0)
}

/** Back (only where there is a page before) and next, which reads done on the last page. */
@Composable
fun PageButtons(canGoBack: Boolean, canGoForward: Boolean, onBack: () -> Unit, onNext: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedButton(onClick = onBack, enabled = canGoBack) { Text(stringResource(R.string.whats_new_back)) }
        Button(onClick = onNext) {
            Text(stringResource(if (canGoForward) R.string.whats_new_next else R.string.whats_new_done))
        }
    }
}

/**
 * One dot a page; the selected page's dot is [selectedLength] wide. Colours are ARGB longs (the
 * theme's where left out); sizes are in dp.
 */
@Composable
fun PageIndicator(
    numberOfPages: Int,
    modifier: Modifier = Modifier,
    selectedPage: Int,
    selectedColor: Long = MaterialTheme.appColors.accent.value.toLong(),
    defaultColor: Long = MaterialTheme.appColors.divider.value.toLong(),
    borderColor: Long = MaterialTheme.appColors.border.value.toLong(),
    defaultRadius: Float,
    selectedLength: Float,
    space: Float,
    animationDurationInMillis: Int,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(space.dp), verticalAlignment = Alignment.CenterVertically) {
        repeat(numberOfPages) { page ->
            val selected = page == selectedPage
            Box(
                Modifier.size(if (selected) selectedLength.dp else defaultRadius.dp, defaultRadius.dp)
                    .clip(CircleShape)
                    .background(Color((if (selected) selectedColor else defaultColor).toULong()))
            )
        }
    }
}

/** The texts of a page: its title and its message. */
object CourseInfoSingletons {
    @JvmField
    val sideLayoutPageContent: @Composable (MessageItem) -> Unit = { page -> PageTexts(page) }

    @JvmField
    val inlineLayoutPageContent: @Composable (MessageItem) -> Unit = { page -> PageTexts(page) }
}

@Composable
private fun PageTexts(page: MessageItem) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(page.title, style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary)
        Text(page.message, style = MaterialTheme.appTypography.bodyMedium, color = MaterialTheme.appColors.textSecondary)
    }
}
