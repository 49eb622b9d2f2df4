package app.discussion.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.openedx.app.R

/** The threads list's composable pieces that its lowered screen passes on. */
object DiscussionComposables {
    /** The leading part of the empty list's button (its label follows): the new post's icon. */
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.discussion_add), null)
        Spacer(Modifier.width(8.dp))
    }
}
