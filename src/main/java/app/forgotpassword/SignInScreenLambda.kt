/*
 * Draws the forgot-password screen from one set of captured arguments. It keeps three modifiers
 * that depend on window size in remembered MutableState holders, then draws a full-width header
 * image and calls MessageHandler. Next it emits a column, centered horizontally, whose first child
 * is a box holding the title and a close button, followed by a Surface whose content is
 * ForgotPasswordContent. invoke receives the padding scope, the Composer and the changed mask in
 * that order. The only public constructor fixes variant to 0, so every instance runs the first
 * branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.forgotpassword

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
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
import window.WindowSize
import window.windowSizeValue
import app.compose.bridge.Composables
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import app.ui.components.CloseButton
import app.ui.components.MessageHandler
import app.ui.components.contentModifier
import base.UIMessage
import org.openedx.app.R

/**
 * Each argument is stored untyped and cast back in invoke. The public constructor must pass
 * arguments in this field order, or invoke reads the wrong values.
 */
class SignInScreenLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val windowSize: Any?,
    @JvmField val firstState: Any?,
    @JvmField val messages: Any?,
    @JvmField val snackbarHostState: Any?,
    @JvmField val onClose: Any?,
    @JvmField val secondState: Any?,
    @JvmField val scrollState: Any?,
    @JvmField val content: Any?,
    @JvmField val keyboardController: Any?,
    @JvmField val onAction: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * messages and keyboardController may be null and are passed through unchanged.
     */
    constructor(
        windowSize: WindowSize,
        messages: UIMessage?,
        snackbarHostState: SnackbarHostState,
        onClose: Function0<*>,
        scrollState: ScrollState,
        content: ForgotPasswordState,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        keyboardController: SoftwareKeyboardController?,
        onAction: Function1<Any?, Any?>
    ) : this(0, windowSize, firstState, messages, snackbarHostState, onClose, secondState, scrollState, content, keyboardController, onAction)

    /**
     * scopeParam must be PaddingValues, composerParam a Composer and changedParam an Int, or the
     * casts throw.
     */
    override fun invoke(scopeParam: Any?, composerParam: Any?, changedParam: Any?) {
        when (variant) {
            0 -> {
                val windowSize = this.windowSize as WindowSize
                val messages = this.messages as UIMessage?
                val snackbarHostState = this.snackbarHostState as SnackbarHostState
                val onClose = this.onClose as Function0<*>
                val scrollState = this.scrollState as ScrollState
                val content = this.content as ForgotPasswordState
                val firstState = this.firstState as MutableState<Any?>
                val secondState = this.secondState as MutableState<Any?>
                val keyboardController = this.keyboardController as SoftwareKeyboardController?
                val onAction = this.onAction as Function1<Any?, Any?>
                val paddingValues = scopeParam as PaddingValues
                val composer = composerParam as Composer
                var changed = changedParam as Int
                // When bits 2 and 4 are both clear, one of them is set from
                // composer.changed(paddingValues): 4 when it returns true, 2 otherwise. This must run
                // before the mask test below, which reads bit 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                // 0x13 keeps bits 1, 2 and 16. The first argument is false only for 18, which
                // means bits 2 and 16 are set and bit 1 is clear. Otherwise the body runs; in the
                // other case composer.skipToGroupEnd() runs instead.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Composer.Empty is what rememberedValue() returns for a slot with nothing
                    // stored yet, which forces the first build of each remembered value below.
                    val empty = Composer.Empty
                    // Modifiers picked by window size, remembered across recompositions.
                    val contentPaddingChanged = composer.changed(windowSize)
                    var contentPadding = composer.rememberedValue()
                    // Rebuilt when the slot holds the empty marker or windowSize changes, as
                    // formWidth below is.
                    if (contentPaddingChanged || contentPadding == empty) {
                        val modifier = Modifier
                        // windowSizeValue chooses between two modifiers: one capped at 420 dp wide
                        // with 32 dp top and 40 dp bottom padding, and one at full width with 24
                        // dp horizontal and 28 dp vertical padding.
                        contentPadding = mutableStateOf(
                            windowSize.windowSizeValue(modifier.widthIn(Dp.Unspecified, Dp(420f)).padding(top = Dp(32f), bottom = Dp(40f)),
                                modifier.fillMaxWidth(1.0f).padding(Dp(24f), Dp(28f))
                            )
                        )
                        composer.updateRememberedValue(contentPadding)
                    }
                    // A change in windowSize creates a new MutableState rather than updating the
                    // old one, so the holder passed on below can differ between recompositions.
                    val contentPaddingState = contentPadding as MutableState<Any?>
                    val headerModifierChanged = composer.changed(windowSize)
                    var headerModifier = composer.rememberedValue()
                    if (headerModifierChanged || headerModifier == empty) {
                        val modifier = Modifier
                        // In one case the header is capped at 560 dp wide with 24 dp below it; in
                        // the other it is full width with 6 dp below it.
                        headerModifier = mutableStateOf(
                            windowSize.windowSizeValue(modifier.widthIn(Dp.Unspecified, Dp(560f)).padding(bottom = Dp(24f)),
                                modifier.fillMaxWidth(1.0f).padding(bottom = Dp(6f))
                            )
                        )
                        composer.updateRememberedValue(headerModifier)
                    }
                    val headerModifierState = headerModifier as MutableState<Any?>
                    val windowSizeChanged = composer.changed(windowSize)
                    var formWidth = composer.rememberedValue()
                    // Like the two states above, this one is recomputed whenever
                    // composer.changed(windowSize) returns true.
                    if (windowSizeChanged || formWidth == empty) {
                        val modifier = Modifier
                        // Either a minimum width of 232 dp with no maximum, or full width.
                        formWidth = mutableStateOf(windowSize.windowSizeValue(modifier.widthIn(Dp(232f), Dp.Unspecified), modifier.fillMaxWidth(1.0f)))
                        composer.updateRememberedValue(formWidth)
                    }
                    val formWidthState = formWidth as MutableState<Any?>
                    val modifierCompanion = Modifier
                    val fillWidth = modifierCompanion.fillMaxWidth(1.0f)
                    // The image spans the full width at a fixed height of 200 dp.
                    // ContentScale.FillBounds stretches it to exactly those bounds, ignoring its
                    // aspect ratio, and the null description gives it no accessibility label.
                    val imageModifier = fillWidth.height(Dp(200f))
                    val painter = Composables.painterResource(R.drawable.forgot_password_header, composer)
                    Composables.Image(painter, null, imageModifier, null, ContentScale.FillBounds, 0.0f, null, composer, 25008, 104)
                    MessageHandler(messages, snackbarHostState, composer, 48)
                    val columnModifier = contentModifier(modifierCompanion.padding(paddingValues))
                    val horizontalAlignment = Alignment.CenterHorizontally
                    // Top arrangement stacks the header box and then the surface from the top, and
                    // each child is centered horizontally.
                    val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materializedColumn = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Column node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // The measure policy, composition locals, key hash and modifier are set in
                    // that order after the node is created or reused, and the header box below
                    // repeats the same steps.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when composer.inserting is true or the remembered value
                    // differs from compoundKeyHash.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        composer.updateRememberedValue(compoundKeyHash)
                        composer.apply(compoundKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materializedColumn, setModifier)
                    // Uses the current value of headerModifierState, so a window-size change swaps
                    // the header's width and bottom padding.
                    val boxModifier = headerModifierState.value as Modifier
                    // Children sit at the vertical center of the start edge; false keeps minimum
                    // constraints from being passed down to them.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val materializedBox = composer.materialize(boxModifier)
                    // Header box node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materializedBox, setModifier)
                    // The test tag lets UI tests find the title. fillMaxWidth together with
                    // TextAlign.Center centers the text across the whole box, whatever the box's
                    // CenterStart alignment.
                    val titleModifier = modifierCompanion.testTag("txt_screen_title").fillMaxWidth(1.0f)
                    val title = Composables.stringResource(R.string.forgot_password_title, composer)
                    // The packed bits of white as a Long, used for both the title and the close
                    // button.
                    val titleColor = Color.White.value.toLong()
                    val titleAlign = TextAlign.Center
                    val materialTheme = MaterialTheme
                    val titleStyle = appTypography(materialTheme, composer).titleLarge
                    Composables.Text(title, titleModifier, titleColor, 0L, null, 0L, titleAlign, 0L, 0, false, 0, 0, null, titleStyle, composer, 432, 0, 130040)
                    val closeModifier = modifierCompanion.padding(end = Dp(16f))
                    val onCloseChanged = composer.changed(onClose)
                    var closeAction = composer.rememberedValue()
                    if (onCloseChanged || closeAction == empty) {
                        // Rebuilt only when onClose changes, so CloseButton keeps getting the same
                        // CallbackLambda instance until then.
                        closeAction = CallbackLambda(17, onClose)
                        composer.updateRememberedValue(closeAction)
                    }
                    // The close button sits at the box's start edge with 16 dp of padding after
                    // it. It is emitted after the title, so it is drawn above the full-width title
                    // where the two overlap.
                    CloseButton(closeModifier, titleColor, closeAction as Function0<*>, composer, 54, 0)
                    // Pairs with the header box's composer.startReusableNode(). The surface below is emitted
                    // after it, so it is not inside the header box.
                    composer.endNode()
                    val surfaceModifier = modifierCompanion.fillMaxWidth(1.0f)
                    // The surface spans the full width and uses the theme's background color and
                    // the app's screenShape.
                    val surfaceColor = appColors(materialTheme, composer).colorScheme.background.value.toLong()
                    Composables.Surface(
                        surfaceModifier, appShapes(materialTheme, composer).screenShape, surfaceColor, 0L, 0.0f, 0.0f, null,
                        Composables.rememberComposableLambda(
                            66364072,
                            ForgotPasswordContent(scrollState, content, contentPaddingState, firstState, secondState, keyboardController, onAction, formWidthState, onClose as () -> Any?),
                            composer
                        ),
                        composer, 12582918, 120
                    )
                    // Pairs with the column's composer.startReusableNode().
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Variants 1 and 2 are in src/left-out.
            else -> {}
        }
    }
}
