@file:Suppress("UNCHECKED_CAST")

package app.discussion.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.theme.appColors
import app.theme.appTypography
import base.UIMessage
import window.WindowSize
import window.windowSizeValue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.openedx.app.R

/** The discussions' composable pieces that their lowered screens call or pass on (the threads list, the post editor). */
object DiscussionComposables {
    /** The leading part of the empty list's button (its label follows): the new post's icon. */
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.discussion_add), null)
        Spacer(Modifier.width(8.dp))
    }

    /** The post type's choice (A_2.h): one chip per option, [selected] marked; a click hands its index to [onSelect]. */
    fun typeSelector(options: List<String>, selected: Int, onSelect: (Int) -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                options.forEachIndexed { i, option -> FilterChip(i == selected, { onSelect(i) }, { Text(option) }) }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The post's topic (A_2.g): its caption and [title]; a click runs [onClick] (the topic picker). */
    fun topicRow(title: String, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
                Text(stringResource(R.string.discussion_topic), style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary)
                Text(title, style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textPrimary)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The post editor (A_2.d) around SettingsContent: back ([onBack]), the body over its states (the type, the topic,
     * the title, the body, the follow choice, kept here) and the refusal in the snackbar; the topic row opens a
     * picker of [topics]. [onSubmit] takes the type, the topic's id, the title, the body and the follow choice.
     */
    @Composable
    fun NewPostScreen(
        windowSize: WindowSize, selectedTopic: Pair<String, String>, topics: List<Pair<String, String>>, uiMessage: UIMessage?,
        isSubmitting: Boolean, onSubmit: Function5<String, String, String, String, Boolean, Unit>, onBack: () -> Any?,
    ) {
        val snackbar = remember { SnackbarHostState() }
        LaunchedEffect(uiMessage) { if (uiMessage != null) snackbar.showSnackbar(uiMessage.message) }
        val spacing = remember(windowSize) { mutableStateOf<Any?>(windowSize.windowSizeValue(120.dp, 24.dp)) }
        val type = remember { mutableStateOf<Any?>("discussion") }
        val index = remember { mutableStateOf<Any?>(0) }
        val pickerShown = remember { mutableStateOf<Any?>(false) }
        val title = remember { mutableStateOf<Any?>("") }
        val body = remember { mutableStateOf<Any?>("") }
        val topic = remember(selectedTopic) { mutableStateOf<Any?>(selectedTopic) }
        val follow = remember { mutableStateOf<Any?>(false) }
        val buttonModifier = remember(windowSize) {
            mutableStateOf<Any?>(windowSize.windowSizeValue(Modifier.widthIn(min = 240.dp), Modifier.fillMaxWidth()))
        }
        val keyboard = LocalSoftwareKeyboardController.current
        Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                IconButton({ onBack() }) { androidx.compose.material3.Icon(Icons.Filled.ArrowBack, stringResource(R.string.toolbar_back)) }
                SettingsContent(spacing, type, index, pickerShown, title, keyboard, body, isSubmitting, onSubmit, topic, follow, buttonModifier)
                    .invoke(currentComposer, 0)
            }
        }
        if (pickerShown.value == true) {
            AlertDialog(
                onDismissRequest = { pickerShown.value = false },
                confirmButton = {},
                title = { Text(stringResource(R.string.discussion_topics)) },
                text = {
                    Column {
                        for (item in topics) {
                            TextButton({ topic.value = item; pickerShown.value = false }) { Text(item.first) }
                        }
                    }
                },
            )
        }
    }
}
