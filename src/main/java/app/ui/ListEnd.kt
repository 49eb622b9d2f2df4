package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import common.limitWidth

/** A screen's list or input bar, at most 560 dp wide; its parent centres it. */
fun Modifier.decorated(): Modifier = limitWidth(this)

/**
 * True when the list shows its last item and no page has been asked for since [asked] was cleared; sets [asked], so
 * that the next page is asked for once (the caller clears [asked] when it comes).
 */
fun reachedEnd(listState: LazyListState, asked: MutableState<Boolean>): Boolean {
    if (asked.value || listState.canScrollForward) return false
    // The layout is observed only until the list has one: a list's item builder that calls this is built again when
    // what it reads changes, and each layout would then bring another.
    val laidOut = Snapshot.withoutReadObservation { listState.layoutInfo }
    val info = if (laidOut.visibleItemsInfo.isEmpty()) listState.layoutInfo else laidOut
    val last = info.visibleItemsInfo.lastOrNull()?.index ?: return false
    if (last < info.totalItemsCount - 1) return false
    asked.value = true
    return true
}
