package app.calendar

import androidx.compose.ui.platform.ComposeView
import app.video.PageCollector

internal class ShowEventsCollector(
    private val viewModel: PickerViewModel,
    private val composeView: ComposeView,
) {

    suspend fun run() {
        // Suspends for as long as the calling effect is active.
        viewModel.uiEvents.collect(PageCollector(3, composeView))
    }
}
