/*
 * Emits the course search scaffold body directly through the Compose runtime: a root box, then a
 * width-limited column holding a centered header (back button, title, search bar) and a surface
 * for the course list. Three sizing values, namely column width, search bar width and list
 * padding, are picked by windowSize through windowSizeValue and kept in composer slots until
 * windowSize changes. Callbacks for the back button, focus clearing and search text are remembered
 * against their inputs. Slots are read strictly in sequence, so the order of remember and changed
 * calls must stay the same on every pass, and each endNode closes the most recently opened node.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.courses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import app.course.ui2.contentInsets as applyScreenInsets
import app.screens.CourseSurfaceContent
import app.ui.actions.StateActionLambda
import app.ui.components.Modifiers
import app.ui.compose2.FocusLambda
import app.ui.input.StateUpdateLambda
import app.ui3.CallbackWrapper
import app.core.UIMessageSource as ScreenMessage
import common.CommonViews as ComposeCommon
import window.WindowSize as SyncAccount
import window.windowSizeValue
import org.openedx.app.R

/**
 * Scaffold content of the course screen: a header with back button, title and search field,
 * followed by a surface that holds the course list.
 */
class CourseScreenContent(
    val windowSize: SyncAccount,
    val messageSource: ScreenMessage,
    val scaffoldState: SnackbarHostState,
    val focusManager: FocusManager,
    val searchQueryState: MutableState<TextFieldValue>,
    val onSearchValueChange: (String) -> Unit,
    val onSearchClick: () -> Unit,
    val uiState: DataStoreHolder,
    val isLoading: Boolean,
    val onRefresh: () -> Unit,
    val pullToRefreshState: PullToRefreshState,
    val listState: LazyListState,
    val apiHostUrl: String,
    val onNotificationClick: (String) -> Unit,
    val isInternetConnectionShown: Boolean,
    val onReloadRetry: () -> Unit,
    val showError: MutableState<Boolean>,
) : (PaddingValues, Composer, Int) -> Unit {
    /**
     * Example: with changedFlags 0 and an unchanged padding, changed becomes 2. Then (2 and 0x13)
     * is 2, not 18, so the second argument passed to composer.shouldExecute is true.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, changedFlags: Int) {
        var changed = changedFlags
        // If padding's state bits are unset (changed and 6 is zero), padding is compared here,
        // which adds 4 when it changed or 2 when it did not.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(padding)) 4 else 2
        }
        // Example: with changedFlags 16 and padding unchanged, changed becomes 18 and (18 and
        // 0x13) is 18, so shouldExecute is told nothing changed. Bit 0 of changed goes in as the
        // second argument.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            // Each remembered sizing value calls composer.changed on windowSize separately, since
            // every changed call and rememberedValue read takes the next slot in order.
            val widthKeyChanged = composer.changed(windowSize)
            var contentWidthValue = composer.rememberedValue()
            // Rebuilt whenever the key check on windowSize reports a change or the slot still holds
            // the empty sentinel. Otherwise the value read back is reused.
            if (widthKeyChanged || contentWidthValue == Composer.Empty) {
                val widthBase = Modifier
                // windowSizeValue picks one of the two modifiers: a cap of 560 dp or the full
                // width.
                contentWidthValue = mutableStateOf(
                    windowSize.windowSizeValue(widthBase.widthIn(max = 560f.dp), widthBase.fillMaxWidth(1.0f))
                )
                composer.updateRememberedValue(contentWidthValue)
            }
            // The cast is unchecked; the slot holds the MutableState written above on this pass or
            // an earlier one.
            val contentWidth = contentWidthValue as MutableState<*>

            val searchKeyChanged = composer.changed(windowSize)
            var searchWidthValue = composer.rememberedValue()
            // This follows the same pattern as contentWidth, keyed again on windowSize in its own
            // slot.
            if (searchKeyChanged || searchWidthValue == Composer.Empty) {
                val searchBase = Modifier
                // Built from searchBase twice: once with 420f, and once with fraction 1.0f plus
                // 24f and 0f arguments. windowSize picks one of the two.
                searchWidthValue = mutableStateOf(
                    windowSize.windowSizeValue(
                        searchBase.width(420f.dp),
                        searchBase.fillMaxWidth(1.0f).padding(horizontal = 24f.dp),
                    ),
                )
                composer.updateRememberedValue(searchWidthValue)
            }
            val searchWidth = searchWidthValue as MutableState<*>

            val paddingKeyChanged = composer.changed(windowSize)
            var paddingValue = composer.rememberedValue()
            val empty = Composer.Empty
            // Keyed on windowSize and the empty sentinel, so it is computed again when windowSize
            // changes.
            if (paddingKeyChanged || paddingValue == empty) {
                // The compact choice has 32 dp above, 40 dp below and none at the sides.
                val compactPadding: PaddingValues = PaddingValues(top = 32f.dp, bottom = 40f.dp)
                val horizontal = 24f
                val vertical = 28f
                // windowSize picks one of the two. The second uses 24 on the left and
                // right and 28 on the top and bottom.
                paddingValue = mutableStateOf(
                    windowSize.windowSizeValue(compactPadding, PaddingValues(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)),
                )
                // The state is written back so the next pass reads it instead of rebuilding it.
                composer.updateRememberedValue(paddingValue)
            }
            val contentPadding = paddingValue as MutableState<*>

            ComposeCommon.MessageEffect(messageSource, scaffoldState, composer, 48)
            val base = Modifier
            val fill: Modifier = base.fillMaxSize()
            // Scaffold padding is applied before the screen insets, so the insets are added inside
            // the padded area.
            val rootModifier = fill.padding(padding).applyScreenInsets()

            // Root box
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
            // This is read before the node starts, so the value reflects this node's position in
            // the composition.
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            // materialize resolves composed modifier elements for this composer before the result
            // is set on the node.
            val boxModifier = composer.materialize(rootModifier)
            val createNode = ComposeUiNode.Constructor
            // Inline layout emission creates the node on first insertion and otherwise reuses the
            // existing one. It then sets measure policy, locals, key hash and modifier, and the
            // column, header and title box below repeat these steps.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Composables.set(composer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Composables.set(composer, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when composer.inserting is set or the value read back differs
            // from boxKeyHash. An unchanged hash is not set again on each pass.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                // The hash is both remembered and applied to the node, so the next comparison sees
                // this value.
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Composables.set(composer, boxModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.BoxScopeInstance

            // Content column
            val columnSource = contentWidth.value as Modifier
            // Children are stacked from the top and aligned to the start edge.
            val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            // The current value of contentWidth becomes the column's modifier.
            val columnModifier = composer.materialize(columnSource)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, columnPolicy, setMeasurePolicy)
            Composables.set(composer, columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            Composables.set(composer, columnModifier, setModifier)
            val columnScope = Composables.columnScope

            // Header column
            val headerSource = base.fillMaxWidth(1.0f)
            val centerAlignment = Alignment.CenterHorizontally
            // Header children are centered on both axes.
            val headerPolicy = Composables.columnMeasurePolicy(Arrangement.Center, centerAlignment, composer)
            val headerKeyHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerModifier = composer.materialize(headerSource)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, headerPolicy, setMeasurePolicy)
            Composables.set(composer, headerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                composer.updateRememberedValue(headerKeyHash)
                composer.apply(headerKeyHash, setKeyHash)
            }
            Composables.set(composer, headerModifier, setModifier)

            // Title box with back button
            val titleBoxSource = Modifiers.horizontalInsets(base.fillMaxWidth(1.0f))
            // CenterStart places children at the start edge and centers them vertically, so the
            // back button sits at the left in left-to-right layouts.
            val titleBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
            val titleBoxKeyHash = composer.compoundKeyHash
            val titleBoxLocals = composer.currentCompositionLocalMap
            val titleBoxModifier = composer.materialize(titleBoxSource)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, titleBoxPolicy, setMeasurePolicy)
            Composables.set(composer, titleBoxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != titleBoxKeyHash) {
                composer.updateRememberedValue(titleBoxKeyHash)
                composer.apply(titleBoxKeyHash, setKeyHash)
            }
            Composables.set(composer, titleBoxModifier, setModifier)

            // The back button's click is built from onSearchClick. The CallbackWrapper is rebuilt
            // only when that function instance changes.
            val onBack = onSearchClick
            val backChanged = composer.changed(onBack)
            var backClick = composer.rememberedValue()
            if (backChanged || backClick == empty) {
                backClick = CallbackWrapper(16, onBack)
                composer.updateRememberedValue(backClick)
            }
            ComposeCommon.backButton(null, 0L, backClick as () -> Unit, composer, 0, 3)

            val titleSource = base.testTag("txt_search_title").fillMaxWidth(1.0f)
            // The 56 dp padding on both sides keeps the centered title clear of the back button at
            // the start edge.
            val titleModifier = titleSource.padding(horizontal = 56f.dp)
            // The title text comes from the string resource course_search_title, read through the
            // composer.
            val title = Composables.stringResource(R.string.course_search_title, composer)
            val titleColor = Composables.textPrimary(composer)
            val titleStyle = Composables.appTypography(composer).titleMedium
            val textAlign = 2
            val fontWeight = TextAlign.Center
            Composables.Text(
                title, titleModifier, titleColor, 0L, null, 0L, fontWeight, 0L, textAlign, false, 1, 0, null,
                titleStyle, composer, 48, 24960, 109560,
            )
            // This closes the title box, while the header column stays open for the spacers and
            // search bar.
            composer.endNode()

            val spacing = 20f
            // A 20 dp gap sits above the search bar and another below it, both inside the header
            // column.
            Composables.Spacer(base.height(spacing.dp), composer)
            // The height is fixed at 48 dp first, then the remembered searchWidth modifier is
            // appended.
            val searchModifier = base.height(48f.dp).then(searchWidth.value as Modifier)
            val queryState = searchQueryState
            // Reading value during composition means edits to searchQueryState trigger
            // recomposition of this content.
            val queryValue = queryState.value as TextFieldValue
            val focus = focusManager
            // Uses changedInstance, not changed, for the change check on focusManager.
            val focusChanged = composer.changedInstance(focus)
            var clearFocus = composer.rememberedValue()
            if (focusChanged || clearFocus == empty) {
                clearFocus = FocusLambda(focus, 2)
                composer.updateRememberedValue(clearFocus)
            }
            // The unchecked casts below turn slot values back into the function types the search
            // bar takes.
            val onClear = clearFocus as () -> Unit
            val queryChanged = composer.changed(queryState)
            val onValueChange = onSearchValueChange
            // The value callback is rebuilt when either the query state or onSearchValueChange
            // changes, since StateUpdateLambda captures both.
            val valueCallbackChanged = queryChanged or composer.changed(onValueChange)
            var valueCallback = composer.rememberedValue()
            if (valueCallbackChanged || valueCallback == empty) {
                valueCallback = StateUpdateLambda(onValueChange, queryState, 5)
                composer.updateRememberedValue(valueCallback)
            }
            val onValue = valueCallback as (Any?) -> Unit
            // Both values are checked again because the action callback has its own slots, read
            // after the value callback's.
            val actionCallbackChanged = composer.changed(queryState) or composer.changed(onValueChange)
            var actionCallback = composer.rememberedValue()
            if (actionCallbackChanged || actionCallback == empty) {
                actionCallback = StateActionLambda(onValueChange, queryState, 3)
                composer.updateRememberedValue(actionCallback)
            }
            // onClear, onValue and the action callback are the three remembered lambdas built just
            // above.
            ComposeCommon.searchBar(
                searchModifier, queryValue, true, "", onClear, onValue, actionCallback as () -> Unit, composer, 3456,
            )
            Composables.Spacer(base.height(spacing.dp), composer)
            // This closes the header column, so the surface becomes the next child of the content
            // column.
            composer.endNode()

            // The surface content is remembered as a composable lambda under a fixed key.
            // CourseSurfaceContent receives the list and refresh state, the remembered
            // contentPadding and showError.
            Composables.Surface(
                null, null, Composables.backgroundColor(composer), 0L, 0.0f, 0.0f, null,
                Composables.rememberComposableLambda(
                    166400655,
                    CourseSurfaceContent(
                        uiState, isLoading, onRefresh, this.pullToRefreshState, queryState, listState, apiHostUrl,
                        windowSize, onNotificationClick, isInternetConnectionShown, onReloadRetry, contentPadding,
                        showError,
                    ),
                    composer,
                ),
                composer, 12582912,
                123,
            )
            // This closes the content column.
            composer.endNode()
            // This closes the root box; each endNode pairs with one startReusableNode, in reverse
            // order of opening.
            composer.endNode()
        } else {
            // Taken when the composer.shouldExecute check fails. In that case nothing above is emitted or
            // recomputed.
            composer.skipToGroupEnd()
        }
    }
}
