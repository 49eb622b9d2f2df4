/*
 * Shows a screen-filling lazy list whose items are emitted by profileActionItems with both stored
 * callbacks.
 */
package app.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Full-size list whose items use the two given actions. */
class ProfileActionsListLambda(
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Content padding sits inside the scroll area: 24dp left and right, 10dp above the first
        // and below the last item.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 10.dp),
        ) {
            profileActionItems(onPrimaryAction, onSecondaryAction)
        }
    }
}
