/*
 * Draws a scaffold body: it remembers three values that depend on the window size, passes the
 * header message to MessageHandler, and then emits a column padded by the scaffold padding and the
 * screen insets. The column holds a Surface whose content is a ListScreenBody built from this
 * object's fields and the three remembered states. Compose calls invoke with the scaffold's
 * PaddingValues, the active Composer and the change flags. Everything the body emits lives inside
 * that one column node, which startReusableNode opens and endNode closes. The remembered values
 * sit in consecutive slots, so they must be requested in the same order on every run.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.di

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import app.di.ScreenContent2 as ListScreenBody
import app.ui.components.MessageHandler
import base.UIMessage
import components.applyScreenInsets
import window.WindowSize
import window.windowSizeValue

/**
 * The course catalog's scaffold body ([screens.CoursesContent]): the screen's message in the snackbar, then a centered
 * column holding the list surface ([ScreenContent2]).
 */
class ListScreenContent(
    @JvmField val courses: WindowSize,
    @JvmField val header: UIMessage?,
    @JvmField val listState: SnackbarHostState,
    @JvmField val enabled: Boolean,
    @JvmField val onItemClick: () -> Unit,
    theme: PullToRefreshState,
    @JvmField val uiState: ScreenState,
    @JvmField val navigator: LazyListState,
    @JvmField val title: String,
    @JvmField val onRefresh: (Any?) -> Any?,
    @JvmField val showBanner: Boolean,
    @JvmField val scrollState: MutableState<Boolean>,
    @JvmField val onAction: () -> Unit,
    @JvmField val showFooter: Boolean,
    @JvmField val config: MutableState<Boolean>,
    @JvmField val onDismiss: () -> Unit
) : (PaddingValues, Composer, Int) -> Unit {

    /**
     * The pull-to-refresh state; this is the value passed on to ListScreenBody.
     */
    @JvmField
    val theme: PullToRefreshState = theme

    /**
     * Runs on each composition or recomposition of the scaffold body. Only the padding argument is
     * tracked through the flags; the field values are fixed for each instance.
     */
    override fun invoke(arg1: PaddingValues, arg2: Composer, arg3: Int) {
        val paddingValues = arg1
        val composer = arg2
        var flags = arg3
        // When the caller gave no change information for the padding (bits 1–2 clear), the padding
        // is compared with the previous run and tagged 4 if it changed or 2 if it did not.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // The body is skipped only when the masked flags equal 18. For example, flags 18 gives 18
        // and 0x13 = 18, so the first argument is false and the group can be skipped. Flags 20
        // gives 16, so the body runs. Bit 0 is passed on as the force argument.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            val courses = courses
            // Each state below is remembered until the account changes
            val cardPaddingChanged = composer.changed(courses)
            var cardPadding = composer.rememberedValue()
            if (cardPaddingChanged || cardPadding === Composer.Empty) {
                val top = 32f
                val inner = PaddingValues(top = top.dp, bottom = 40f.dp)
                val side = 24f
                // windowSizeValue receives two candidate paddings: 32 dp top with 40 dp bottom, or
                // 24 dp on every side. Its result is wrapped in a new MutableState.
                cardPadding = mutableStateOf(courses.windowSizeValue(inner, PaddingValues(side.dp, side.dp, side.dp, side.dp)))
                composer.updateRememberedValue(cardPadding)
            }
            val cardPaddingState = cardPadding as MutableState<*>
            val contentModifierChanged = composer.changed(courses)
            var contentModifier = composer.rememberedValue()
            if (contentModifierChanged || contentModifier === Composer.Empty) {
                val root = Modifier
                val padded = root.padding(top = 32f.dp, bottom = 40f.dp)
                val side = 24f
                // Uses the same two-candidate pattern as the padding above, but with Modifiers:
                // 32/40 dp vertical padding, or 24 dp horizontal and vertical padding.
                contentModifier = mutableStateOf(courses.windowSizeValue(padded, root.padding(side.dp, side.dp)))
                composer.updateRememberedValue(contentModifier)
            }
            val contentModifierState = contentModifier as MutableState<*>
            val widthChanged = composer.changed(courses)
            var width = composer.rememberedValue()
            if (widthChanged || width === Composer.Empty) {
                val root = Modifier
                // The width candidates are a maximum of 560 dp with no minimum, or the full
                // available width.
                width = mutableStateOf(courses.windowSizeValue(root.widthIn(Dp.Unspecified, 560f.dp), root.fillMaxWidth(1.0f)))
                composer.updateRememberedValue(width)
            }
            val widthState = width as MutableState<*>
            // The header message goes to MessageHandler together with the snackbar host state held
            // in listState. This call comes before the column is opened.
            MessageHandler(header, listState, composer, 48)
            // The scaffold padding is applied first and the screen insets after it.
            val modifier = Modifier.padding(paddingValues).applyScreenInsets()
            val horizontal = Alignment.CenterHorizontally
            val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, horizontal, composer)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            // Opens the column layout node, creating it on first insertion and reusing it on
            // recomposition. Every set call below must run before the matching endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Composables.set(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Composables.set(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is pushed to the node only on insertion or when it differs
            // from the remembered hash, so an unchanged hash is not applied again.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            Composables.set(composer, materialized, ComposeUiNode.SetModifier)
            // The theme's surface colour is passed as its packed Long value.
            val surfaceColor = Composables.appColors(composer).colorScheme.surface.value.toLong()
            // The Surface uses the theme's screen shape. Its content lambda is remembered by
            // rememberComposableLambda, and ListScreenBody receives the fields plus widthState,
            // cardPaddingState and contentModifierState in that order.
            Composables.Surface(
                null, Composables.appShapes(composer).screenShape, surfaceColor, 0L, 0.0f, 0.0f, null,
                Composables.rememberComposableLambda(
                    -781788915,
                    ListScreenBody(
                        enabled, onItemClick, this.theme, uiState, navigator, title, courses, onRefresh,
                        showBanner, scrollState, onAction, widthState, cardPaddingState,
                        contentModifierState, showFooter, config, onDismiss
                    ),
                    composer
                ),
                composer, 12582912, 121
            )
            // Closes the column node opened above.
            composer.endNode()
        } else {
            // On a skipped pass, the column and Surface from the previous run stay in place.
            composer.skipToGroupEnd()
        }
    }
}
