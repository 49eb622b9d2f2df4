/*
 * Draws the dates screen as mode 0 of ContentLambda2, a Function3 whose mode field picks the
 * branch in invoke and whose first to fifth fields carry that screen's inputs. From the
 * DatesUIState it shows a centred CircularProgressIndicator while loading with no dates,
 * emptyState when there are no dates, or a padded Box holding a LazyColumn. The list content and a
 * LaunchedEffect body are cached in composer slots and rebuilt only when their inputs change. Any
 * other mode throws IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package account.viewmodel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import app.theme.appColors
import common.limitWidth

/**
 * Holds one screen's captured values in untyped fields, and the type of each field depends on
 * mode. invoke casts them without checks, so a field of the wrong type for its mode fails with
 * ClassCastException on the first call.
 */
class ContentLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val callback: Function1<*, *>,
    @JvmField val flag: Boolean,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is the BoxScope, p2 the Composer and p3 the change bits for this call. Mode 0 returns
     * Unit whether it draws or skips.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val state = first as DatesUIState
                val onReplyClick = second as PaddingValues
                val onLikeClick = third as LazyListState
                val isLoading: State<*> = fourth as MutableState<*>
                val dates = fifth as State<*>
                val update = p1 as BoxScope
                val composer = p2 as Composer
                val section = p3 as Int
                // The body runs only when composer.shouldExecute returns true; otherwise composer.skipToGroupEnd() runs
                // instead. With section = 16, (16 and 0x11) == 16, so the second argument is
                // false.
                if (composer.shouldExecute((section and 0x11) != 16, section and 1)) {
                    // The spinner needs isLoading and an empty list together. If isLoading is true
                    // while dates are present, the list branch still runs. If isLoading is false
                    // with no dates, emptyState is shown.
                    val isEmptyDates = state.isLoading

                    if (isEmptyDates && state.dates.isEmpty()) {
                        // Show a progress indicator while the first load runs
                        composer.startReplaceGroup(265824945)
                        val fill = Modifier.fillMaxSize()
                        // A Box centred with Alignment.Center is created on first insert and
                        // reused on later passes. Its measure policy, composition locals, key hash
                        // and modifier are set before its child is composed.
                        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(fill)
                        val constructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash is rewritten only when composer.inserting is set or the stored
                        // value differs, so an unchanged hash causes no write.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            composer.updateRememberedValue(compositeKeyHash)
                            composer.apply(compositeKeyHash, setHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        // The indicator colour is the scheme's primary Color, converted from its
                        // packed value to a Long.
                        Composables.CircularProgressIndicator(null, Composables.appColors(composer).colorScheme.primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if (state.dates.isEmpty()) {
                        composer.startReplaceGroup(266208446)
                        emptyState(composer)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(266396430)
                        val fill = Modifier.fillMaxSize()
                        // The modifiers apply in order: fillMaxSize, limitWidth, the PaddingValues
                        // from second, then 16dp on each horizontal side. The same 16f also sets
                        // the spacing between list items.
                        val padded = limitWidth(fill).padding(onReplyClick)
                        val spacing = 16f
                        val boxModifier = padded.padding(horizontal = spacing.dp)
                        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(boxModifier)
                        val constructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            composer.updateRememberedValue(compositeKeyHash)
                            composer.apply(compositeKeyHash, setHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        // The list modifier is the value held in fourth, cast to Modifier and
                        // followed by fillMaxSize. A value of any other type fails the cast.
                        val listModifier = (isLoading.value as Modifier).then(fill)
                        val listPadding = PaddingValues(top = 24.dp, bottom = 48.dp)
                        val arrangement = Composables.spacedBy(spacing)
                        // The list content lambda is cached in the composer slot. It is rebuilt
                        // only when state, callback or flag changed, or when the slot still holds
                        // Composer.Empty, so the list does not get a new lambda on every pass.
                        val invalid = composer.changedInstance(state) or composer.changed(callback) or composer.changed(flag)
                        var listContent = composer.rememberedValue()
                        if (invalid || listContent == Composer.Empty) {
                            listContent = DatesListContent(state, callback, flag)
                            composer.updateRememberedValue(listContent)
                        }
                        // LazyColumn gets the LazyListState from third, so the scroll position
                        // lives in state passed in by the caller.
                        Composables.LazyColumn(
                            listModifier, onLikeClick, listPadding, arrangement,
                            listContent as Function1<*, *>, composer
                        )
                        // Ask for more items once 80% of the list has been laid out
                        val lastVisible = (dates.value as LazyListLayoutInfo).visibleItemsInfo.lastOrNull() as LazyListItemInfo?
                        val lastIndex = if (lastVisible != null) lastVisible.index else 0
                        // Worked example: total 50 gives a threshold of (50 * 0.8).toInt() = 40,
                        // so lastIndex 40 sets shouldLoadMore and 39 does not. total 0 always
                        // gives false. With no visible items lastIndex is 0, so total 1 (threshold
                        // 0) gives true but total 2 (threshold 1) gives false.
                        val total = (dates.value as LazyListLayoutInfo).totalItemsCount
                        val shouldLoadMore = total > 0 && lastIndex >= (total * 0.8f).toInt()
                        val effectInvalid = composer.changed(shouldLoadMore) or composer.changed(callback)
                        var effect = composer.rememberedValue()
                        if (effectInvalid || effect == Composer.Empty) {
                            // The effect lambda is rebuilt only when shouldLoadMore or callback
                            // changes, and shouldLoadMore is also passed as the first argument to
                            // LaunchedEffect.
                            effect = DatesRefreshEffect(shouldLoadMore, callback as (UiEvent) -> Unit)
                            composer.updateRememberedValue(effect)
                        }
                        // LaunchedEffect is keyed on shouldLoadMore, so the effect restarts each
                        // time that value flips, in either direction, and not on every pass.
                        Composables.LaunchedEffect(shouldLoadMore, effect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, composer)
                        // endNode closes the Box started by startReusableNode above, and
                        // endReplaceGroup closes startReplaceGroup(266396430). Each branch must
                        // close exactly what it opened.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Modes 1 to 3 (other screens) are in src/left-out.
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}
