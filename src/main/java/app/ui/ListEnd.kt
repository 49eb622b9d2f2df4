package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import common.limitWidth

/** A screen's list or input bar, at most 560 dp wide; its parent centres it. */
fun Modifier.decorated(): Modifier = limitWidth(this)

/**
 * True when the list shows its last item and no page has been asked for since [asked] was cleared; sets [asked], so
 * that the next page is asked for once (the caller clears [asked] when it comes).
 */
fun reachedEnd(listState: LazyListState, asked: MutableState<Boolean>): Boolean {
    val info = listState.layoutInfo
    val last = info.visibleItemsInfo.lastOrNull()?.index ?: return false
    if (asked.value || last < info.totalItemsCount - 1) return false
    asked.value = true
    return true
}
