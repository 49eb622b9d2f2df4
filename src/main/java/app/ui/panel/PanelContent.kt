@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.ui.panel

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.actions.CallbackLambda
import app.compose.bridge.Composables
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import app.ui.components.CloseButton
import app.ui.components.MessageHandler
import app.ui.components.contentModifier
import base.UIMessage
import kotlinx.coroutines.CoroutineScope
import signup.SignUpUiState
import window.WindowSize
import window.windowSizeValue
import org.openedx.app.R

@OptIn(ExperimentalMaterial3Api::class)
class PanelContent(
    private val windowSize: WindowSize,
    private val expandedState: MutableState<Boolean>,
    private val sheetState: SheetState,
    private val uiMessage: UIMessage?,
    private val snackbarHostState: SnackbarHostState,
    private val onConfirm: (Any?, Any?) -> Unit,
    private val itemsState: MutableState<*>,
    private val cache: MutableMap<String, Boolean>,
    private val scope: CoroutineScope,
    private val repository: LazyListState,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val refreshState: MutableState<*>,
    private val onRetry: () -> Unit,
    private val uiState: SignUpUiState,
    private val scrollState: ScrollState,
    private val tagMap: MutableMap<String, Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val selectedState: MutableState<*>,
    private val onSelect: (Any?, Any?) -> Unit,
    private val onItemClick: (Any?) -> Unit,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(param: PaddingValues, composer: Composer, flags: Int) {
        var changedFlags = flags
        // When the caller passed no change bits for param (bits 2 and 4 both clear), ask the
        // composer and record 4 for changed or 2 for unchanged.
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or if (composer.changed(param)) 4 else 2
        }
        // The body runs unless the flags masked with 0x13 equal 18 (for example 2 | 16 = 18); in
        // that case the else branch calls skipToGroupEnd() instead.
        if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
            // rememberedValue() returns this sentinel for a slot that has nothing stored yet, so each identity
            // check below means "first composition" unless another condition is added.
            val empty = Composer.Empty

            // Modifier of the title box, chosen again when the window info changes.
            val boxChanged = composer.changed(windowSize)
            var boxModifier = composer.rememberedValue()
            if (boxChanged || boxModifier === empty) {
                val companion = Modifier
                boxModifier = mutableStateOf(
                    windowSize.windowSizeValue(
                        companion.width(Dp(560f)).padding(bottom = Dp(24f)),
                        companion.fillMaxWidth(1f).padding(bottom = Dp(6f))
                    )
                )
                composer.updateRememberedValue(boxModifier)
            }
            // The box slot is read later through .value as Modifier, so it must hold a State.
            val boxModifierState = boxModifier as State<*>

            val surfaceChanged = composer.changed(windowSize)
            var surfaceModifier = composer.rememberedValue()
            if (surfaceChanged || surfaceModifier === empty) {
                val companion = Modifier
                surfaceModifier = mutableStateOf(
                    windowSize.windowSizeValue(
                        companion.widthIn(Dp.Unspecified, Dp(420f)).padding(top = Dp(32f), bottom = Dp(40f)),
                        companion.fillMaxWidth(1f).padding(Dp(24f), Dp(28f))
                    )
                )
                composer.updateRememberedValue(surfaceModifier)
            }
            val surfaceModifierState = surfaceModifier as MutableState<*>

            // Recomputed whenever the window info changes.
            val windowChanged = composer.changed(windowSize)
            var listModifier = composer.rememberedValue()
            // Like the two slots above, this one is also rebuilt when composer.changed(windowSize)
            // reports a change.
            if (windowChanged || listModifier === empty) {
                val companion = Modifier
                listModifier = mutableStateOf(
                    windowSize.windowSizeValue(companion.widthIn(Dp(232f), Dp.Unspecified), companion.fillMaxWidth(1f))
                )
                composer.updateRememberedValue(listModifier)
            }
            val listModifierState = listModifier as MutableState<*>

            if (expandedState.value) {
                // Each branch opens its own group key, and the single endReplaceGroup() after the if closes
                // whichever one was opened. Both branches must therefore call startReplaceGroup.
                composer.startReplaceGroup(-1473464281)
                // The select field's bottom sheet is in src/left-out: its content (SignInScreenLambda
                // variant 1, EmailInputSheet) is not in the build.
            } else {
                composer.startReplaceGroup(-1481693262)
            }
            composer.endReplaceGroup()

            val companion = Modifier
            val headerImageModifier = companion.fillMaxWidth(1f).fillMaxHeight(0.3f)
            val headerPainter = Composables.painterResource(R.drawable.forgot_password_header, composer)
            Composables.Image(headerPainter, null, headerImageModifier, null, ContentScale.FillBounds, 0f, null, composer, 25008, 104)
            MessageHandler(uiMessage, snackbarHostState, composer, 48)

            // Column node holding the title box.
            val columnModifier = contentModifier(
                companion.fillMaxWidth(1f).padding(param)
            )
            val horizontalAlignment = Alignment.CenterHorizontally
            val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer)
            // The column node opened by startReusableNode() stays open until the endNode() after the surface, so
            // the box and the surface become its children.
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val nodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // When composer.inserting is true, a new node is created from nodeFactory. Otherwise useNode()
            // reuses the existing node, and the setters below update it.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when the stored value differs, which
            // avoids a redundant set on every recomposition.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)

            // Box node with the title and the close button.
            val boxModifierValue = boxModifierState.value as Modifier
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materialize(boxModifierValue)
            // The box is a child of the column. The endNode() after the close button ends it, so the
            // title and the close button are its only children.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)

            val titleModifier = companion.testTag("txt_screen_title").fillMaxWidth(1f)
            val title = Composables.stringResource(R.string.sign_up_title, composer)
            val textColor = Color.White.value.toLong()
            val textAlign = TextAlign.Center
            val materialTheme = MaterialTheme
            val titleStyle = appTypography(materialTheme, composer).titleLarge
            Composables.Text(
                title, titleModifier, textColor, 0L, null, 0L, textAlign, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 432, 0, 130040
            )
            val closeModifier = companion.padding(end = Dp(16f))
            val retry = onRetry
            val retryChanged = composer.changed(retry)
            var onClose = composer.rememberedValue()
            // The close button runs onRetry through CallbackLambda(17, retry). The callback is
            // rebuilt whenever onRetry changes, so the button never holds a stale one.
            if (retryChanged || onClose === empty) {
                onClose = CallbackLambda(17, retry)
                composer.updateRememberedValue(onClose)
            }
            CloseButton(closeModifier, textColor, onClose as () -> Unit, composer, 54, 0)
            composer.endNode()

            val surfaceColor = appColors(materialTheme, composer).colorScheme.surface.value.toLong()
            val surfaceShape = appShapes(materialTheme, composer).screenShape
            // The surface body receives listModifierState and surfaceModifierState as state
            // holders, not values, so PanelBody reads them itself.
            Composables.Surface(
                companion.fillMaxWidth(1f), surfaceShape, surfaceColor, 0L, 0f, 0f, null,
                Composables.rememberComposableLambda(
                    -1958594335,
                    SignUpScreen(
                        uiState, scrollState, surfaceModifierState as MutableState<Any?>, tagMap, cache, onConfirm as (Any?, Any?) -> Any?,
                        keyboardController, itemsState as MutableState<Any?>, refreshState as MutableState<Any?>, scope,
                        expandedState as MutableState<Any?>, sheetState, errorState as MutableState<Any?>,
                        selectedState as MutableState<Any?>, onSelect as (Any?, Any?) -> Any?, onItemClick as (Any?) -> Any?,
                        listModifierState as MutableState<Any?>
                    ),
                    composer
                ),
                composer, 12582918, 120
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
