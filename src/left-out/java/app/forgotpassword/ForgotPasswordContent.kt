package app.forgotpassword

import actions.SubmitClickAction
import callbacks.InvokeAction
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.x_2
import components.CommonComponents
import components.ModifierExtensions
import compose.ComposeHelpers
import fields.InputFields
import foundation.ScrollPosition
import graphics.Shapes
import input.KeyboardTypes
import keyboard.KeyboardSubmitAction
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.ContentPadding
import layout.Spacers
import listing.ListItems
import listing.ListLoaded
import listing.ListState
import material.Icons
import material.ProgressIndicators
import material.Texts
import material.Theme
import node.NodeOps
import platform.KeyboardController
import runtime.ComposerCompanion
import runtime.GroupComposer
import runtime.MutableValue
import runtime.ReadableValue
import scroll.ScrollModifiers
import shared.ComposeShortcuts
import text.TextAlignment
import theme.AppColors
import theme.AppTypography
import ui.AlignmentValues
import ui.UiModifier
import util.ComposeUtils

/**
 * Composable body: [mode] 0 renders the forgot-password screen,
 * any other value renders a loadable list.
 */
@Suppress("UNCHECKED_CAST")
class ForgotPasswordContent : (Any?, Any?) -> Any? {
    @JvmField val mode: Int
    @JvmField val primaryState: Any?
    @JvmField val screenState: Any?
    @JvmField val containerModifier: MutableValue<Any?>
    @JvmField val emailState: MutableValue<Any?>
    @JvmField val errorState: Any?
    @JvmField val keyboard: Any?
    @JvmField val onSubmit: (Any?) -> Any?
    @JvmField val buttonModifier: Any?
    @JvmField val onDismiss: () -> Any?

    constructor(
        scrollState: ScrollPosition,
        state: ForgotPasswordState,
        containerModifier: MutableValue<Any?>,
        emailState: MutableValue<Any?>,
        errorState: MutableValue<Any?>,
        keyboard: KeyboardController,
        onSubmit: (Any?) -> Any?,
        buttonModifier: MutableValue<Any?>,
        onDismiss: () -> Any?
    ) {
        // invoke dispatches on mode. Each constructor fixes it, and only the matching field layout
        // is valid for that mode.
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

    /**
     * List mode reuses the form fields under other names. onRetry goes into onDismiss, the item
     * callbacks into screenState, errorState, buttonModifier and keyboard, and the padding state
     * into emailState. invoke casts them back by this mapping, so both must change together.
     */
    constructor(
        listState: ListState,
        onRetry: () -> Any?,
        listModifier: MutableValue<Any?>,
        onItemSelected: (Any?) -> Any?,
        itemCallback: (Any?) -> Any?,
        extraCallback: (Any?) -> Any?,
        secondaryCallback: (Any?) -> Any?,
        trailingCallback: (Any?) -> Any?,
        paddingState: MutableValue<Any?>
    ) {
        mode = 1
        primaryState = listState
        onDismiss = onRetry
        containerModifier = listModifier
        onSubmit = onItemSelected
        screenState = itemCallback
        errorState = extraCallback
        buttonModifier = secondaryCallback
        keyboard = trailingCallback
        emailState = paddingState
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                // These casts rely on the first constructor's field layout. Calling them in list
                // mode would throw ClassCastException.
                val scrollState = primaryState as ScrollPosition
                val state = screenState as ForgotPasswordState
                val error = errorState as MutableValue<Any?>
                val keyboardController = keyboard as KeyboardController
                val buttonModifierState: ReadableValue<Any?> = buttonModifier as MutableValue<Any?>
                val composer = composerArg as GroupComposer
                val changed = changedArg as Int
                // shouldExecute gets the low bit of changed and whether its two low bits differ
                // from 2. For example, changed = 2 passes (0, false), and that lets the body be
                // skipped.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val base = UiModifier.EMPTY
                    val scrolled = ScrollModifiers.verticalScroll(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0f), scrollState
                    )
                    val theme = Theme.INSTANCE
                    val columnModifier = androidx.compose.foundation.a_2.b(
                        scrolled, AppColors.colors(theme, composer).scheme.background, Shapes.RECTANGLE
                    )
                    val centerHorizontally = AlignmentValues.CENTER_HORIZONTALLY
                    val top = Arrangements.TOP
                    val columnPolicy = ColumnPolicies.measurePolicy(top, centerHorizontally, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposeHelpers.materialize(columnModifier, composer)
                    val nodeFactory = NodeOps.CONSTRUCTOR
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.SET_POLICY
                    x_2.I(columnPolicy, composer, setPolicy)
                    val setLocals = NodeOps.SET_LOCALS
                    x_2.I(locals, composer, setLocals)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    // The key hash is written on first insertion or when the remembered value
                    // differs, so an unchanged hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeUtils.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.SET_MODIFIER
                    x_2.I(materialized, composer, setModifier)
                    val modifierState: ReadableValue<Any?> = containerModifier
                    // Idle and Loading both show the form. Any other state must be
                    // ForgotPasswordSent, or composition stops with branchError.
                    if (state != ForgotPasswordState.Idle && state != ForgotPasswordState.Loading) {
                        if (state !is ForgotPasswordSent) {
                            throw ComposeShortcuts.branchError(composer, -986116053, false)
                        }
                        // Each branch opens a replace group with its own key, so switching between
                        // sent and form replaces the subtree. Every start needs a matching end
                        // below.
                        composer.startReplaceGroup(-500346108)
                        val sentModifier = ModifierExtensions.screenPadding(modifierState.value as UiModifier)
                            .then(androidx.compose.foundation.layout.c_2.c)
                        val sentPolicy = ColumnPolicies.measurePolicy(Arrangements.CENTER, centerHorizontally, composer, 54)
                        val sentKeyHash = composer.compoundKeyHash.hashCode()
                        val sentLocals = composer.currentLocals()
                        val sentMaterialized = ComposeHelpers.materialize(sentModifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        x_2.I(sentPolicy, composer, setPolicy)
                        x_2.I(sentLocals, composer, setLocals)
                        if (composer.inserting || composer.rememberedValue() != sentKeyHash) {
                            ComposeUtils.setKeyHash(sentKeyHash, composer, sentKeyHash, setKeyHash)
                        }
                        x_2.I(sentMaterialized, composer, setModifier)
                        val iconModifier = androidx.compose.foundation.layout.c_2.l(base, 100f)
                        Icons.icon(
                            x_2.B(2131230855, 0, composer), null, iconModifier,
                            AppColors.colors(theme, composer).content, composer, 432, 0
                        )
                        val gap = 48f
                        val titleModifier = ComposeShortcuts.spacedFullWidth(base, gap, composer, base, 1.0f)
                        val center = TextAlignment.CENTER
                        val title = A_2.F(2131886126, composer)
                        val titleStyle = AppTypography.typography(theme, composer).headlineStyle
                        Texts.text(
                            title, titleModifier, AppColors.colors(theme, composer).content, 0L, null, 0L,
                            TextAlignment(center), 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 48, 0, 130040
                        )
                        val messageModifier = ComposeShortcuts.spacedFullWidth(base, 16f, composer, base, 1.0f)
                        // The sent message is formatted with the submitted email as its only
                        // argument.
                        val message = A_2.G(2131886152, arrayOf<Any?>(state.email), composer)
                        val messageStyle = AppTypography.typography(theme, composer).bodyStyle
                        Texts.text(
                            message, messageModifier, AppColors.colors(theme, composer).content, 0L, null, 0L,
                            TextAlignment(center), 0L, 0, false, 0, 0, null, messageStyle,
                            composer, 48, 0, 130040
                        )
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.f(base, gap), composer)
                        val buttonModifierValue = buttonModifierState.value as UiModifier
                        val backLabel = A_2.F(2131886449, composer)
                        val dismiss = onDismiss
                        // The dismiss callback is rebuilt only when onDismiss changes or nothing
                        // is remembered yet. This keeps the button's lambda stable across
                        // recompositions.
                        val dismissChanged = composer.changed(dismiss)
                        var dismissCallback = composer.rememberedValue()
                        if (dismissChanged || dismissCallback === ComposerCompanion.EMPTY) {
                            dismissCallback = InvokeAction(18, dismiss)
                            composer.updateRememberedValue(dismissCallback)
                        }
                        CommonComponents.primaryButton(
                            buttonModifierValue, backLabel, dismissCallback as () -> Any?, false,
                            0L, 0L, null, composer, 0, 120
                        )
                        // This closes the sent column node and then its replace group, in reverse
                        // order of opening.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-504807101)
                        val formModifier = androidx.compose.foundation.layout.c_2.d(
                            ModifierExtensions.screenPadding(modifierState.value as UiModifier), 1.0f
                        )
                        val formPolicy = ColumnPolicies.measurePolicy(top, centerHorizontally, composer, 48)
                        val formKeyHash = composer.compoundKeyHash.hashCode()
                        val formLocals = composer.currentLocals()
                        val formMaterialized = ComposeHelpers.materialize(formModifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        x_2.I(formPolicy, composer, setPolicy)
                        x_2.I(formLocals, composer, setLocals)
                        if (composer.inserting || composer.rememberedValue() != formKeyHash) {
                            ComposeUtils.setKeyHash(formKeyHash, composer, formKeyHash, setKeyHash)
                        }
                        x_2.I(formMaterialized, composer, setModifier)
                        val titleModifier = androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.ui.platform.a_2.a(base, "txt_forgot_password_title"), 1.0f
                        )
                        val title = A_2.F(2131886143, composer)
                        val titleStyle = AppTypography.typography(theme, composer).titleStyle
                        Texts.text(
                            title, titleModifier, AppColors.colors(theme, composer).content, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131064
                        )
                        val descriptionModifier = androidx.compose.foundation.layout.c_2.d(
                            ComposeShortcuts.spacedTag(base, 2f, composer, base, "txt_forgot_password_description"),
                            1.0f
                        )
                        val description = A_2.F(2131886150, composer)
                        val descriptionStyle = AppTypography.typography(theme, composer).descriptionStyle
                        Texts.text(
                            description, descriptionModifier, AppColors.colors(theme, composer).content, 0L, null,
                            0L, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 48, 0, 131064
                        )
                        val fieldModifier = ComposeShortcuts.spacedFullWidth(base, 32f, composer, base, 1.0f)
                        val fieldLabel = A_2.F(2131886133, composer)
                        val fieldHint = A_2.F(2131886140, composer)
                        val keyboardType = KeyboardTypes.EMAIL
                        // errorState must hold a Boolean, or the cast throws.
                        val isError = error.value as Boolean
                        val errorText = A_2.F(2131886137, composer)
                        val email = emailState
                        // The value callback is rebuilt when either state object changes. It
                        // writes the text into emailState and resets errorState to false.
                        val valueChanged = composer.changed(email) or composer.changed(error)
                        var onValueChange = composer.rememberedValue()
                        if (valueChanged || onValueChange === ComposerCompanion.EMPTY) {
                            onValueChange = ForgotPasswordCallbacks(email, error, 0)
                            composer.updateRememberedValue(onValueChange)
                        }
                        val valueCallback = onValueChange as (Any?) -> Any?
                        val keyboardChanged = composer.changed(keyboardController) or composer.changed(email)
                        val submit = onSubmit
                        // The keyboard submit action is rebuilt if the controller, email state,
                        // submit callback or error state changes.
                        val submitChanged = keyboardChanged or composer.changed(submit) or composer.changed(error)
                        var onKeyboardSubmit = composer.rememberedValue()
                        if (submitChanged || onKeyboardSubmit === ComposerCompanion.EMPTY) {
                            onKeyboardSubmit = KeyboardSubmitAction(keyboardController, submit, email, error, 5)
                            composer.updateRememberedValue(onKeyboardSubmit)
                        }
                        InputFields.textField(
                            fieldModifier, fieldLabel, fieldHint, isError, errorText, valueCallback,
                            keyboardType, onKeyboardSubmit as (Any?) -> Any?, composer, 1572870, 0
                        )
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.f(base, 50f), composer)
                        // Loading replaces the reset button with a progress indicator. The
                        // keyboard submit action stays attached to the field.
                        if (state == ForgotPasswordState.Loading) {
                            composer.startReplaceGroup(650416468)
                            val loadingModifier = androidx.compose.foundation.layout.c_2.f(
                                androidx.compose.foundation.layout.c_2.d(
                                    androidx.compose.foundation.layout.a_2.q(base, 0.0f, 0.0f, 0.0f, 48f, 7), 1.0f
                                ),
                                42f
                            )
                            val boxPolicy = BoxPolicies.measurePolicy(AlignmentValues.CENTER, false)
                            val boxKeyHash = composer.compoundKeyHash.hashCode()
                            val boxLocals = composer.currentLocals()
                            val boxMaterialized = ComposeHelpers.materialize(loadingModifier, composer)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            x_2.I(boxPolicy, composer, setPolicy)
                            x_2.I(boxLocals, composer, setLocals)
                            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                                ComposeUtils.setKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                            }
                            x_2.I(boxMaterialized, composer, setModifier)
                            ProgressIndicators.circular(
                                null, AppColors.colors(theme, composer).scheme.primary, 0.0f, 0L, 0, 0.0f,
                                composer, 0, 61
                            )
                            // The loading box opened a node and a group, so both are closed here.
                            composer.end(true)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(651010645)
                            val resetModifier = androidx.compose.ui.platform.a_2.a(
                                buttonModifierState.value as UiModifier, "btn_reset_password"
                            )
                            // The reset click action depends on the same four inputs as the
                            // keyboard action, and it is rebuilt when any of them changes.
                            val resetLabel = A_2.F(2131886151, composer)
                            val resetChanged = composer.changed(keyboardController) or composer.changed(email) or
                                composer.changed(submit) or composer.changed(error)
                            var onReset = composer.rememberedValue()
                            if (resetChanged || onReset === ComposerCompanion.EMPTY) {
                                val action = SubmitClickAction(keyboardController, submit, email, error, 3)
                                composer.updateRememberedValue(action)
                                onReset = action
                            }
                            CommonComponents.primaryButton(
                                resetModifier, resetLabel, onReset as () -> Any?, false, 0L, 0L, null,
                                composer, 0, 120
                            )
                            // The button branch opened no node, so only its group is closed.
                            composer.end(false)
                        }
                        // This closes the form column node and the form replace group.
                        composer.end(true)
                        composer.end(false)
                    }
                    // This closes the outer scrolling column opened before the branch.
                    composer.end(true)
                } else {
                    // When skipped, nothing is emitted and the previous output stays in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // List mode reads the fields through the second constructor's mapping.
                val listState = primaryState as ListState
                val itemCallback = screenState as (Any?) -> Any?
                val extraCallback = errorState as (Any?) -> Any?
                val secondaryCallback = buttonModifier as (Any?) -> Any?
                val trailingCallback = keyboard as (Any?) -> Any?
                val composer = composerArg as GroupComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val base = UiModifier.EMPTY
                    val boxPolicy = BoxPolicies.measurePolicy(AlignmentValues.TOP_START, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposeHelpers.materialize(base, composer)
                    val nodeFactory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(boxPolicy, composer, NodeOps.SET_POLICY)
                    x_2.I(locals, composer, NodeOps.SET_LOCALS)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeUtils.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.I(materialized, composer, NodeOps.SET_MODIFIER)
                    // The retry callback is stored in onDismiss and is passed to both the empty
                    // and the error views.
                    val loaded = listState is ListLoaded
                    val retry = onDismiss
                    if (loaded) {
                        composer.startReplaceGroup(2091716895)
                        // A loaded page with no items renders x_2.b with retry instead of an empty
                        // lazy column.
                        if ((listState as ListLoaded).page.items.isEmpty()) {
                            composer.startReplaceGroup(2091618749)
                            x_2.b(null, retry, false, composer, 0, 5)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(2091991896)
                            val fill = androidx.compose.foundation.layout.c_2.c
                            // In this mode emailState holds the content padding, so its value must
                            // be a ContentPadding.
                            val padding = emailState.value as ContentPadding
                            val stateChanged = composer.changed(listState)
                            val modifierState = containerModifier
                            val modifierChanged = stateChanged or composer.changed(modifierState)
                            val selected = onSubmit
                            val anyChanged = modifierChanged or composer.changed(selected) or
                                composer.changed(itemCallback) or composer.changed(extraCallback) or
                                composer.changed(secondaryCallback) or composer.changed(trailingCallback)
                            var items = composer.rememberedValue()
                            // The item content is rebuilt when the list state, the modifier state
                            // or any of the five callbacks changes. Otherwise the remembered
                            // content is reused.
                            if (anyChanged || items === ComposerCompanion.EMPTY) {
                                val content = ListItems(
                                    listState, selected, modifierState, itemCallback, extraCallback,
                                    secondaryCallback, trailingCallback
                                )
                                composer.updateRememberedValue(content)
                                items = content
                            }
                            ComposeHelpers.lazyColumn(
                                fill, null, padding, null, null, null, false, null,
                                items as (Any?) -> Any?, composer, 6, 506
                            )
                            composer.end(false)
                        }
                        composer.end(false)
                    } else if (listState == ListState.Error) {
                        composer.startReplaceGroup(2097450066)
                        x_2.b(
                            ScrollModifiers.verticalScroll(base, ScrollModifiers.rememberScrollPosition(composer)),
                            retry, false, composer, 0, 4
                        )
                        composer.end(false)
                    } else {
                        // Any state other than Loaded, Error or Loading stops composition with
                        // branchError.
                        if (listState != ListState.Loading) {
                            throw ComposeShortcuts.branchError(composer, 621662018, false)
                        }
                        composer.startReplaceGroup(2097779069)
                        CommonComponents.loadingIndicator(0, composer)
                        composer.end(false)
                    }
                    // This closes the outer box node after whichever branch ran.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
