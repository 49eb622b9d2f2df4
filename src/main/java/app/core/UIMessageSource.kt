package app.core

import base.UIMessage
import kotlinx.coroutines.flow.StateFlow

/** Where a screen reads the message to show: its view model's uiMessage. */
interface UIMessageSource {
    val uiMessage: StateFlow<UIMessage?>
}
