/*
 * Renders the forgot-password screen in a full-size, vertically scrolling column with the theme
 * background. For Idle or Loading it shows a title, a description and an email field wired to
 * remembered callbacks, then either a progress box or a reset button. For an EmailPrompt it shows
 * a centred confirmation with the email and a back button that calls onDismiss. The constructor
 * stores its inputs in fields and invoke casts them back. The container-modifier, error and
 * button-modifier holders are read during composition. Each layout node follows the same steps:
 * create or reuse the node, then set policy, locals, key hash and modifier, then close it with
 * endNode.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.forgotpassword

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.actions.CallbackLambda
import app.compose.bridge.Composables
import app.theme.appColors
import app.theme.appTypography
import components.CommonComponents
import components.ModifierExtensions
import fields.InputFields
import keyboard.KeyboardSubmitAction
import org.openedx.app.R

/**
 * Composable body: [mode] 0 renders the forgot-password screen,
 * any other value renders a loadable list.
 */
@Suppress("UNCHECKED_CAST")
class ForgotPasswordContent : (Any?, Any?) -> Any? {
    /**
     * The constructor always sets this to 0, so every instance it builds takes the screen path of
     * invoke.
     */
    @JvmField val mode: Int
    /**
     * Holds the ScrollState used by the outer column's verticalScroll.
     */
    @JvmField val primaryState: Any?
    @JvmField val screenState: Any?
    @JvmField val containerModifier: MutableState<Any?>
    /**
     * Holds the typed email. invoke does not read it directly; it only passes it to the
     * text-change and submit callbacks and uses it in their changed checks.
     */
    @JvmField val emailState: MutableState<Any?>
    /**
     * Holds the Boolean error flag. It is read as the field's isError, and the text-change
     * callback clears it.
     */
    @JvmField val errorState: Any?
    @JvmField val keyboard: Any?
    @JvmField val onSubmit: (Any?) -> Any?
    @JvmField val buttonModifier: Any?
    @JvmField val onDismiss: () -> Any?

    constructor(
        scrollState: ScrollState,
        state: ForgotPasswordState,
        containerModifier: MutableState<Any?>,
        emailState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        keyboard: SoftwareKeyboardController?,
        onSubmit: (Any?) -> Any?,
        buttonModifier: MutableState<Any?>,
        onDismiss: () -> Any?
    ) {
        // Fields are filled under the names the screen path reads back. Each cast in invoke
        // depends on this assignment.
        mode = 0
        primaryState = scrollState
        screenState = state
        this.containerModifier = containerModifier
        this.emailState = emailState
        this.errorState = errorState
        this.keyboard = keyboard
        this.onSubmit = onSubmit
        this.buttonModifier = buttonModifier
        this.onDismiss = onDismiss
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val scrollState = primaryState as ScrollState
                val state = screenState as ForgotPasswordState
                val error = errorState as MutableState<Any?>
                // The controller may be null and is passed unchanged to both KeyboardSubmitAction
                // instances.
                val keyboardController = keyboard as SoftwareKeyboardController?
                val buttonModifierState: State<Any?> = buttonModifier as MutableState<Any?>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // shouldExecute gets whether the two low bits of changed differ from 2 and its low
                // bit. For example, changed = 2 passes (false, 0), and that lets the body be
                // skipped.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val base = Modifier
                    // The outer modifier chain applies fill size, then vertical scroll, then the
                    // theme background.
                    val scrolled = base.fillMaxSize(1.0f).verticalScroll(scrollState)
                    val theme = MaterialTheme
                    val columnModifier = scrolled.background(appColors(theme, composer).colorScheme.background, RectangleShape)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val top = Arrangement.Top
                    // The outer column arranges its children from the top and centres them
                    // horizontally.
                    val columnPolicy = Composables.columnMeasurePolicy(top, centerHorizontally, composer)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Opens the outer column node. While inserting, a node is created from
                    // ComposeUiNode.Constructor; otherwise the existing node is reused. The
                    // endNode after the branches closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    // The four setters are captured here and reused for every nested node below.
                    // They always run in the order policy, locals, key hash, modifier.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(locals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is kept in a remembered slot and pushed to the node only on
                    // insert or when it changes.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val modifierState: State<Any?> = containerModifier
                    // Idle and Loading both show the form. Any other state must be
                    // EmailPrompt, or composition stops with NoWhenBranchMatchedException.
                    if (state != ForgotPasswordState.Idle && state != ForgotPasswordState.Loading) {
                        if (state !is EmailPrompt) {
                            // This branch still opens and closes a replace group before throwing,
                            // so the group stack stays balanced when the exception leaves.
                            composer.startReplaceGroup(-986116053)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        // Confirmation branch. It has its own group key, so switching from the
                        // form replaces that content instead of reusing the form's slots.
                        composer.startReplaceGroup(-500346108)
                        // Screen padding is applied to the shared container modifier, then fill
                        // size. The column centres its children both vertically and horizontally.
                        val sentModifier = ModifierExtensions.screenPadding(modifierState.value as Modifier)
                            .then(Modifier.fillMaxSize())
                        val sentPolicy = Composables.columnMeasurePolicy(Arrangement.Center, centerHorizontally, composer)
                        val sentKeyHash = composer.compoundKeyHash
                        val sentLocals = composer.currentCompositionLocalMap
                        val sentMaterialized = composer.materialize(sentModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(sentPolicy, setPolicy)
                        Updater<ComposeUiNode>(composer).set(sentLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != sentKeyHash) {
                            composer.updateRememberedValue(sentKeyHash)
                            composer.apply(sentKeyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(sentMaterialized, setModifier)
                        // The icon is 100 dp, tinted with the primary text colour, and has no
                        // content description.
                        val iconModifier = base.size(Dp(100f))
                        Composables.Icon(
                            Composables.painterResource(R.drawable.forgot_password_sent, composer), null, iconModifier,
                            appColors(theme, composer).textPrimary.value.toLong(), composer, 432, 0
                        )
                        // The same 48 dp gap is used after the icon and again before the back
                        // button.
                        val gap = 48f
                        Composables.Spacer(base.height(Dp(gap)), composer)
                        val titleModifier = base.fillMaxWidth(1.0f)
                        val center = TextAlign.Center
                        val title = Composables.stringResource(R.string.forgot_password_sent_title, composer)
                        val titleStyle = appTypography(theme, composer).headlineSmall
                        Composables.Text(
                            title, titleModifier, appColors(theme, composer).textPrimary.value.toLong(), 0L, null, 0L,
                            center, 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 48, 0, 130040
                        )
                        Composables.Spacer(base.height(Dp(16f)), composer)
                        val messageModifier = base.fillMaxWidth(1.0f)
                        // The message includes state.email. This is reachable only because the
                        // branch above throws for anything other than an EmailPrompt.
                        val message = Composables.stringResource(R.string.forgot_password_sent_message, arrayOf<Any?>(state.email), composer)
                        val messageStyle = appTypography(theme, composer).bodyLarge
                        Composables.Text(
                            message, messageModifier, appColors(theme, composer).textPrimary.value.toLong(), 0L, null, 0L,
                            center, 0L, 0, false, 0, 0, null, messageStyle,
                            composer, 48, 0, 130040
                        )
                        Composables.Spacer(base.height(Dp(gap)), composer)
                        val buttonModifierValue = buttonModifierState.value as Modifier
                        val backLabel = Composables.stringResource(R.string.forgot_password_back, composer)
                        val dismiss = onDismiss
                        // The back callback is rebuilt only when onDismiss changes or the slot is
                        // still empty. Otherwise the remembered CallbackLambda is reused, so the
                        // button keeps the same instance across recompositions.
                        val dismissChanged = composer.changed(dismiss)
                        var dismissCallback = composer.rememberedValue()
                        if (dismissChanged || dismissCallback === Composer.Empty) {
                            dismissCallback = CallbackLambda(18, dismiss)
                            composer.updateRememberedValue(dismissCallback)
                        }
                        CommonComponents.primaryButton(
                            buttonModifierValue, backLabel, dismissCallback as () -> Any?, false,
                            0L, 0L, null, composer, 0, 120
                        )
                        // Closes the confirmation column. The outer column is closed after both
                        // branches.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // Form branch, taken for Idle and Loading.
                        composer.startReplaceGroup(-504807101)
                        // The form fills the width but not the height, so it sits at the top of
                        // the scrolling column instead of being centred like the confirmation.
                        val formModifier = ModifierExtensions.screenPadding(modifierState.value as Modifier).fillMaxWidth(1.0f)
                        val formPolicy = Composables.columnMeasurePolicy(top, centerHorizontally, composer)
                        val formKeyHash = composer.compoundKeyHash
                        val formLocals = composer.currentCompositionLocalMap
                        val formMaterialized = composer.materialize(formModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(formPolicy, setPolicy)
                        Updater<ComposeUiNode>(composer).set(formLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != formKeyHash) {
                            composer.updateRememberedValue(formKeyHash)
                            composer.apply(formKeyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(formMaterialized, setModifier)
                        // Test tags mark the title, the description and the reset button so UI
                        // tests can find them.
                        val titleModifier = base.testTag("txt_forgot_password_title").fillMaxWidth(1.0f)
                        val title = Composables.stringResource(R.string.forgot_password_title, composer)
                        val titleStyle = appTypography(theme, composer).titleLarge
                        Composables.Text(
                            title, titleModifier, appColors(theme, composer).textPrimary.value.toLong(), 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131064
                        )
                        Composables.Spacer(base.height(Dp(2f)), composer)
                        val descriptionModifier = base.testTag("txt_forgot_password_description").fillMaxWidth(1.0f)
                        val description = Composables.stringResource(R.string.forgot_password_description, composer)
                        val descriptionStyle = appTypography(theme, composer).bodyMedium
                        Composables.Text(
                            description, descriptionModifier, appColors(theme, composer).textPrimary.value.toLong(), 0L, null,
                            0L, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 48, 0, 131064
                        )
                        Composables.Spacer(base.height(Dp(32f)), composer)
                        val fieldModifier = base.fillMaxWidth(1.0f)
                        val fieldLabel = Composables.stringResource(R.string.forgot_password_email, composer)
                        val fieldHint = Composables.stringResource(R.string.forgot_password_email_hint, composer)
                        val keyboardType = KeyboardType.Email
                        // The error flag is read during composition, so a change to it recomposes
                        // the field.
                        val isError = error.value as Boolean
                        val errorText = Composables.stringResource(R.string.forgot_password_email_required, composer)
                        val email = emailState
                        // Non-short-circuit or makes both changed checks run on every pass, which
                        // keeps the composer's slot comparisons in step.
                        val valueChanged = composer.changed(email) or composer.changed(error)
                        var onValueChange = composer.rememberedValue()
                        if (valueChanged || onValueChange === Composer.Empty) {
                            // Mode 0 of ForgotPasswordCallbacks stores the typed text in the email
                            // holder and sets the error flag to false. Typing therefore hides a
                            // shown error.
                            onValueChange = ForgotPasswordCallbacks(email, error, 0)
                            composer.updateRememberedValue(onValueChange)
                        }
                        val valueCallback = onValueChange as (Any?) -> Any?
                        val keyboardChanged = composer.changed(keyboardController) or composer.changed(email)
                        val submit = onSubmit
                        val submitChanged = keyboardChanged or composer.changed(submit) or composer.changed(error)
                        var onKeyboardSubmit = composer.rememberedValue()
                        if (submitChanged || onKeyboardSubmit === Composer.Empty) {
                            // The keyboard action uses KeyboardSubmitAction mode 5. The reset
                            // button below uses mode 3 with the same inputs.
                            onKeyboardSubmit = KeyboardSubmitAction(keyboardController, submit, email, error, 5)
                            composer.updateRememberedValue(onKeyboardSubmit)
                        }
                        InputFields.textField(
                            fieldModifier, fieldLabel, fieldHint, isError, errorText, valueCallback,
                            keyboardType, onKeyboardSubmit as (Any?) -> Any?, composer, 1572870, 0
                        )
                        Composables.Spacer(base.height(Dp(50f)), composer)
                        // While loading, a box takes the place of the reset button. It has 48 dp
                        // bottom padding and a 42 dp content height, and it centres a progress
                        // indicator.
                        if (state == ForgotPasswordState.Loading) {
                            composer.startReplaceGroup(650416468)
                            val loadingModifier = base.padding(bottom = Dp(48f)).fillMaxWidth(1.0f).height(Dp(42f))
                            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                            val boxKeyHash = composer.compoundKeyHash
                            val boxLocals = composer.currentCompositionLocalMap
                            val boxMaterialized = composer.materialize(loadingModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                                composer.updateRememberedValue(boxKeyHash)
                                composer.apply(boxKeyHash, setKeyHash)
                            }
                            Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                            // The progress indicator uses the theme's primary colour.
                            Composables.CircularProgressIndicator(
                                null, appColors(theme, composer).colorScheme.primary.value.toLong(), 0.0f, 0L, 0, 0.0f,
                                composer, 0, 61
                            )
                            // The loading box opened a node of its own, so it closes that node
                            // before its group.
                            composer.endNode()
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(651010645)
                            // The reset button uses the button modifier holder plus an extra test
                            // tag.
                            val resetModifier = (buttonModifierState.value as Modifier).testTag("btn_reset_password")
                            val resetLabel = Composables.stringResource(R.string.forgot_password_reset, composer)
                            // These are the same four dependencies as the keyboard action, checked
                            // again in this branch's own slots.
                            val resetChanged = composer.changed(keyboardController) or composer.changed(email) or
                                composer.changed(submit) or composer.changed(error)
                            var onReset = composer.rememberedValue()
                            if (resetChanged || onReset === Composer.Empty) {
                                val action = KeyboardSubmitAction(keyboardController, submit, email, error, 3)
                                composer.updateRememberedValue(action)
                                onReset = action
                            }
                            CommonComponents.primaryButton(
                                resetModifier, resetLabel, onReset as () -> Any?, false, 0L, 0L, null,
                                composer, 0, 120
                            )
                            // This branch creates no node of its own, so it closes only its group.
                            composer.endReplaceGroup()
                        }
                        // Closes the form column, then its replace group.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    // Closes the outer scrolling column opened before the branches.
                    composer.endNode()
                } else {
                    // On a skipped pass the composer keeps the nodes it emitted before.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // List mode (mode 1) is in src/left-out.
            else -> return Unit
        }
    }
}
