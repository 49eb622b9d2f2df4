/*
 * Emits the threads screen body straight into a Composer, creating or reusing each layout node by
 * hand: a full-size Box holding a Column, whose header Row carries the filter and sort buttons,
 * then a divider, then either a LazyColumn or an empty-state column. Each node follows the same
 * sequence: startReusableNode, create or reuse, set measure policy, locals, key hash and modifier,
 * then endNode. Click handlers and the LazyListContent builder live in the composer's remembered
 * slots and are rebuilt only when an input they capture reports a change. Each branch sits in its
 * own replace group with a fixed key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.discussion.ui

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.compose.bridge.Composables
import app.profile.iconTextButton

import components.Buttons
import org.openedx.app.R

/**
 * Draws the threads screen body. For Threads it shows a header row with two icon actions,
 * then either the thread list or an empty-state column with a retry button. For Empty (loading) it shows
 * only a full-size box holding a CircularProgressIndicator. Any other state throws.
 */
class PullRefreshContent(
    val state: NavigationTarget,
    val listState: LazyListState,
    val message: String,
    val onRetry: () -> Any?,
    val onItemAction: (Any?) -> Any?,
    val isRefreshing: Boolean,
    val onRefresh: () -> Any?,
    val padding: MutableState<*>,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val context: Context,
    val thirdState: MutableState<*>,
    val titleState: MutableState<*>,
    val subtitleState: MutableState<*>,
    val itemsState: MutableState<*>,
    val scrollState: MutableState<*>,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // The body runs only when composer.shouldExecute accepts the low bits of changed; otherwise the final
        // else calls composer.skipToGroupEnd() and nothing is emitted. For example, changed = 0x10 gives (0x10
        // and 0x11) == 16, so the second argument is false.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // State is copied to a local so the is-checks below smart-cast it, and both branches
            // test the very same value.
            val current = state
            if (current is Threads) {
                // Each branch opens its own replace group with a distinct key and closes it before
                // leaving, so the group structure stays matched when the state switches between
                // Threads and Empty across recompositions.
                composer.startReplaceGroup(-1753957510)
                val base = Modifier
                val fillMaxSize = Modifier.fillMaxSize()
                // Children of the outer box are aligned to the bottom center; false is passed as
                // propagateMinConstraints, so the box does not force its minimum size onto its
                // children.
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.BottomCenter, false)
                // The key hash, the composition locals and the materialized modifier are all read
                // before the node starts; the setters after createNode or useNode write exactly
                // these values onto the node.
                val boxKey = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxModifier = composer.materialize(fillMaxSize)
                val createNode = ComposeUiNode.Constructor
                // Every startReusableNode must be matched by an endNode: the header row closes
                // before the divider, and the column and this box close just before this replace
                // group ends.
                composer.startReusableNode()
                // When composer.inserting is true a new node is made with createNode; otherwise the
                // existing node is reused. The policy, locals, key and modifier setters must
                // follow this in that order.
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                val setKey = ComposeUiNode.SetCompositeKeyHash
                // The key hash is kept in a remembered slot and written to the node only on insert
                // or when it differs from the stored value, so an unchanged key skips the apply
                // call.
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    composer.updateRememberedValue(boxKey)
                    composer.apply(boxKey, setKey)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                // The column uses the same fillMaxSize modifier as the box, so it takes the whole
                // box area and stacks the header, divider and body from the top.
                val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                val columnKey = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(fillMaxSize)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    composer.updateRememberedValue(columnKey)
                    composer.apply(columnKey, setKey)
                }
                Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                // columnScope is used only in the empty-state branch, to align that column
                // horizontally within this one.
                val columnScope = Composables.columnScope
                val fillMaxWidth = base.fillMaxWidth(1.0f)
                                // The header spans the full width on the colorScheme.background. Its padding comes
                // from padding.value, which must be a Dp or the cast throws.
                val headerModifier =
                    fillMaxWidth.background(
                            Composables.appColors(composer).colorScheme.background,
                            RectangleShape,
                        ).padding(
                        (padding.value as Dp),
                        16.dp,
                    )
                val centerVertically = Alignment.CenterVertically
                // SpaceBetween pushes the two header buttons to opposite ends of the row, and both
                // are centered vertically.
                val rowPolicy = Composables.rowMeasurePolicy(Arrangement.SpaceBetween, centerVertically, composer)
                val rowKey = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = composer.materialize(headerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKey) {
                    composer.updateRememberedValue(rowKey)
                    composer.apply(rowKey, setKey)
                }
                Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                // titleState.value must be a Pair whose first is a String; any other shape throws
                // ClassCastException here. The same holds for subtitleState below.
                val titleLabel = (titleState.value as Pair<*, *>).first as String
                val titleIcon = Composables.painterResource(R.drawable.discussion_filter, composer)
                val titleStyle = Composables.appTypography(composer).labelLarge
                val titleColor = Composables.textPrimary(composer)
                val first = firstState
                val second = secondState
                val ctx = context
                val third = thirdState
                // Kotlin's Boolean or does not short-circuit, so every changed call runs and
                // records its input in the composer even after an earlier one has returned true.
                val firstChanged =
                    composer.changed(first) or composer.changed(second) or composer.changedInstance(ctx) or composer.changed(third)
                // Remembered click handler for the first header action
                var firstClick = composer.rememberedValue()
                // A new handler is also built when the stored slot still holds Composer.Empty.
                if (firstChanged || firstClick == Composer.Empty) {
                    // The last argument picks which header action the handler performs: 0 for this
                    // filter button, 1 for the sort button below.
                    firstClick = FilterSortInit(ctx, first, second, third, 0)
                    composer.updateRememberedValue(firstClick)
                }
                // The remembered value is cast to () -> Unit, so whatever FilterSortInit builds
                // must be usable as a no-argument function.
                iconTextButton(null, titleLabel, titleIcon, titleColor, titleStyle, firstClick as () -> Unit, composer, 0, 1)
                val subtitleLabel = (subtitleState.value as Pair<*, *>).first as String
                val subtitleIcon = Composables.painterResource(R.drawable.discussion_sort, composer)
                val subtitleStyle = Composables.appTypography(composer).labelLarge
                val subtitleColor = Composables.textPrimary(composer)
                // These inputs are the same ones checked for the first button, but they are
                // checked again because each changed call compares against its own slot in order.
                val secondChanged =
                    composer.changed(first) or composer.changed(second) or composer.changedInstance(ctx) or composer.changed(third)
                // Remembered click handler for the second header action
                var secondClick = composer.rememberedValue()
                if (secondChanged || secondClick == Composer.Empty) {
                    secondClick = FilterSortInit(ctx, first, second, third, 1)
                    composer.updateRememberedValue(secondClick)
                }
                iconTextButton(null, subtitleLabel, subtitleIcon, subtitleColor, subtitleStyle, secondClick as () -> Unit, composer, 0, 1)
                // This endNode closes the header row, so the divider and the list or empty column
                // that follow are siblings of the row inside the outer column.
                composer.endNode()
                Composables.HorizontalDivider(null, 0.0f, 0L, composer, 0, 7)
                // An empty thread list chooses the empty-state column; any non-empty list goes to
                // the LazyColumn branch.
                val empty = current.data.isEmpty()
                val msg = message
                val retry = onRetry
                if (!empty) {
                    composer.startReplaceGroup(-993307618)
                    // itemsState must hold a PaddingValues or this cast throws; it becomes the
                    // content padding of the list.
                    val contentPadding = itemsState.value as PaddingValues
                    val itemAction = onItemAction
                    val loadingMore = isRefreshing
                    val list = listState
                    val loadMore = onRefresh
                    // The builder is rebuilt only when one of the seven captured inputs changes;
                    // otherwise the remembered instance is passed back, so LazyColumn receives the
                    // same content object.
                    val listChanged =
                        composer.changed(msg) or composer.changed(retry) or composer.changed(current) or
                            composer.changed(itemAction) or composer.changed(loadingMore) or
                            composer.changed(list) or composer.changed(loadMore)
                    var content = composer.rememberedValue()
                    if (listChanged || content == Composer.Empty) {
                        // onRefresh is handed over as the load-more callback and isRefreshing as
                        // the footer flag; scrollState is passed on unchanged for the end-of-list
                        // check.
                        content = LazyListContent(current, list, scrollState, loadMore, msg, retry, itemAction, loadingMore)
                        composer.updateRememberedValue(content)
                    }
                    Composables.LazyColumn(fillMaxSize, list, contentPadding, Arrangement.Top, content as Function1<*, *>, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-987908131)
                    // This remembered scroll state lets the empty column scroll when its texts,
                    // icon and button are taller than the space left under the header.
                    val insets = Composables.rememberScrollState(composer)
                    val centerHorizontally = Alignment.CenterHorizontally
                    // The column is centered horizontally within the outer column, made vertically
                    // scrollable, and given 24 dp of padding inside the scroll area.
                    val emptyModifier =
                        with(columnScope) { base.align(centerHorizontally) }.verticalScroll(insets).padding(
                            24.dp,
                        )
                    // Arrangement.Center centers the empty-state children vertically when they fit
                    // in the viewport.
                    val emptyPolicy = Composables.columnMeasurePolicy(Arrangement.Center, centerHorizontally, composer)
                    val emptyKey = composer.compoundKeyHash
                    val emptyLocals = composer.currentCompositionLocalMap
                    val emptyMaterialized = composer.materialize(emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(emptyPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(emptyLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != emptyKey) {
                        composer.updateRememberedValue(emptyKey)
                        composer.apply(emptyKey, setKey)
                    }
                    Updater<ComposeUiNode>(composer).set(emptyMaterialized, setModifier)
                    // The message text comes first, across the full width, above the spacer and
                    // the icon.
                    Composables.Text(
                        msg,
                        base.fillMaxWidth(1.0f),
                        Composables.textPrimary(composer),
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        Composables.appTypography(composer).titleMedium,
                        composer,
                        48,
                        0,
                        131064,
                    )
                    Composables.Spacer(base.height(20.dp), composer)
                    val iconModifier = base.size(100.dp)
                    Composables.Icon(
                        Composables.painterResource(R.drawable.discussion_empty, composer),
                        null,
                        iconModifier,
                        Composables.textPrimary(composer),
                        composer,
                        432,
                        0,
                    )
                    // Spacer is called to emit a 36 dp gap; let drops its result and yields a
                    // full-width modifier for the title text.
                    val emptyTitleModifier = Composables.Spacer(base.height(36.dp), composer).let { base.fillMaxWidth(1.0f) }
                    val emptyTitle = Composables.stringResource(R.string.discussion_no_threads, composer)
                    val emptyTitleStyle = Composables.appTypography(composer).titleMedium
                    val emptyTitleColor = Composables.textPrimary(composer)
                    val center = TextAlign.Center
                    Composables.Text(
                        emptyTitle,
                        emptyTitleModifier,
                        emptyTitleColor,
                        0L,
                        null,
                        0L,
                        center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        emptyTitleStyle,
                        composer,
                        48,
                        0,
                        130040,
                    )
                    // This uses the same pattern as the title, with a 12 dp gap before the
                    // centered body text.
                    val emptyBodyModifier = Composables.Spacer(base.height(12.dp), composer).let { base.fillMaxWidth(1.0f) }
                    val emptyBody = Composables.stringResource(R.string.discussion_empty_body, composer)
                    val emptyBodyStyle = Composables.appTypography(composer).bodyMedium
                    Composables.Text(
                        emptyBody,
                        emptyBodyModifier,
                        Composables.textPrimary(composer),
                        0L,
                        null,
                        0L,
                        center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        emptyBodyStyle,
                        composer,
                        48,
                        0,
                        130040,
                    )
                    Composables.Spacer(base.height(40.dp), composer)
                    // Dp.Unspecified leaves the upper bound open, so the button is at least 184 dp
                    // wide and can grow to fit its label.
                    val buttonModifier = base.widthIn(184.dp, Dp.Unspecified)
                    val buttonLabel = Composables.stringResource(R.string.discussion_create_post, composer)
                    val buttonColor = Composables.appColors(composer).colorScheme.primary.value.toLong()
                    val buttonContentColor = Composables.appColors(composer).colorScheme.primary.value.toLong()
                    val retryChanged = composer.changed(retry)
                    var retryClick = composer.rememberedValue()
                    if (retryChanged || retryClick == Composer.Empty) {
                        // The lambda calls retry and drops its result, so it fits () -> Unit; it
                        // is rebuilt only when retry itself changes.
                        retryClick = { retry(); Unit }
                        composer.updateRememberedValue(retryClick)
                    }
                    val onClick = retryClick as () -> Unit
                    // DiscussionComposables.retryButtonContent is passed as the button's content
                    // slot next to the label string.
                    Buttons.primaryButton(
                        buttonModifier,
                        0L,
                        buttonColor,
                        buttonContentColor,
                        buttonLabel,
                        false,
                        onClick,
                        DiscussionComposables.retryButtonContent,
                        composer,
                        12582918,
                        34,
                    )
                    // The first call closes the empty-state column; the second pairs with
                    // startReplaceGroup(-987908131).
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                // The first call closes the outer column and the second closes the full-size box;
                // the replace group opened at the start of the Threads branch ends right after.
                composer.endNode()
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                // Reaching here means the state is not Threads; anything other than Empty
                // throws.
                if (current !is NavigationTarget.Empty) {
                    // The replace group is opened and closed empty before throwing, so this branch
                    // also leaves a matched group behind.
                    composer.startReplaceGroup(-1580602064)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
                composer.startReplaceGroup(-1738062322)
                val fillMaxSize = Modifier.fillMaxSize()
                // For the loading state the box centers its single child instead of using the
                // bottom alignment of the Threads layout.
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val boxKey = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxModifier = composer.materialize(fillMaxSize)
                val createNode = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKey = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    composer.updateRememberedValue(boxKey)
                    composer.apply(boxKey, setKey)
                }
                Updater<ComposeUiNode>(composer).set(boxModifier, ComposeUiNode.SetModifier)
                // This is the only content for Loading, placed in a full-size box aligned by
                // Alignment.Center.
                Composables.CircularProgressIndicator(null, Composables.appColors(composer).colorScheme.primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                // This closes the loading box, then the replace group for the Empty branch ends.
                composer.endNode()
                composer.endReplaceGroup()
            }
        } else {
            // When the body is not run, skipToGroupEnd keeps the content emitted earlier in this
            // group unchanged.
            composer.skipToGroupEnd()
        }
    }
}
