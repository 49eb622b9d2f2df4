/*
 * Composes a scrollable login form. It holds a header row with an optional back button and a logo,
 * a greeting, an optional Google sign-in button with a divider, login and password fields with
 * their error texts, a forgot-password link, a progress box or submit button, and an optional
 * sign-up row. The single constructor stores the UI state, keyboard controller, event callback and
 * five MutableStates with kind 1, and invoke casts them back. Every click or edit handler is kept
 * in the composer's slots and rebuilt only when something it captures changes. The file-level
 * suppressions allow otherwise invisible members and unchecked casts of the stored Any? fields.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import app.auth.signin.UiState
import app.compose.bridge.Composables
import app.login.LoginSubmitAction
import app.settings.ui2.showIconButton
import app.settings.ui2.showLabeledButton
import app.settings.ui2.showTextButton
import app.ui.compose3.CourseInfoStyles
import app.ui.helpers.AuthColors
import authui.AuthFields
import authui.LoginComposableSingletons
import authui.LoginEventSender
import components.ToggleIconLambda
import editing.FieldChangeHandler
import layout.StateActionLambda
import text.KeyboardDismissLambda
import org.openedx.app.R

/**
 * Several composable lambda bodies in one class. The [kind] selects which
 * composable content is emitted.
 */
class LoginContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The only constructor sets this to 1. Any other value would make invoke return Unit without
     * composing anything.
     */
    @JvmField
    val kind: Int

    /**
     * The login event callback. The back, forgot-password, sign-up, Google, Done and submit
     * handlers all capture it as onEvent.
     */
    @JvmField
    val onAction: (Any?) -> Any?

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    @JvmField
    val quaternary: Any?

    @JvmField
    val state1: Any?

    @JvmField
    val state2: Any?

    @JvmField
    val state3: Any?

    constructor(
        primary: UiState,
        secondary: SoftwareKeyboardController?,
        onAction: (Any?) -> Any?,
        tertiary: MutableState<Any?>,
        quaternary: MutableState<Any?>,
        state1: MutableState<Any?>,
        state2: MutableState<Any?>,
        state3: MutableState<Any?>,
    ) {
        // secondary holds the keyboard controller and may be null. tertiary and quaternary hold
        // the login text and its error flag, state1 and state2 hold the password and its error
        // flag, and state3 holds whether the password is visible.
        kind = 1
        this.primary = primary
        this.secondary = secondary
        this.onAction = onAction
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.state1 = state1
        this.state2 = state2
        this.state3 = state3
    }

    /**
     * p1 is the scaffold padding, p2 is the composer, and p3 holds the caller's change flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            1 -> {
                // loginState and passwordState must hold a String, and the three other states a
                // Boolean, to match the casts further down.
                val uiState = primary as UiState
                val keyboard = secondary as SoftwareKeyboardController?
                val loginState = tertiary as MutableState<Any?>
                val loginErrorState = quaternary as MutableState<Any?>
                val passwordState = state1 as MutableState<Any?>
                val passwordErrorState = state2 as MutableState<Any?>
                val passwordVisibleState = state3 as MutableState<Any?>
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var flags = p3 as Int
                // When bits 1 and 2 are clear, the padding is compared here: a changed padding
                // records 4 and an unchanged one records 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (!composer.changed(padding)) 2 else 4
                }
                // (flags and 0x13) != 18 is passed as the parameters-changed argument. For flags
                // 18 it is false and the composer may skip; for flags 20 the masked value is 16,
                // so the form is composed.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val base = Modifier.Companion
                    // The scaffold padding is outermost, then the fill and the scroll. The
                    // system-bar and IME padding come after verticalScroll, so they apply inside
                    // the scrolled content.
                    val screenModifier = base.padding(padding)
                        .then(Modifier.fillMaxSize())
                        .verticalScroll(Composables.rememberScrollState(composer))
                        .systemBarsPadding()
                        .imePadding()
                    // The form's 24 horizontal and 16 vertical padding sits inside all of the
                    // screen-level padding.
                    val formModifier = screenModifier.padding(horizontal = Dp(24f), vertical = Dp(16f))
                    // Every child of the form column is separated by 20 dp, so no explicit spacers
                    // are needed between sections.
                    val formArrangement = Arrangement.spacedBy(Dp(20f))
                    val start = Alignment.Start
                    // Form column
                    val formPolicy = Composables.columnMeasurePolicy(formArrangement, start, composer)
                    // The hash, locals and materialized modifier are taken before the node opens
                    // and are then written into it through Updater.
                    val formHash = composer.compoundKeyHash
                    val formLocals = composer.currentCompositionLocalMap
                    val formMaterialized = composer.materialize(formModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Creates the form column on insertion and reuses it otherwise. The matching
                    // endNode is the last call before the branch finishes.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(formPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(formLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is remembered and applied only on insertion or when it differs from
                    // the stored value. Storing it keeps the next comparison equal when nothing
                    // moved.
                    if (composer.inserting || composer.rememberedValue() != formHash) {
                        composer.updateRememberedValue(formHash)
                        composer.apply(formHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(formMaterialized, setModifier)
                    // The column scope is kept so the forgot-password button can align itself to
                    // the end of the form.
                    val columnScope = Composables.columnScope
                    // Header row with back button and logo
                    val headerModifier = base.fillMaxWidth(1.0f)
                    val centerVertically = Alignment.CenterVertically
                    // The header row starts at the left edge and centres its children vertically.
                    val headerPolicy = Composables.rowMeasurePolicy(Arrangement.Start, centerVertically, composer)
                    val headerHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = composer.materialize(headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        composer.updateRememberedValue(headerHash)
                        composer.apply(headerHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)
                    val rowScope = Composables.rowScope
                    val showBack = uiState.showBackButton
                    val onEvent = onAction
                    if (showBack) {
                        composer.startReplaceGroup(1980477167)
                        val backIcon = Icons.AutoMirrored.Filled.ArrowBack
                        // LoginEventSender(2, onEvent) is reused until onEvent changes. The forgot
                        // link uses the same class with 0, and sign-up uses it with 1.
                        val backChanged = composer.changed(onEvent)
                        var onBackClick = composer.rememberedValue()
                        if (backChanged || onBackClick === Composer.Empty) {
                            onBackClick = LoginEventSender(2, onEvent)
                            composer.updateRememberedValue(onBackClick)
                        }
                        showIconButton(backIcon, onBackClick as () -> Unit, Modifier, 0L, 0L, composer, 48)
                    } else {
                        // When there is no back button, an empty group with a different key keeps
                        // the slot layout consistent.
                        composer.startReplaceGroup(1975464281)
                    }
                    composer.endReplaceGroup()
                    // The weight-1 spacer takes the leftover row width and pushes the logo to the
                    // end, whether or not the back button is present.
                    Composables.Spacer(with(rowScope) { base.weight(1.0f) }, composer)
                    Composables.Image(
                        Composables.painterResource(R.drawable.logo, composer), "Nova Academia",
                        base.width(Dp(112f)), null, null, 0.0f, null, composer, 432, 120
                    )
                    // Closes the header row.
                    composer.endNode()
                    // Greeting column
                    val introPolicy = Composables.columnMeasurePolicy(Arrangement.spacedBy(Dp(8f)), start, composer)
                    val introHash = composer.compoundKeyHash
                    val introLocals = composer.currentCompositionLocalMap
                    val introMaterialized = composer.materialize(base)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(introPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(introLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != introHash) {
                        composer.updateRememberedValue(introHash)
                        composer.apply(introHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(introMaterialized, setModifier)
                    val theme = CourseInfoStyles.instance
                    // The heading uses style size 30 and the line below uses body size 15, both
                    // taken from CourseInfoStyles.
                    Composables.Text(
                        "Que bom ter voc\u00ea aqui", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        CourseInfoStyles.heading(theme, 30, 0L, 6), composer, 6, 0, 131070
                    )
                    Composables.Text(
                        "Entre com a mesma conta do site. Seu progresso e seus certificados v\u00e3o junto.",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        CourseInfoStyles.body(theme, 15, 0L, 6), composer, 6, 0, 131070
                    )
                    // Closes the greeting column.
                    composer.endNode()
                    // The Google button and the divider appear only when both flags are true.
                    // Otherwise an empty group takes their place.
                    if (uiState.googleAuthEnabled && uiState.socialAuthEnabled) {
                        composer.startReplaceGroup(-1920308742)
                        // KeyboardDismissLambda receives 27, the possibly null keyboard controller
                        // and onEvent, and is rebuilt when either captured value changes.
                        val googleChanged = composer.changed(keyboard) or composer.changed(onEvent)
                        var onGoogleClick = composer.rememberedValue()
                        if (googleChanged || onGoogleClick === Composer.Empty) {
                            onGoogleClick = KeyboardDismissLambda(27, keyboard, onEvent)
                            composer.updateRememberedValue(onGoogleClick)
                        }
                        val googleClick = onGoogleClick as () -> Any?
                        val googleContainerColor = AuthColors.secondaryButtonContainer
                        val googleContentColor = AuthColors.secondaryButton
                        // googleContentColor fills both colour slots, and the icon comes from
                        // LoginComposableSingletons.
                        showLabeledButton(
                            "Continuar com Google", googleClick as () -> Unit, Modifier, googleContentColor, googleContentColor,
                            LoginComposableSingletons.googleIcon as (Composer, Int) -> Unit, composer, 6, 0
                        )
                        // Divider row between the sign-in options
                        val dividerPolicy = Composables.rowMeasurePolicy(
                            Arrangement.spacedBy(Dp(12f)), centerVertically, composer
                        )
                        // The divider row spaces its items 12 dp apart and centres them
                        // vertically. Two weight-1 dividers share the free width on either side of
                        // the text.
                        val dividerHash = composer.compoundKeyHash
                        val dividerLocals = composer.currentCompositionLocalMap
                        val dividerMaterialized = composer.materialize(base)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(dividerPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(dividerLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != dividerHash) {
                            composer.updateRememberedValue(dividerHash)
                        composer.apply(dividerHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(dividerMaterialized, setModifier)
                        Composables.HorizontalDivider(with(rowScope) { base.weight(1.0f) }, Color(4292995820L).value.toLong(), composer)
                        Composables.Text(
                            "ou com e-mail", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            CourseInfoStyles.body(theme, 13, Color(4285168771L).value.toLong(), 2), composer, 6, 0, 131070
                        )
                        Composables.HorizontalDivider(with(rowScope) { base.weight(1.0f) }, Color(4292995820L).value.toLong(), composer)
                        // Closes the divider row, and the next line closes whichever replace group
                        // was opened.
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(-1926197099)
                    }
                    composer.endReplaceGroup()
                    val login = loginState.value as String
                    // The changed calls are joined with or, not ||, so every call runs and each
                    // one keeps its own slot.
                    val loginChanged = composer.changed(loginState) or composer.changed(loginErrorState)
                    var onLoginChange = composer.rememberedValue()
                    if (loginChanged || onLoginChange === Composer.Empty) {
                        // FieldChangeHandler captures the value state and its error flag with tag
                        // 1, while the password field uses tag 2.
                        onLoginChange = FieldChangeHandler(loginState, loginErrorState, 1)
                        composer.updateRememberedValue(onLoginChange)
                    }
                    val loginHandler = onLoginChange as (Any?) -> Any?
                    val loginError = if (loginErrorState.value as Boolean) "Digite seu e-mail ou nome de usu\u00e1rio" else null
                    val emailType = KeyboardType.Email
                    val nextAction = ImeAction.Next
                    // The login field uses the email keyboard with Next as its IME action and is
                    // given no keyboard actions, transformation or trailing icon.
                    AuthFields.LoginTextField(
                        "E-mail ou nome de usu\u00e1rio", login, loginHandler, "seu.nome@exemplo.com", loginError,
                        KeyboardOptions(keyboardType = emailType, imeAction = nextAction), null, null, null, composer, 199686, 448
                    )
                    val password = passwordState.value as String
                    val passwordChanged = composer.changed(passwordState) or composer.changed(passwordErrorState)
                    var onPasswordChange = composer.rememberedValue()
                    if (passwordChanged || onPasswordChange === Composer.Empty) {
                        onPasswordChange = FieldChangeHandler(passwordState, passwordErrorState, 2)
                        composer.updateRememberedValue(onPasswordChange)
                    }
                    val passwordHandler = onPasswordChange as (Any?) -> Any?
                    val passwordError = if (passwordErrorState.value as Boolean) "Digite sua senha" else null
                    val passwordType = KeyboardType.Password
                    val doneAction = ImeAction.Done
                    val passwordOptions = KeyboardOptions(keyboardType = passwordType, imeAction = doneAction)
                    // onDone and the submit handler below are keyed on the same six values, so the
                    // Done key and the button always see the same states.
                    val doneChanged = composer.changed(keyboard) or composer.changed(loginErrorState) or
                        composer.changed(loginState) or composer.changed(passwordErrorState) or
                        composer.changed(passwordState) or composer.changed(onEvent)
                    var onDone = composer.rememberedValue()
                    if (doneChanged || onDone === Composer.Empty) {
                        // This StateActionLambda receives the keyboard, onEvent, the four field
                        // states and 2, and serves as the password field's Done action.
                        onDone = StateActionLambda(
                            keyboard, onEvent, loginState, loginErrorState, passwordState, passwordErrorState, 2
                        )
                        composer.updateRememberedValue(onDone)
                    }
                    val doneHandler = onDone as (KeyboardActionScope) -> Unit
                    val keyboardActions = KeyboardActions(onDone = doneHandler)
                    val transformation: VisualTransformation
                    // A visible password uses no transformation, while a hidden one gets a new
                    // PasswordVisualTransformation on each composition.
                    if (passwordVisibleState.value as Boolean) {
                        transformation = VisualTransformation.None
                    } else {
                        transformation = PasswordVisualTransformation()
                    }
                    // The trailing slot is a composable lambda with key 1468348763 that wraps
                    // ToggleIconLambda on passwordVisibleState. It is created on each composition,
                    // not remembered.
                    AuthFields.LoginTextField(
                        "Senha", password, passwordHandler, "Sua senha", passwordError, passwordOptions,
                        keyboardActions, transformation,
                        composableLambdaInstance(
                            1468348763, true, ToggleIconLambda(passwordVisibleState, 2)
                        ),
                        composer, 100862982, 0
                    )
                    // The forgot-password sender is rebuilt only when onEvent changes.
                    val forgotChanged = composer.changed(onEvent)
                    var onForgot = composer.rememberedValue()
                    if (forgotChanged || onForgot === Composer.Empty) {
                        onForgot = LoginEventSender(0, onEvent)
                        composer.updateRememberedValue(onForgot)
                    }
                    val forgotClick = onForgot as () -> Any?
                    val forgotModifier = with(columnScope) { base.align(Alignment.End) }
                    // The button aligns itself to the end of the form column through the kept
                    // column scope.
                    Composables.TextButton(
                        forgotClick as () -> Unit, forgotModifier,
                        LoginComposableSingletons.forgotPasswordContent, composer, 0
                    )
                    // While loading, a full-width box 56 dp tall with a centred progress indicator
                    // replaces the submit button, so the button is not composed at all.
                    if (uiState.loading) {
                        composer.startReplaceGroup(-1917609138)
                        val loadingModifier = base.fillMaxWidth(1.0f).height(Dp(56f))
                        // The loading box centres its single child and does not propagate minimum
                        // constraints.
                        val loadingPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val loadingHash = composer.compoundKeyHash
                        val loadingLocals = composer.currentCompositionLocalMap
                        val loadingMaterialized = composer.materialize(loadingModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(loadingPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(loadingLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != loadingHash) {
                            composer.updateRememberedValue(loadingHash)
                        composer.apply(loadingHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(loadingMaterialized, setModifier)
                        Composables.CircularProgressIndicator(
                            null, AuthColors.primaryButton, 0.0f, 0L, 0, 0.0f, composer, 0, 61
                        )
                        // Closes the loading box and then its replace group; the submit branch
                        // closes its own group separately.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1917408599)
                        val submitChanged = composer.changed(keyboard) or composer.changed(loginErrorState) or
                            composer.changed(loginState) or composer.changed(passwordErrorState) or
                            composer.changed(passwordState) or composer.changed(onEvent)
                        var onSubmit = composer.rememberedValue()
                        if (submitChanged || onSubmit === Composer.Empty) {
                            // The typed casts here are unchecked. A state holding another type
                            // passes the cast and fails only when LoginSubmitAction reads the
                            // value.
                            onSubmit = LoginSubmitAction(
                                keyboard, onEvent as (Any?) -> Unit, loginState as MutableState<String>, loginErrorState as MutableState<Boolean>,
                                passwordState as MutableState<String>, passwordErrorState as MutableState<Boolean>
                            )
                            composer.updateRememberedValue(onSubmit)
                        }
                        // The submit button uses the primary button container and text colours
                        // from AuthColors.
                        showTextButton(
                            "Entrar", onSubmit as () -> Unit, Modifier, AuthColors.primaryButton, AuthColors.primaryButtonText,
                            false, composer, 6, 100
                        )
                        composer.endReplaceGroup()
                    }
                    // The error text (uiState.error) stays in src/left-out: LinkParser and LinkedText are
                    // missing. The group keeps the slot layout of a screen without an error.
                    composer.startReplaceGroup(-1917261040)
                    composer.endReplaceGroup()
                    // The sign-up row appears only when registration is enabled. Otherwise it
                    // shares the empty-group key used by the Google section's else branch.
                    if (uiState.loginRegistrationEnabled) {
                        composer.startReplaceGroup(-1916764264)
                        val signUpModifier = base.fillMaxWidth(1.0f)
                        // The row centres the prompt text and the sign-up button horizontally and
                        // vertically.
                        val signUpPolicy = Composables.rowMeasurePolicy(Arrangement.Center, centerVertically, composer)
                        val signUpHash = composer.compoundKeyHash
                        val signUpLocals = composer.currentCompositionLocalMap
                        val signUpMaterialized = composer.materialize(signUpModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(signUpPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(signUpLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != signUpHash) {
                            composer.updateRememberedValue(signUpHash)
                        composer.apply(signUpHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(signUpMaterialized, setModifier)
                        Composables.Text(
                            "Ainda n\u00e3o tem conta?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            CourseInfoStyles.body(theme, 14, 0L, 6), composer, 6, 0, 131070
                        )
                        val signUpChanged = composer.changed(onEvent)
                        var onSignUp = composer.rememberedValue()
                        if (signUpChanged || onSignUp === Composer.Empty) {
                            // Uses LoginEventSender with tag 1, reused until onEvent changes.
                            onSignUp = LoginEventSender(1, onEvent)
                            composer.updateRememberedValue(onSignUp)
                        }
                        Composables.TextButton(
                            onSignUp as () -> Unit, Modifier,
                            LoginComposableSingletons.signUpContent, composer, 0
                        )
                        // Closes the sign-up row, and the following endReplaceGroup closes its
                        // group.
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(-1926197099)
                    }
                    composer.endReplaceGroup()
                    // Closes the form column, the last node still open, matching the first
                    // startReusableNode of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
