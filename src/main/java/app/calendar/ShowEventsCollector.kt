/*
 * Feeds each uiMessage value to a PageCollector built with 3 and the dialog's ComposeView until
 * collection ends or is cancelled.
 */
package app.calendar

import androidx.compose.ui.platform.ComposeView
import app.video.PageCollector

internal class ShowEventsCollector(
    private val viewModel: CalendarViewModel,
    private val composeView: ComposeView,
) {

    suspend fun run() {
        viewModel.uiMessage.collect(PageCollector(3, composeView))
    }
}
