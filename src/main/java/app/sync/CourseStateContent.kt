/*
 * Picks the course dates content for the current UI state inside a full-width, top-start Box node.
 * Loaded shows a LazyColumn built by CourseListContent, CourseStateKind shows the shared empty
 * view and LoadingState the loading view. Each branch sits in its own replace group with a
 * distinct key, so a change of state replaces the old content instead of reusing its slots.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.sync

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import common.CommonViews
import androidx.compose.runtime.MutableState
import pages.Page
import window.WindowSize as ScreenState

class CourseStateContent(
    val uiState: UiState,
    val headerEnabled: Boolean,
    val screenState: ScreenState,
    val onHeaderAction: () -> Unit,
    val onContentAction: () -> Unit,
    val expanded: Boolean,
    val onItemClick: (Any?) -> Unit,
    val contentPadding: MutableState<*>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed & 3 equals 2: changed = 2 skips, while 3 or 0 run.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val boxModifier = Modifier.fillMaxWidth(1.0f)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(boxModifier)

            // Emits the layout node
            val nodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Composables.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Composables.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setKeyHash)
            }
            Composables.set(composer, materialized, ComposeUiNode.SetModifier)

            val state = uiState
            if (state is Loaded) {
                composer.startReplaceGroup(1774633773)
                // 16 dp horizontal and 0 dp vertical padding on the list; the remembered padding
                // from CourseDatesBody is applied separately as content padding.
                val listModifier = Modifier.fillMaxSize().padding(
                    16f.dp,
                    0.0f.dp
                )
                // Reading value during composition makes this scope recompose when the padding
                // state changes.
                val padding = contentPadding.value as PaddingValues
                val flag = headerEnabled
                val scrollState = screenState
                val headerAction = onHeaderAction
                val contentAction = onContentAction
                val isExpanded = expanded
                val itemClick = onItemClick
                // All seven checks run because of or, so each keeps its slot; state and
                // scrollState are compared by identity, the rest by equality, and any change
                // rebuilds the list builder.
                val keysChanged = composer.changedInstance(state) or
                    composer.changed(flag) or
                    composer.changedInstance(scrollState) or
                    composer.changed(headerAction) or
                    composer.changed(contentAction) or
                    composer.changed(isExpanded) or
                    composer.changed(itemClick)
                var listContent = composer.rememberedValue()
                if (keysChanged || listContent == Composer.Empty) {
                    val content = CourseListContent(
                        state,
                        flag,
                        scrollState,
                        headerAction,
                        contentAction,
                        isExpanded,
                        itemClick
                    )
                    composer.updateRememberedValue(content)
                    listContent = content
                }
                Composables.LazyColumn(
                    listModifier,
                    padding,
                    listContent as Function1<*, *>,
                    composer
                )
                composer.endReplaceGroup()
            } else if (state == CourseStateKind) {
                composer.startReplaceGroup(1780461122)
                CommonViews.EmptyContent(Page.COURSE_DATES, composer, 6)
                composer.endReplaceGroup()
            } else {
                // Any other state opens and closes an empty group, keeping groups balanced, then
                // throws NoWhenBranchMatchedException.
                if (state != LoadingState) {
                    composer.startReplaceGroup(-1743871152)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
                composer.startReplaceGroup(1780641015)
                CommonViews.LoadingContent(0, composer)
                composer.endReplaceGroup()
            }
            // Closes the Box node opened by startReusableNode in each branch that does not throw.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
