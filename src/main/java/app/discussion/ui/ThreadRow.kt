@file:Suppress("UNCHECKED_CAST")

package app.discussion.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.discussion.model.ThreadState
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R

/** A thread row's key in the list: the thread's id. */
object ThreadKey : (Any?) -> Any? {
    override fun invoke(thread: Any?): Any? = (thread as ThreadState).id
}

/**
 * The app's thread row, in the compiled form that `ItemListLambda` calls (the first commit's `y7_2.l`): the title, then
 * the author, responses and votes; a click hands the thread to [onClick].
 */
fun threadRow(thread: ThreadState, onClick: (Any?) -> Any?, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().clickable { onClick(thread) }.padding(16.dp)) {
            Text(thread.title, style = MaterialTheme.appTypography.titleSmall, color = MaterialTheme.appColors.textPrimary)
            Text(
                stringResource(R.string.discussion_thread_counts, thread.author, thread.count, thread.voteCount),
                style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary,
            )
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
