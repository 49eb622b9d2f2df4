/*
 * Lays out the course dates screen body inside scaffold padding. It remembers a width modifier and
 * a bottom content padding, both chosen by window size, shows UI messages in the snackbar host,
 * and starts VisibilityEffect keyed on whether the dates header should show. It then emits a
 * top-centered Box holding a Surface whose content is CourseStateContent. The remembered slots are
 * read in the same order on every run, which Compose needs to match each rememberedValue with its
 * earlier write.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.sync

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import common.CommonModifiers
import common.CommonViews
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.core.UIMessageSource as ScreenMessages
import kotlinx.coroutines.CoroutineScope
import window.WindowSize as ScreenState
import window.windowSizeValue

class CourseDatesBody(
    val screenState: ScreenState,
    val messages: ScreenMessages,
    val snackbarHostState: SnackbarHostState,
    val uiState: UiState,
    val headerEnabled: Boolean,
    val onHeaderShown: () -> Unit,
    val onHeaderAction: () -> Unit,
    val onContentAction: () -> Unit,
    val expanded: Boolean,
    val onItemClick: (Any?) -> Unit,
) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not reported paddingValues in bits 1–2 (mask 6), the method checks
        // it itself: 4 means changed, 2 means the same.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // Skips only when bit 4 is set and the padding is the same: changed = 16 with equal
        // padding gives dirty = 18 and skips, while new padding gives 20 and runs.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val state = screenState
            val stateChanged = composer.changed(state)
            var cachedModifier = composer.rememberedValue()
            // The modifier is rebuilt when screenState reports a change or the slot still holds
            // Composer.Empty.
            if (stateChanged || cachedModifier == Composer.Empty) {
                // windowSizeValue picks, by screenState, either a 560 dp maximum width or full
                // width.
                val modifier = Modifier
                cachedModifier = mutableStateOf(
                    state.windowSizeValue(modifier.widthIn(max = 560.dp), modifier.fillMaxWidth(1.0f))
                )
                composer.updateRememberedValue(cachedModifier)
            }
            val modifierHolder = cachedModifier as MutableState<*>

            // A second changed(state) check on its own slot, so a new screenState rebuilds the
            // padding as well as the modifier.
            val paddingChanged = composer.changed(state)
            var cachedPadding = composer.rememberedValue()
            if (paddingChanged || cachedPadding == Composer.Empty) {
                // Both candidates are a 24 dp bottom padding, so the result is the same for every
                // window size.
                val bottomOffset = 24f
                cachedPadding = mutableStateOf(
                    state.windowSizeValue(
                        PaddingValues(bottom = bottomOffset.dp),
                        PaddingValues(bottom = bottomOffset.dp)
                    )
                )
                composer.updateRememberedValue(cachedPadding)
            }
            val contentPadding = cachedPadding as MutableState<*>

            CommonViews.MessageEffect(messages, snackbarHostState, composer, 48)

            val currentState = uiState
            val loaded = if (currentState is Loaded) currentState else null
            val flag = headerEnabled
            // Null while uiState is not Loaded; otherwise the dates' shouldShow answer for
            // headerEnabled.
            val headerShown: Boolean? = loaded?.section?.dates?.shouldShow(flag)

            val shownCallback = onHeaderShown
            // Uses or rather than ||, so both changed calls run; each reads a slot, and skipping
            // one would misalign later remembered values.
            val effectKeysChanged = composer.changed(headerShown) or composer.changed(shownCallback)
            var cachedEffect = composer.rememberedValue()
            if (effectKeysChanged || cachedEffect == Composer.Empty) {
                cachedEffect = VisibilityEffect(headerShown, shownCallback, null)
                composer.updateRememberedValue(cachedEffect)
            }
            // Keyed on headerShown, so the effect restarts whenever that answer changes, including
            // to or from null.
            Composables.LaunchedEffect(headerShown, cachedEffect as suspend CoroutineScope.() -> Unit, composer)

            val boxModifier = CommonModifiers.screenModifier(
                Modifier.fillMaxSize().padding(paddingValues)
            )
            // Top-center alignment keeps a width-limited Surface centered horizontally.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(boxModifier)

            // Emits the layout node
            val nodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // A node is created on first composition; on recomposition the existing one is reused
            // and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Composables.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Composables.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only when inserting or when it differs from the remembered
            // copy.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setKeyHash)
            }
            Composables.set(composer, materialized, ComposeUiNode.SetModifier)

            // CourseStateContent receives contentPadding as the MutableState itself, so the
            // padding value is read inside that lambda.
            Composables.Surface(
                modifierHolder.value as Modifier,
                null,
                Composables.backgroundColor(composer),
                0L,
                0.0f,
                0.0f,
                null,
                Composables.rememberComposableLambda(
                    2103260551,
                    CourseStateContent(
                        currentState,
                        flag,
                        state,
                        onHeaderAction,
                        onContentAction,
                        expanded,
                        onItemClick,
                        contentPadding
                    ),
                    composer
                ),
                composer,
                12582912,
                122
            )
            // Pairs with startReusableNode above; the Surface is emitted as this node's child.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
