/*
 * Builds the composable body for a list screen. The constructor stores a list state, a retry
 * action, a modifier holder, a padding holder and several item callbacks in general-purpose
 * fields, and invoke casts them back. Inside one box node it shows one of four things: an x_2.b
 * call with the retry action for a loaded page with no items, a lazy column of remembered
 * ListItems for a page with items, a scrollable x_2.b call on Error, or a loading indicator on
 * Loading. Any other state throws during composition.
 */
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
    /**
     * The constructor sets this to 1. invoke takes the same list path whatever its value.
     */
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
        // Arguments go into fields whose names do not match them. onDismiss holds the retry
        // action, onSubmit the selection callback, containerModifier the list modifier and
        // emailState the padding holder. screenState, errorState, buttonModifier and keyboard hold
        // the four item callbacks, in that order.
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
            else -> {
                val listState = primaryState as ListState
                val itemCallback = screenState as (Any?) -> Any?
                val extraCallback = errorState as (Any?) -> Any?
                val secondaryCallback = buttonModifier as (Any?) -> Any?
                val trailingCallback = keyboard as (Any?) -> Any?
                val composer = composerArg as GroupComposer
                val changed = changedArg as Int
                // The body runs only when shouldExecute allows it for the low bits of changed.
                // Otherwise the group is skipped at the end of the branch.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val base = UiModifier.EMPTY
                    val boxPolicy = BoxPolicies.measurePolicy(AlignmentValues.TOP_START, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposeHelpers.materialize(base, composer)
                    val nodeFactory = NodeOps.CONSTRUCTOR
                    // Opens the box node. A new node is created while inserting and the current
                    // one is reused otherwise. Then its policy, locals, key hash and modifier are
                    // set, in that order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(boxPolicy, composer, NodeOps.SET_POLICY)
                    x_2.I(locals, composer, NodeOps.SET_LOCALS)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    // The key hash is written only on first insert or when it differs from the
                    // remembered hash. An unchanged hash needs no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeUtils.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.I(materialized, composer, NodeOps.SET_MODIFIER)
                    // Loaded is checked by type, while Error and Loading are compared by equality
                    // as single values.
                    val loaded = listState is ListLoaded
                    val retry = onDismiss
                    if (loaded) {
                        // Each branch opens a replace group with its own key, so switching
                        // branches replaces the content instead of reusing another branch's slots.
                        // Each start is matched by end(false).
                        composer.startReplaceGroup(2091716895)
                        // A loaded page with zero items takes this branch. x_2.b gets the retry
                        // action and a null modifier.
                        if ((listState as ListLoaded).page.items.isEmpty()) {
                            composer.startReplaceGroup(2091618749)
                            x_2.b(null, retry, false, composer, 0, 5)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(2091991896)
                            val fill = androidx.compose.foundation.layout.c_2.c
                            val padding = emailState.value as ContentPadding
                            // The calls are joined with non-short-circuit or, so every changed
                            // check runs on every pass. The composer compares its slots in order,
                            // and skipping one would shift the checks that follow.
                            val stateChanged = composer.changed(listState)
                            val modifierState = containerModifier
                            val modifierChanged = stateChanged or composer.changed(modifierState)
                            val selected = onSubmit
                            val anyChanged = modifierChanged or composer.changed(selected) or
                                composer.changed(itemCallback) or composer.changed(extraCallback) or
                                composer.changed(secondaryCallback) or composer.changed(trailingCallback)
                            var items = composer.rememberedValue()
                            // EMPTY marks a slot with nothing remembered yet, so the first
                            // composition always builds the items. Later passes rebuild them only
                            // when an input changed.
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
                        // At this point only Loading is accepted. Any other state throws what
                        // branchError returns.
                        if (listState != ListState.Loading) {
                            throw ComposeShortcuts.branchError(composer, 621662018, false)
                        }
                        composer.startReplaceGroup(2097779069)
                        CommonComponents.loadingIndicator(0, composer)
                        composer.end(false)
                    }
                    // Pairs with startReusableNode above.
                    composer.end(true)
                } else {
                    // On a skipped pass the composer keeps the output it emitted before.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
