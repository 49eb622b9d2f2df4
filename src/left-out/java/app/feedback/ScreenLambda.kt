/*
 * ScreenLambda bundles several unrelated composable bodies, plus one channel callback, behind a
 * single three-argument function, and the fixed kind value picks which one runs on every call.
 * invoke casts the three constructor fields to the types that body needs, takes the composer from
 * p2 and the changed bits from p3, and then either emits its nodes or skips to the group end.
 * Kinds 8, 10 and 11 hand off to private render methods that follow the same pattern, while kind 9
 * forwards to BufferedChannel.a. Click wrappers are stored with updateRememberedValue, and each
 * body makes its composer calls in a fixed order on every pass.
 */
package app.feedback

import actions.ActionLambda
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import callbacks.CallbackLambda
import choices.Choice
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import components.Buttons
import components.Insets
import content.ScreenContents
import data.EntryStability
import data.Listing
import details.DetailsState
import detailsui.DetailsLayouts
import dialogs.DialogLambda
import draw.DrawModifiers
import entries.EntryData
import entries.EntryModel
import filters.FilterContents
import filters.FilterOption
import graphics.Colors
import graphics.Shapes
import image.Images
import items.ItemClickLambda
import items.ItemLambda
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import lambdas.ComposableLambdas
import layout.Arrangement
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.PaddingValues
import layout.RowPolicies
import layout.RowScope
import layout.Spacers
import lazylist.ListState
import lists.ListSections
import material.MaterialTheme
import material.Menus
import material.ProgressIndicators
import material.Surfaces
import material.Texts
import menu.FilterItemClick
import node.ComposeNodes
import options.OptionLabel
import platform.Locals
import profile.ProfileAction
import profilescreen.ProfileLoaded
import profilescreen.ProfileUiState
import runtime.Composer
import runtime.ComposerCompanion
import runtime.IntState
import runtime.SnapshotState
import runtime.State
import screens.ScreenAction
import scroll.ScrollState
import scrolling.ScrollModifiers
import style.TextAlign
import style.TextOverflow
import support.ComposeSupport
import text.Strings
import theme.AppColors
import theme.AppTypography
import ui.Alignments
import ui.Modifier
import unit.Dp
import updates.NodeUpdates
import userscreen.UserLoaded
import userscreen.UserUiState
import util.ComposeUtils
import window.WindowSize

// One class carries several composable bodies; kind selects which one runs.
class ScreenLambda(
    val state: Any?,
    val callback: Any?,
    val extra: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * This constructor takes extra before callback and forwards them swapped. So (state, extra,
     * callback, kind) here becomes (state, callback, extra, kind) in the primary constructor.
     */
    constructor(state: Any?, extra: Any?, callback: Function0<*>, kind: Int) : this(state, callback, extra, kind)

    /**
     * Each kind casts state, callback and extra to different types. A ScreenLambda built with
     * values meant for another kind throws ClassCastException on its first call. For the
     * composable kinds, p2 is the Composer and p3 the changed flags. p1 carries padding only in
     * kinds 5, 6 and 8, and a Throwable in kind 9.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // kind is a val set once in the constructor, so a given instance runs the same branch on
        // every call. Kinds not matched below, such as 3 and 7, reach the else branch and are
        // treated as a Choice menu.
        when (kind) {
            // Kind 0 builds a column whose children are spaced 20f apart and centered
            // horizontally: a title, a centered message, a progress bar, then a row holding a
            // dismiss button and a confirm button.
            0 -> {
                // progress is read twice in this body. It is passed whole to the progress bar and
                // read as an int to decide whether confirm is enabled.
                val progress = state as IntState
                val onDismiss = callback as () -> Unit
                val onConfirm = extra as () -> Unit
                val composer = p2 as Composer
                // p3 must be a non-null Int. A null or boxed value of another type throws here,
                // before any group is touched.
                val changed = p3 as Int
                // The body runs only when shouldExecute allows it; otherwise skipToGroupEnd keeps
                // the group structure intact. Worked: changed = 16 gives 16 and 0x11 = 16, so the
                // second argument is false. Changed = 17 gives 17 and 0x11 = 17, so it is true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val empty = Modifier.Empty
                    val fillWidth = c_2.d(empty, 1.0f)
                    val padded = a_2.m(fillWidth, 32f)
                    val horizontal = Alignments.CenterHorizontally
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.spacedBy(20f), horizontal, composer, 54)
                    // The key hash, the local map and the materialized modifier are all taken
                    // before startReusableNode. They therefore describe the caller's position, not
                    // the column's.
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    // materialize is given the fully chained modifier, so the padding and the
                    // width step both reach the node in a single SetModifier write.
                    val materialized = ComposeUtils.materialize(padded, composer)
                    val factory = ComposeNodes.Constructor
                    // Every startReusableNode in this file is closed by a composer.end(true), and
                    // every startReplaceGroup by a composer.end(false). Adding or removing a child
                    // node without moving its matching end call shifts everything after it. Here
                    // the column opened now is closed by the second of the two end(true) calls at
                    // the bottom of this block.
                    composer.startReusableNode()
                    // A new node is created only on first insertion. On recomposition the existing
                    // node is reused and only its properties are written below.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Every node in this file gets its properties in the same order: measure
                    // policy, composition locals, compound key hash, then modifier.
                    val setPolicy = ComposeNodes.SetMeasurePolicy
                    x_2.I(columnPolicy, composer, setPolicy)
                    val setLocals = ComposeNodes.SetLocalMap
                    x_2.I(localMap, composer, setLocals)
                    val setKeyHash = ComposeNodes.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the value
                    // the composer holds, so an unchanged node gets no update.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NodeUpdates.setKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    val setModifier = ComposeNodes.SetModifier
                    x_2.I(materialized, composer, setModifier)
                    // The title lookup receives a one-element argument array. Its only entry comes
                    // from a second lookup that uses the same composer.
                    val title = A_2.G(2131886438, arrayOf<Any>(A_2.F(2131886111, composer)), composer)
                    val theme = MaterialTheme.INSTANCE
                    // The title has no modifier and no alignment override. It takes textPrimary
                    // and the title style from the current theme.
                    Texts.text(
                        title, null, AppColors.current(theme, composer).textPrimary, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, AppTypography.current(theme, composer).title, composer, 0, 0, 131066
                    )
                    // Unlike the title, the message passes TextAlign(center), so multi-line text
                    // is centered inside its own bounds.
                    val message = A_2.F(2131886437, composer)
                    val messageColor = AppColors.current(theme, composer).textPrimary
                    val center = TextAlign.Center
                    Texts.text(
                        message, null, messageColor, 0L, null, 0L, TextAlign(center), 0L, 0, false, 0, 0, null,
                        AppTypography.current(theme, composer).body, composer, 0, 0, 130042
                    )
                    // The progress bar gets the IntState itself rather than its int value, so the
                    // bar reads the value on its own.
                    FeedbackComposables.progressBar(a_2.o(empty, 0.0f, 12f, 1), progress, 0, 0L, composer, 6, 12)
                    // The button row uses spacedBy(24f) and Top alignment with flag 6, while the
                    // column above used flag 54. The row is built from the plain empty modifier.
                    val rowPolicy = RowPolicies.rowPolicy(Arrangement.spacedBy(24f), Alignments.Top, composer, 6)
                    val rowHashCode = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap()
                    val rowModifier = ComposeUtils.materialize(empty, composer)
                    // The button row is a child of the column. It is closed by the first of the
                    // two end(true) calls at the bottom.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(rowPolicy, composer, setPolicy)
                    x_2.I(rowLocalMap, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHashCode) {
                        NodeUpdates.setKeyHash(rowHashCode, composer, rowHashCode, setKeyHash)
                    }
                    x_2.I(rowModifier, composer, setModifier)
                    // onDismiss is handed to the secondary button as is, with no remembered
                    // wrapper. Kind 1 instead wraps its callbacks in a remembered CallbackLambda.
                    FeedbackComposables.secondaryButton(A_2.F(2131886428, composer), onDismiss, composer, 0)
                    // Confirm stays disabled until progress is above zero. At 0, only the dismiss
                    // button works.
                    val enabled = progress.intValue() > 0
                    // enabled is recomputed each time this body executes, so the button follows
                    // progress only while this body keeps running.
                    FeedbackComposables.primaryButton(0, 0, A_2.F(2131886455, composer), composer, onConfirm, enabled)
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                // Each composable kind returns Unit. Kind 9 is the only branch that returns a
                // value computed elsewhere.
                return Unit
            }

            // Kind 1 builds a scrolling column spaced 16f apart. It holds an icon-and-title row, a
            // message, an outlined cancel button and a filled confirm button, in that order.
            1 -> {
                // The ScrollState comes from the caller, so the scroll position is owned and kept
                // outside this lambda.
                val scrollState = state as ScrollState
                val onCancel = callback as () -> Unit
                val onConfirm = extra as () -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val empty = Modifier.Empty
                    // The scroll modifier is part of the column's own chain, so every child, the
                    // two buttons included, scrolls as one block.
                    val scrolled = ScrollModifiers.verticalScroll(c_2.d(empty, 1.0f), scrollState)
                    val padded = a_2.m(scrolled, 20f)
                    val horizontal = Alignments.CenterHorizontally
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.spacedBy(16f), horizontal, composer, 54)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposeUtils.materialize(padded, composer)
                    val factory = ComposeNodes.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeNodes.SetMeasurePolicy
                    x_2.I(columnPolicy, composer, setPolicy)
                    val setLocals = ComposeNodes.SetLocalMap
                    x_2.I(localMap, composer, setLocals)
                    val setKeyHash = ComposeNodes.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NodeUpdates.setKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    val setModifier = ComposeNodes.SetModifier
                    x_2.I(materialized, composer, setModifier)
                    val vertical = Alignments.CenterVertically
                    // The inner row uses spacedBy(8f) and vertical centering, so the 24f icon and
                    // the title line up on their centers.
                    val rowPolicy = RowPolicies.rowPolicy(Arrangement.spacedBy(8f), vertical, composer, 54)
                    val rowHashCode = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap()
                    val rowModifier = ComposeUtils.materialize(empty, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(rowPolicy, composer, setPolicy)
                    x_2.I(rowLocalMap, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHashCode) {
                        NodeUpdates.setKeyHash(rowHashCode, composer, rowHashCode, setKeyHash)
                    }
                    x_2.I(rowModifier, composer, setModifier)
                    val iconModifier = c_2.l(empty, 24f)
                    // The image gets null as its second argument and iconModifier as its third,
                    // with flags 432 and mask 120.
                    Images.image(
                        x_2.B(2131231023, 0, composer), null, iconModifier, null, null, 0.0f, null, composer, 432, 120
                    )
                    val titleModifier = c_2.d(empty, 1.0f)
                    val title = A_2.F(2131886980, composer)
                    val theme = MaterialTheme.INSTANCE
                    // The title and the message below both use textSecondary. Only their styles
                    // differ: heading for the title and body for the message.
                    val headingStyle = AppTypography.current(theme, composer).heading
                    Texts.text(
                        title, titleModifier, AppColors.current(theme, composer).textSecondary, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, headingStyle, composer, 48, 0, 131064
                    )
                    // This closes the icon-and-title row. The message and both buttons below are
                    // direct children of the column.
                    composer.end(true)
                    val messageModifier = c_2.d(empty, 1.0f)
                    val message = A_2.F(2131886979, composer)
                    val bodyStyle = AppTypography.current(theme, composer).body
                    Texts.text(
                        message, messageModifier, AppColors.current(theme, composer).textSecondary, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 131064
                    )
                    // Each of the two buttons builds its own modifier from the empty modifier.
                    // Neither one reuses the message modifier.
                    val cancelModifier = c_2.d(empty, 1.0f)
                    // The click wrapper is remembered and rebuilt only when onCancel changes or
                    // the slot is empty, so the button keeps the same instance across
                    // recompositions.
                    val cancelChanged = composer.changed(onCancel)
                    var cancelClick = composer.rememberedValue()
                    if (cancelChanged || cancelClick === ComposerCompanion.Empty) {
                        // Tag 6 goes with the cancel callback and tag 7 with the confirm callback.
                        // The same CallbackLambda type serves both, and the tag is what tells them
                        // apart.
                        cancelClick = CallbackLambda(6, onCancel)
                        composer.updateRememberedValue(cancelClick)
                    }
                    val onCancelClick = cancelClick as () -> Unit
                    // The outlined button gets FilterContents.cancelLabel as its content, so no
                    // cancel string is looked up in this branch.
                    Buttons.outlinedButton(
                        cancelModifier, null, onCancelClick, false, 0L, 0L, FilterContents.cancelLabel, composer,
                        1572870, 58
                    )
                    val confirmModifier = c_2.d(empty, 1.0f)
                    val confirmText = A_2.F(2131886321, composer)
                    // The filled button takes surface and two buttonText reads. Its label is
                    // confirmText, looked up just above.
                    val surface = AppColors.current(theme, composer).scheme.surface
                    val buttonText = AppColors.current(theme, composer).buttonText
                    val buttonTextAgain = AppColors.current(theme, composer).buttonText
                    // The confirm wrapper follows the same rule, keyed on onConfirm.
                    val confirmChanged = composer.changed(onConfirm)
                    var confirmClick = composer.rememberedValue()
                    if (confirmChanged || confirmClick === ComposerCompanion.Empty) {
                        confirmClick = CallbackLambda(7, onConfirm)
                        composer.updateRememberedValue(confirmClick)
                    }
                    // confirmClick is cast to a zero-argument function. Whatever was stored in the
                    // slot must be that CallbackLambda, or the cast throws.
                    Buttons.filledButton(
                        confirmModifier, surface, buttonText, buttonTextAgain, confirmText, false,
                        confirmClick as () -> Unit, null, composer, 6, 160
                    )
                    // This closes the column opened at the top of this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Kind 2 emits one dropdown item per FilterOption entry, in declaration order. Each
            // item has a surface-colored rectangular background and a remembered click, with
            // dividers between the items.
            2 -> {
                // Here state holds the selection callback, while callback and extra hold the
                // expanded and selected SnapshotStates.
                val onSelect = state as (Any?) -> Unit
                val expandedState = callback as SnapshotState
                val selectedState = extra as SnapshotState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // index runs alongside the iterator, so each item's click and its divider
                    // check know the item's position.
                    val iterator = FilterOption.entries.iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        // next is computed first, but index only moves forward at the end of the
                        // loop. That way the click and the divider check both see the current
                        // position.
                        val next = index + 1
                        val option = iterator.next()
                        val empty = Modifier.Empty
                        val theme = MaterialTheme.INSTANCE
                        val itemModifier = androidx.compose.foundation.a_2.b(
                            empty, AppColors.current(theme, composer).scheme.surface, Shapes.Rectangle
                        )
                        // Each item label is a composable lambda built with the same fixed key,
                        // wrapping ItemLambda with tag 7 and the option.
                        val label = ComposableLambdas.composableLambda(1314601038, ItemLambda(7, option), composer)
                        // The remembered click is rebuilt when the option, onSelect or index
                        // changes. FilterItemClick captures all three along with both states.
                        val invalid = composer.changedInt(option.ordinal) or composer.changed(onSelect) or
                            composer.changedInt(index)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === ComposerCompanion.Empty) {
                            // The new wrapper is stored before it is assigned to onClick, so the
                            // stored value and the one passed on are the same instance.
                            val click = FilterItemClick(option, onSelect, index, expandedState, selectedState)
                            composer.updateRememberedValue(click)
                            onClick = click
                        }
                        // The item has no leading or trailing content and gets flag 6. Its click
                        // is the remembered FilterItemClick.
                        Menus.dropdownItem(label, onClick as () -> Unit, itemModifier, false, null, null, composer, 6)
                        // Divider between items, not after the last one
                        if (index < FilterOption.entries.lastIndex) {
                            // Both branches open a replace group with its own key, even the empty
                            // one. That way end(false) below always has a group to close, and the
                            // two cases keep distinct slots. Worked: with three options, dividers
                            // follow items 0 and 1 only.
                            composer.startReplaceGroup(-19340496)
                            Q5_2.n(
                                a_2.o(empty, 16f, 0.0f, 2), 0.0f, AppColors.current(theme, composer).divider,
                                composer, 6, 2
                            )
                        } else {
                            composer.startReplaceGroup(-41149399)
                        }
                        // This single end(false) closes whichever replace group was opened in the
                        // if or else branch above.
                        composer.end(false)
                        // Moving index forward last means a four-entry list produces positions 0
                        // to 3, with dividers after positions 0, 1 and 2.
                        index = next
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Kind 4 builds a profile column. A Loading state shows a box with a spinner, and
            // UserLoaded shows a scrolling column with header, stats and an edit button.
            4 -> {
                val uiState = state as UserUiState
                // modifierState.value must hold a Modifier. Below it is chained with then onto the
                // loaded content's modifier.
                val modifierState: State = callback as SnapshotState
                val onAction = extra as (Any?) -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val empty = Modifier.Empty
                    val modifier = c_2.d(empty, 1.0f)
                    val horizontal = Alignments.CenterHorizontally
                    // This outer column uses Arrangement.Top with flag 48, while the loaded
                    // content inside uses spacedBy(24f) with flag 54.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, horizontal, composer, 48)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposeUtils.materialize(modifier, composer)
                    val factory = ComposeNodes.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeNodes.SetMeasurePolicy
                    x_2.I(columnPolicy, composer, setPolicy)
                    val setLocals = ComposeNodes.SetLocalMap
                    x_2.I(localMap, composer, setLocals)
                    val setKeyHash = ComposeNodes.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NodeUpdates.setKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    val setModifier = ComposeNodes.SetModifier
                    x_2.I(materialized, composer, setModifier)
                    // Loading shows a centered spinner and UserLoaded shows the content. Any other
                    // UserUiState reaches unexpectedBranch and throws.
                    if (uiState is UserUiState.Loading) {
                        // Each branch opens its own replace group with a distinct key, so the
                        // spinner and the loaded content never share slots. A switch between them
                        // replaces one with the other.
                        composer.startReplaceGroup(-43515032)
                        val fillSize = c_2.c
                        // The box centers its child, so the spinner sits in the middle of the
                        // fill-size area from c_2.c.
                        val boxPolicy = BoxPolicies.boxPolicy(Alignments.Center, false)
                        val boxHashCode = composer.compoundKeyHash.hashCode()
                        val boxLocalMap = composer.currentCompositionLocalMap()
                        val boxModifier = ComposeUtils.materialize(fillSize, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        x_2.I(boxPolicy, composer, setPolicy)
                        x_2.I(boxLocalMap, composer, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxHashCode) {
                            NodeUpdates.setKeyHash(boxHashCode, composer, boxHashCode, setKeyHash)
                        }
                        x_2.I(boxModifier, composer, setModifier)
                        // The spinner is colored with the scheme's primary color. All its other
                        // parameters are left to their defaults through mask 61.
                        ProgressIndicators.circular(
                            null, AppColors.current(MaterialTheme.INSTANCE, composer).scheme.primary, 0.0f, 0L, 0,
                            0.0f, composer, 0, 61
                        )
                        // The box node is closed before its replace group because the group was
                        // opened first. Swapping these two calls would unbalance the composer.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        if (uiState !is UserLoaded) {
                            // The thrown value comes from unexpectedBranch. Composition of this
                            // body stops here, before any replace group for the loaded case is
                            // opened.
                            throw ComposeSupport.unexpectedBranch(composer, 829879897, false)
                        }
                        composer.startReplaceGroup(-43033819)
                        // The loaded column chains c_2.c, then the caller's modifier from
                        // modifierState, then a vertical scroll whose state is remembered through
                        // rememberScrollState in this branch.
                        val scrollable = ScrollModifiers.verticalScroll(
                            c_2.c(empty, 1.0f).then(modifierState.value as Modifier),
                            ScrollModifiers.rememberScrollState(composer)
                        )
                        val contentPolicy = ColumnPolicies.columnPolicy(
                            Arrangement.spacedBy(24f), horizontal, composer, 54
                        )
                        val contentHashCode = composer.compoundKeyHash.hashCode()
                        val contentLocalMap = composer.currentCompositionLocalMap()
                        val contentModifier = ComposeUtils.materialize(scrollable, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        x_2.I(contentPolicy, composer, setPolicy)
                        x_2.I(contentLocalMap, composer, setLocals)
                        if (composer.inserting || composer.rememberedValue() != contentHashCode) {
                            NodeUpdates.setKeyHash(contentHashCode, composer, contentHashCode, setKeyHash)
                        }
                        x_2.I(contentModifier, composer, setModifier)
                        // The same 12f is used for the spacers before the header and after the
                        // edit button, so the content has equal space above and below.
                        val spacing = 12f
                        Spacers.spacer(c_2.f(empty, spacing), composer)
                        val profile = uiState.profile
                        // The header receives the avatar URL, the display name, and the username
                        // prefixed with "@" by Strings.concat.
                        ComposeUtils.profileHeader(
                            profile.avatar.url, profile.displayName, Strings.concat("@", profile.username), composer, 0
                        )
                        // profileStats gets the whole profile object rather than selected fields.
                        ComposeUtils.profileStats(profile, composer, 0)
                        val editModifier = c_2.d(empty, 1.0f)
                        val editText = A_2.F(2131887005, composer)
                        val theme = MaterialTheme.INSTANCE
                        val buttonText = AppColors.current(theme, composer).buttonText
                        val buttonBorder = AppColors.current(theme, composer).buttonBorder
                        val editChanged = composer.changed(onAction)
                        var editClick = composer.rememberedValue()
                        if (editChanged || editClick === ComposerCompanion.Empty) {
                            // The edit action here uses tag 10, not the 7 used for the same button
                            // in kind 3.
                            editClick = ProfileAction(10, onAction)
                            composer.updateRememberedValue(editClick)
                        }
                        // The edit button passes 0L as its second argument and buttonText and
                        // buttonBorder as the next two, with mask 162.
                        Buttons.filledButton(
                            editModifier, 0L, buttonText, buttonBorder, editText, false, editClick as () -> Unit,
                            null, composer, 6, 162
                        )
                        Spacers.spacer(c_2.f(empty, spacing), composer)
                        // Three closes follow in order: end(true) closes the content column,
                        // end(false) closes the loaded replace group, and the end(true) after the
                        // if and else closes the outer column.
                        composer.end(true)
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Kind 5 chooses between a landscape and a portrait details layout from the current
            // configuration. Both are given the same state, list state and back callback.
            5 -> {
                val details = state as DetailsState
                val listState = extra as ListState
                val onBack = callback as () -> Unit
                // The padding from p1 reaches both layouts only through a_2.l applied to the empty
                // modifier.
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the caller left both padding bits clear, they are filled in here. The value
                // is 4 if padding changed since the last composition and 2 if not, so the check
                // below takes padding into account.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(padding)) 2 else 4
                }
                // Worked: unchanged padding (2) plus 16 gives 18, and 18 and 0x13 = 18, so the
                // second argument is false. Changed padding (4) plus 16 gives 20, and 20 and 0x13
                // = 16, so it is true.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The configuration is read from LocalConfiguration through the composer each
                    // time this body executes.
                    val configuration = composer.consume(Locals.LocalConfiguration) as Configuration
                    // orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Any other value,
                    // including undefined, uses the portrait layout. Both layouts receive the same
                    // padded modifier and inputs.
                    if (configuration.orientation == 2) {
                        // The two layouts use distinct replace-group keys, so a change of
                        // orientation drops the slots of one layout and builds the other.
                        composer.startReplaceGroup(-1665644531)
                        DetailsLayouts.landscape(a_2.l(Modifier.Empty, padding), details, listState, onBack, composer, 0, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1665633012)
                        DetailsLayouts.portrait(a_2.l(Modifier.Empty, padding), details, listState, onBack, composer, 0, 0)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Kind 6 builds a titled screen. An outer box with the given padding and
            // navigation-bar padding holds a column sized by a remembered content modifier, which
            // contains a shadowed top bar, a 6f spacer and a surface showing ScreenContents.body.
            6 -> {
                val windowSize = state as WindowSize
                val onBack = callback as () -> Unit
                // extra must be a String. It is shown as the title in the top bar.
                val title = extra as String
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(padding)) 2 else 4
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The content modifier state is rebuilt only when windowSize changes or the
                    // slot is still empty. On other recompositions the held value is reused.
                    val sizeChanged = composer.changed(windowSize)
                    var widthState = composer.rememberedValue()
                    if (sizeChanged || widthState === ComposerCompanion.Empty) {
                        val base = Modifier.Empty
                        // The content modifier is built from full width, the window size and
                        // c_2.q(base, Dp.Unspecified, 560f). The result is then read back as a
                        // SnapshotState.
                        widthState = ComposeSupport.rememberContentModifier(
                            base, 1.0f, windowSize, c_2.q(base, Dp.Unspecified, 560f), composer
                        )
                    }
                    // The held value must be a SnapshotState whose value is a Modifier. Both casts
                    // throw otherwise.
                    val contentState: State = widthState as SnapshotState
                    val empty = Modifier.Empty
                    val fillSize = c_2.c
                    empty.then(fillSize)
                    // navigationBarsPadding is applied on top of the padding passed in p1.
                    val outer = Insets.navigationBarsPadding(a_2.l(fillSize, padding))
                    // TopCenter alignment places the inner column at the top center of the padded
                    // area when the content modifier leaves it narrower than the box.
                    val boxPolicy = BoxPolicies.boxPolicy(Alignments.TopCenter, false)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposeUtils.materialize(outer, composer)
                    val factory = ComposeNodes.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeNodes.SetMeasurePolicy
                    x_2.I(boxPolicy, composer, setPolicy)
                    val setLocals = ComposeNodes.SetLocalMap
                    x_2.I(localMap, composer, setLocals)
                    val setKeyHash = ComposeNodes.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NodeUpdates.setKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    val setModifier = ComposeNodes.SetModifier
                    x_2.I(materialized, composer, setModifier)
                    val contentModifier = contentState.value as Modifier
                    // The inner column uses Arrangement.Top and Start alignment with flag 0. Its
                    // modifier comes from contentState.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignments.Start, composer, 0)
                    val columnHashCode = composer.compoundKeyHash.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap()
                    val columnModifier = ComposeUtils.materialize(contentModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(columnPolicy, composer, setPolicy)
                    x_2.I(columnLocalMap, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHashCode) {
                        NodeUpdates.setKeyHash(columnHashCode, composer, columnHashCode, setKeyHash)
                    }
                    x_2.I(columnModifier, composer, setModifier)
                    // The top bar is a box whose modifier chain ends in topBarShadow. CenterStart
                    // alignment puts the back button at the start, centered vertically.
                    val barModifier = DrawModifiers.topBarShadow(c_2.d(empty, 1.0f))
                    val barPolicy = BoxPolicies.boxPolicy(Alignments.CenterStart, false)
                    val barHashCode = composer.compoundKeyHash.hashCode()
                    val barLocalMap = composer.currentCompositionLocalMap()
                    val barMaterialized = ComposeUtils.materialize(barModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(barPolicy, composer, setPolicy)
                    x_2.I(barLocalMap, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != barHashCode) {
                        NodeUpdates.setKeyHash(barHashCode, composer, barHashCode, setKeyHash)
                    }
                    x_2.I(barMaterialized, composer, setModifier)
                    val backChanged = composer.changed(onBack)
                    var backClick = composer.rememberedValue()
                    if (backChanged || backClick === ComposerCompanion.Empty) {
                        // The back wrapper is a ScreenAction with tag 25 around onBack. It is
                        // rebuilt only when onBack changes or the slot is empty.
                        backClick = ScreenAction(25, onBack)
                        composer.updateRememberedValue(backClick)
                    }
                    // The back button gets null and 0L for its first two arguments and mask 3, so
                    // only the click is supplied here.
                    Buttons.backButton(null, 0L, backClick as () -> Unit, composer, 0, 3)
                    val titleWidth = c_2.d(empty, 1.0f)
                    // The title modifier is built from full width, then passed through a_2.o with
                    // 56f. It sits as a sibling of the back button inside the same box.
                    val titleModifier = a_2.o(titleWidth, 56f, 0.0f, 2)
                    val theme = MaterialTheme.INSTANCE
                    val titleColor = AppColors.current(theme, composer).textPrimary
                    val titleStyle = AppTypography.current(theme, composer).title
                    val ellipsis = TextOverflow.Ellipsis
                    val center = TextAlign.Center
                    // The title is centered and ellipsized when it does not fit.
                    Texts.text(
                        title, titleModifier, titleColor, 0L, null, 0L, TextAlign(center), 0L, ellipsis, false, 1, 0,
                        null, titleStyle, composer, 48, 24960, 109560
                    )
                    // This closes the top bar box. The spacer and surface below sit in the column,
                    // which the first of the last two end(true) calls closes; the second closes
                    // the outer box.
                    composer.end(true)
                    // A 6f spacer separates the top bar from the surface inside the column.
                    Spacers.spacer(c_2.f(empty, 6f), composer)
                    val surface = AppColors.current(theme, composer).scheme.surface
                    // The surface is colored with the scheme's surface color. Its content is the
                    // fixed ScreenContents.body lambda, so no per-instance data reaches it from
                    // this branch.
                    Surfaces.surface(
                        null, null, surface, 0L, 0.0f, 0.0f, null, ScreenContents.body, composer, 12582912, 123
                    )
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Kind 8 needs padding in p1, like kinds 5 and 6. Its body lives in renderHeader.
            8 -> return renderHeader(p1, p2, p3)

            // Kind 9 is not a composable body. p1 must be a Throwable and p3 a CoroutineContext,
            // while p2 is passed on uncast. The call is handed to BufferedChannel.a, with state as
            // its first argument.
            9 -> {
                val channel = callback as BufferedChannel<*>
                val instance = extra as SelectInstance<*>
                val error = p1 as Throwable
                val context = p3 as CoroutineContext
                return BufferedChannel.a(state, channel, instance, error, p2, context)
            }

            // Kind 10 does not read p1. renderButtons takes its inputs from the constructor
            // fields.
            10 -> return renderButtons(p1, p2, p3)

            // Kind 11 does not read p1 either. renderItemList uses state, callback and extra.
            11 -> return renderItemList(p1, p2, p3)

            else -> {
                // state must be the currently selected Choice, and it is compared by identity with
                // each entry below.
                val selected = state as Choice
                val onSelect = callback as (Any?) -> Unit
                val expandedState = extra as SnapshotState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // One dropdown item is emitted per Choice entry, in declaration order, with no
                    // dividers, unlike kind 2.
                    for (option in Choice.entries) {
                        val background: Long
                        val textColor: Long
                        // The selected entry gets the primary background and selectedText color.
                        // Every other entry gets a transparent background and textSecondary.
                        if (selected === option) {
                            // The selected and unselected cases use distinct replace-group keys,
                            // and each group closes before the item is emitted. The groups
                            // therefore hold only the color reads.
                            composer.startReplaceGroup(-261944654)
                            val theme = MaterialTheme.INSTANCE
                            background = AppColors.current(theme, composer).scheme.primary
                            textColor = AppColors.current(theme, composer).selectedText
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-261782679)
                            background = Colors.Transparent
                            textColor = AppColors.current(MaterialTheme.INSTANCE, composer).textSecondary
                            composer.end(false)
                        }
                        // The background color picked above fills a rectangle behind the item.
                        // Unselected items get Colors.Transparent, so nothing is drawn behind
                        // them.
                        val itemModifier = androidx.compose.foundation.a_2.b(Modifier.Empty, background, Shapes.Rectangle)
                        // The label lambda captures the option and its text color, with tag 4,
                        // under one fixed key shared by every entry.
                        val label = ComposableLambdas.composableLambda(
                            -1261509276, OptionLabel(option, textColor, 4), composer
                        )
                        // The click wrapper is keyed on onSelect and the option's ordinal only.
                        // expandedState is captured when the wrapper is built.
                        val invalid = composer.changed(onSelect) or composer.changedInt(option.ordinal)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === ComposerCompanion.Empty) {
                            // ItemClickLambda receives onSelect, the option, expandedState and tag
                            // 25. The option is captured per item, so each click carries its own
                            // choice.
                            onClick = ItemClickLambda(onSelect, option, expandedState, 25)
                            composer.updateRememberedValue(onClick)
                        }
                        Menus.dropdownItem(label, onClick as () -> Unit, itemModifier, false, null, null, composer, 6)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Kind 8 builds a full-width box with the given padding and system-bar padding. It holds a
     * surface sized by a remembered content modifier whose body is a dialog lambda.
     */
    private fun renderHeader(p1: Any?, p2: Any?, p3: Any?): Any {
        val windowSize = state as WindowSize
        val onDismiss = callback as () -> Unit
        val onConfirm = extra as () -> Unit
        val padding = p1 as PaddingValues
        val composer = p2 as Composer
        // changed is a var because the padding bits may be ORed into it before the shouldExecute
        // check.
        var changed = p3 as Int
        // This is the same padding check as in kinds 5 and 6, with the condition written the other
        // way round. The resulting bits are identical.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(padding)) 4 else 2
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val sizeChanged = composer.changed(windowSize)
            var widthState = composer.rememberedValue()
            // This is the same remembered content modifier as in kind 6. Here it sizes the surface
            // below rather than an inner column.
            if (sizeChanged || widthState === ComposerCompanion.Empty) {
                val base = Modifier.Empty
                widthState = ComposeSupport.rememberContentModifier(
                    base, 1.0f, windowSize, c_2.q(base, Dp.Unspecified, 560f), composer
                )
            }
            val contentState: State = widthState as SnapshotState
            // Unlike kind 6, this chain starts from the empty modifier with c_2.d and ends in
            // systemBarsPadding rather than navigationBarsPadding.
            val modifier = Insets.systemBarsPadding(a_2.l(c_2.d(Modifier.Empty, 1.0f), padding))
            val boxPolicy = BoxPolicies.boxPolicy(Alignments.TopCenter, false)
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ComposeUtils.materialize(modifier, composer)
            val factory = ComposeNodes.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            x_2.I(boxPolicy, composer, ComposeNodes.SetMeasurePolicy)
            x_2.I(localMap, composer, ComposeNodes.SetLocalMap)
            val setKeyHash = ComposeNodes.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                NodeUpdates.setKeyHash(hashCode, composer, hashCode, setKeyHash)
            }
            x_2.I(materialized, composer, ComposeNodes.SetModifier)
            // The dialog body is a composable lambda that captures both onDismiss and onConfirm.
            Surfaces.surface(
                contentState.value as Modifier, null,
                AppColors.current(MaterialTheme.INSTANCE, composer).scheme.surface, 0L, 0.0f, 0.0f, null,
                ComposableLambdas.composableLambda(-535588317, DialogLambda(onDismiss, onConfirm, 5), composer),
                composer, 12582912, 122
            )
            // Only one end(true) is needed here. The surface is emitted by a call and is not a
            // node opened in this method.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 10 builds a row spaced 14f apart with two equally weighted buttons. Each button has its
     * own label, icon and remembered ActionLambda built from handler and context.
     */
    private fun renderButtons(p1: Any?, p2: Any?, p3: Any?): Any {
        // handler must be a three-argument function, and context must be an Android Context. Both
        // are captured by each ActionLambda.
        val handler = state as Function3<*, *, *, *>
        val context = callback as Context
        // heightState.value must hold a Dp, and it is read separately for each of the two buttons.
        val heightState: State = extra as SnapshotState
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val empty = Modifier.Empty
            val fillWidth = c_2.d(empty, 1.0f)
            val spacing = Arrangement.spacedBy(14f)
            val rowPolicy = RowPolicies.rowPolicy(spacing, Alignments.Top, composer, 6)
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ComposeUtils.materialize(fillWidth, composer)
            val factory = ComposeNodes.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            x_2.I(rowPolicy, composer, ComposeNodes.SetMeasurePolicy)
            x_2.I(localMap, composer, ComposeNodes.SetLocalMap)
            val setKeyHash = ComposeNodes.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                NodeUpdates.setKeyHash(hashCode, composer, hashCode, setKeyHash)
            }
            x_2.I(materialized, composer, ComposeNodes.SetModifier)
            val rowScope = RowScope.INSTANCE
            val firstLabel = A_2.F(2131886634, composer)
            val firstIcon = x_2.B(2131231052, 0, composer)
            // Both buttons take weight 1, so they split the row width equally. Both take their
            // height from heightState, which must hold a Dp.
            val firstModifier = c_2.f(rowScope.weight(empty, 1.0f), (heightState.value as Dp).value)
            // Each remembered click is rebuilt when handler or context changes. The two wrappers
            // differ only by their ActionLambda tag (1 and 0).
            val firstInvalid = composer.changed(handler) or composer.changedInstance(context)
            var firstClick = composer.rememberedValue()
            if (firstInvalid || firstClick === ComposerCompanion.Empty) {
                firstClick = ActionLambda(handler, context, 1)
                composer.updateRememberedValue(firstClick)
            }
            // Each button is emitted through y7_2.m with its label, icon, modifier and click, in
            // that order.
            y7_2.m(firstLabel, firstIcon, firstModifier, firstClick as () -> Unit, composer, 0)
            val secondLabel = A_2.F(2131886650, composer)
            val secondIcon = x_2.B(2131231066, 0, composer)
            val secondModifier = c_2.f(rowScope.weight(empty, 1.0f), (heightState.value as Dp).value)
            // The second button repeats the same changed checks. Each button's click is rebuilt on
            // the same conditions as the first.
            val secondInvalid = composer.changed(handler) or composer.changedInstance(context)
            var secondClick = composer.rememberedValue()
            if (secondInvalid || secondClick === ComposerCompanion.Empty) {
                secondClick = ActionLambda(handler, context, 0)
                composer.updateRememberedValue(secondClick)
            }
            y7_2.m(secondLabel, secondIcon, secondModifier, secondClick as () -> Unit, composer, 0)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 11 builds a box sized by the caller's modifier state, holding one entry list built from
     * the model's header and content.
     */
    private fun renderItemList(p1: Any?, p2: Any?, p3: Any?): Any {
        val modifierState: State = state as SnapshotState
        // model is typed as EntryModel here, but it is cast to EntryData further down.
        val model = callback as EntryModel
        val onChange = extra as (Any?) -> Unit
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // modifierState.value must be a Modifier. It sizes the box that holds the list.
            val boxModifier = modifierState.value as Modifier
            val boxPolicy = BoxPolicies.boxPolicy(Alignments.TopStart, false)
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ComposeUtils.materialize(boxModifier, composer)
            val factory = ComposeNodes.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            x_2.I(boxPolicy, composer, ComposeNodes.SetMeasurePolicy)
            x_2.I(localMap, composer, ComposeNodes.SetLocalMap)
            val setKeyHash = ComposeNodes.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                NodeUpdates.setKeyHash(hashCode, composer, hashCode, setKeyHash)
            }
            x_2.I(materialized, composer, ComposeNodes.SetModifier)
            val padded = a_2.o(Modifier.Empty, 0.0f, 16f, 1)
            // model must be an EntryData; the cast throws ClassCastException for any other
            // EntryModel.
            val data = model as EntryData
            // The flags pass EntryStability.flags shifted left by three, then ORed with 6. Worked:
            // flags 0 gives 6, and flags 1 gives 8 or 6 = 14.
            ListSections.entryList(
                padded, data.header, data.content, onChange, composer, (EntryStability.flags shl 3) or 6, 0
            )
            // This end(true) closes the box. The entry list is emitted by a call and opens no node
            // in this method.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
