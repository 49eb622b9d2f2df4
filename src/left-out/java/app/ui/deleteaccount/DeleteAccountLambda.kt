/*
 * Implements two modes of the three-argument function object DeleteAccountLambda. Mode 1 shows a
 * searchable list sheet built from states held in the shared fields, and mode 2 shows a bordered
 * row of tabs above a horizontal pager. Each constructor stores its arguments in the same generic
 * fields, but with different meanings, and fixes kind. invoke then picks a composable body by kind
 * and runs it with the caller's composer and changed flags. Each body casts the fields back to the
 * types its own constructor stored, so a field may only be read as its kind's constructor assigned
 * it.
 */
package app.ui.deleteaccount

// The part of DeleteAccountLambda (src/main/java/app/ui/deleteaccount/DeleteAccountLambda.kt) that cannot compile:
// kinds 1 and 2 and their constructors, over components.SearchableListSheet, H.m, tabpages.*, tabs.ScreenTab and
// minified q1.L_2/D.U0_2/J.w_2, declared nowhere.

import D.U0_2
import H.m
import J.w_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.j0_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import common.ValueChangeAction
import components.InputField
import components.PrimaryButton
import components.ScreenEventEffect
import components.ScreenTopBar
import components.SearchableListSheet
import components.applyContentWidth
import components.applyKeyboardInsets
import components.applyScreenInsets
import app.dialog.Y1_2
import app.dialog.j2_2
import kotlinx.coroutines.CoroutineScope
import tabpages.TabClickAction
import tabpages.TabPageContent
import tabpages.TabSelection
import tabs.ScreenTab
import theme.appColors
import theme.appTypography
import window.ScreenEvents
import window.ScreenSize

class DeleteAccountLambda : (Any?, Any?, Any?) -> Any? {
    // The fields and kind 0 are in src/main/java/app/ui/deleteaccount/DeleteAccountLambda.kt.

    constructor(
        state: MutableState<*>,
        itemsByKey: Map<*, *>,
        scope: CoroutineScope,
        sheetState: Y1_2,
        listState: w_2,
        visibleState: MutableState<*>,
        queryState: MutableState<*>,
        selectedState: MutableState<*>,
        itemsState: MutableState<*>,
    ) {
        // Kind 1 routes invoke to SheetContent. Field names do not describe what is stored:
        // windowSize holds the map of items by key, events holds the coroutine scope, onBack holds
        // the list state, and the other fields hold the four MutableStates.
        kind = 1
        this.state = state
        windowSize = itemsByKey
        events = scope
        snackbarHost = sheetState
        onBack = listState
        scrollState = visibleState
        fieldTag = queryState
        onEvent = selectedState
        uiState = itemsState
    }

    constructor(
        pagerState: PagerState,
        state: MutableState<*>,
        scope: CoroutineScope,
        tabSelection: TabSelection,
        windowSize: ScreenSize,
        primaryText: String,
        secondaryText: String,
        activity: j0_2,
        onBack: () -> Unit,
    ) {
        // Kind 2 routes invoke to TabsContent. Here events holds the pager state, snackbarHost the
        // scope, scrollState the tab selection, fieldTag and onEvent the two texts, uiState the
        // activity and onBack the back callback.
        kind = 2
        events = pagerState
        this.state = state
        snackbarHost = scope
        scrollState = tabSelection
        this.windowSize = windowSize
        fieldTag = primaryText
        onEvent = secondaryText
        uiState = activity
        this.onBack = onBack
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Only kind 1 selects the sheet, which ignores p1. Every other kind falls through to the
        // tabs branch, which requires p1 to be PaddingValues.
        val content: @Composable (Any?) -> Unit = when (kind) {
            1 -> { _ -> SheetContent() }
            else -> { paddingValues -> TabsContent(paddingValues as PaddingValues) }
        }
        // p2 and p3 are the composer and the changed flags passed by the caller
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Composer, Int) -> Unit).invoke(p1, p2 as Composer, p3 as Int)
        return Unit
    }

    @Composable
    private fun SheetContent() {
        // Each cast mirrors an assignment in the kind 1 constructor; a mismatched type throws
        // ClassCastException during composition.
        val itemsByKey = this.windowSize as Map<*, *>
        val scope = this.events as CoroutineScope
        val sheetState = this.snackbarHost as Y1_2
        val listState = this.onBack as w_2
        val visibleState = this.scrollState as MutableState<*>
        val queryState = this.fieldTag as MutableState<*>
        val selectedState = this.onEvent as State<*>
        val itemsState = this.uiState as State<*>

        // These state values are read during composition, so a change to the selection, the query
        // or the item list recomposes the sheet. The selection must hold a String and the query a
        // q1.L_2.
        val selected = selectedState.value as String
        val query = queryState.value as q1.L_2
        val items = itemsState.value as List<*>
        // The result of m is remembered against all six captured objects, so it is rebuilt only
        // when one of them is replaced. The trailing 1 is passed to m unchanged.
        val selectAction = remember(state, itemsByKey, scope, sheetState, listState, visibleState) {
            m(state, itemsByKey, scope, sheetState, listState, visibleState, 1)
        }
        // The query callback depends only on queryState, so it is kept across recompositions until
        // that state object changes.
        val queryChangeAction = remember(queryState) { U0_2(queryState, 7) }
        SearchableListSheet(query, selected, items, selectAction, listState, queryChangeAction)
    }

    @Composable
    private fun TabsContent(paddingValues: PaddingValues) {
        // Each cast mirrors an assignment in the kind 2 constructor.
        val pagerState = this.events as PagerState
        val scope = this.snackbarHost as CoroutineScope
        val tabSelection = this.scrollState as TabSelection
        val windowSize = this.windowSize as ScreenSize
        val primaryText = this.fieldTag as String
        val secondaryText = this.onEvent as String
        val activity = this.uiState as j0_2
        val onBack = this.onBack as () -> Unit

        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // state.value must hold a Modifier in this mode. It is chained after the 16 dp outer
            // padding and before the fixed 40 dp height, the small-shape clip and the 1 dp
            // primary-colour border.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .then(state.value as Modifier)
                    .height(40.dp)
                    .clip(MaterialTheme.shapes.small)
                    .border(1.dp, MaterialTheme.appColors.colorScheme.primary, MaterialTheme.shapes.small),
            ) {
                // Each ScreenTab entry gets one equal-weight, full-height box. The box whose index
                // equals pagerState.currentPage is filled with primary and labelled in
                // selectedText; all others get background fill and primary text. Example: with
                // three entries and currentPage 1, only the middle box is filled.
                ScreenTab.entries.forEachIndexed { index, tab ->
                    val isSelected = pagerState.currentPage == index
                    // the first and last tabs draw no separators
                    val isEdge = index == 0 || index == ScreenTab.entries.size - 1
                    val background = if (isSelected) {
                        MaterialTheme.appColors.colorScheme.primary
                    } else {
                        MaterialTheme.appColors.colorScheme.background
                    }
                    Box(
                        modifier = Modifier
                            .background(background)
                            .weight(1f)
                            .fillMaxHeight(1f)
                            .clickable(
                                onClick = remember(scope, pagerState, index, tabSelection) {
                                    // The click action is remembered per index, scope, pager state
                                    // and tab selection, so each box keeps its own instance across
                                    // recompositions.
                                    TabClickAction(scope, tabSelection, index, pagerState)
                                },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Only non-edge tabs call Q5_2.p, once aligned to the start edge and once
                        // to the end, each with a full-height, 1 dp wide modifier in the primary
                        // colour. With three tabs only index 1 makes these calls; with two tabs no
                        // tab does.
                        if (!isEdge) {
                            Q5_2.p(
                                Modifier.fillMaxHeight(1f).width(1.dp).align(Alignment.CenterStart),
                                0f,
                                MaterialTheme.appColors.colorScheme.primary,
                                currentComposer,
                                0,
                            )
                        }
                        Text(
                            text = stringResource(tab.titleRes),
                            color = if (isSelected) {
                                MaterialTheme.appColors.selectedText
                            } else {
                                MaterialTheme.appColors.colorScheme.primary
                            },
                            style = MaterialTheme.typography.labelLarge,
                        )
                        if (!isEdge) {
                            Q5_2.p(
                                Modifier.fillMaxHeight(1f).width(1.dp).align(Alignment.CenterEnd),
                                0f,
                                MaterialTheme.appColors.colorScheme.primary,
                                currentComposer,
                                0,
                            )
                        }
                    }
                }
            }
            // beyondViewportPageCount equals the number of tabs, so every page stays composed off
            // screen. User scrolling is disabled, so the page changes only through the tab click
            // actions.
            @Suppress("UNCHECKED_CAST")
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = ScreenTab.entries.size,
                userScrollEnabled = false,
                pageContent = rememberComposableLambda(
                    2088932609,
                    true,
                    TabPageContent(windowSize, primaryText, secondaryText, activity, onBack),
                ) as @Composable PagerScope.(Int) -> Unit,
            )
        }
    }
}
