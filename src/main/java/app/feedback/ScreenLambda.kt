/*
 * Supplies composable bodies through one Function3 object whose integer kind picks the body at
 * call time. Kind 3 lays out a profile screen: an outer column holding either a centered progress
 * indicator while loading, or a scrolling column with a header, an edit button and a link button
 * once loaded. Kind 7 shows a listing section, wide or compact depending on the window size. Both
 * bodies take the Composer as the second argument and the changed flags as the third, ignore the
 * first, and return Unit. Each started node and replace group is ended in reverse order of
 * opening, which keeps the composer's groups balanced.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import app.profile.ProfileActionLambda
import app.profile.ProfileLoaded
import app.profile.ProfileUiState
import app.profile.iconTextButton
import app.profile.profileHeader
import app.settings.ui2.showTextButton
import data.Listing
import lists.ListSections
import window.WindowSize
import org.openedx.app.R

// One class carries several composable bodies; kind selects which one runs.
class ScreenLambda(
    val state: Any?,
    val callback: Any?,
    val extra: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes extra before callback and hands them to the primary constructor swapped, so both
     * constructors end up storing the same fields; a caller mixing up the two orders would hit the
     * ClassCastException described below.
     */
    constructor(state: Any?, extra: Any?, callback: Function0<*>, kind: Int) : this(state, callback, extra, kind)

    /**
     * Each kind casts state, callback and extra to different types. A ScreenLambda built with
     * values meant for another kind throws ClassCastException on its first call. For the
     * composable kinds, p2 is the Composer and p3 the changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds whose body is not in the build (src/left-out) fall to the default, which does nothing.
        when (kind) {
            // Profile screen body: state must be a ProfileUiState, callback a State holding a
            // Modifier, and extra a one-argument action handler.
            3 -> {
                val uiState = state as ProfileUiState
                val modifierState = callback as State<Modifier>
                val onAction = extra as (Any?) -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body runs only when shouldExecute allows it. With changed = 16, changed and
                // 0x11 gives 16, so the first argument is false and the composer may skip. With
                // changed = 1 the masked value is 1, so it is true.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val empty = Modifier
                    val modifier = empty.fillMaxWidth(1.0f).systemBarsPadding()
                    val horizontal = Alignment.CenterHorizontally
                    // The outer column stacks children from the top and centers them horizontally;
                    // the same alignment is reused for the inner content column.
                    val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, horizontal, composer)
                    val hashCode = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Starts the outer layout node, which must be closed by the endNode at the
                    // very end of this branch after all of its children are emitted.
                    composer.startReusableNode()
                    // On first composition a fresh node is created from the factory; on
                    // recomposition the existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    // Measure policy, composition locals and modifier are pushed onto the node
                    // each pass; Updater.set only applies a value when it differs from the one
                    // recorded last time.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is kept in a remembered slot, so it is applied to the node only
                    // when inserting or when the stored hash no longer matches.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        composer.updateRememberedValue(hashCode)
                        composer.apply(hashCode, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // Loading and loaded use different replace-group keys, so switching between
                    // them discards the other branch's nodes instead of trying to reuse them.
                    if (uiState is ProfileUiState.Loading) {
                        composer.startReplaceGroup(1394973268)
                        val fillSize = Modifier.fillMaxSize()
                        // A box filling the column, with content centered and no propagated
                        // minimum constraints, holds only the spinner.
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val boxHashCode = composer.compoundKeyHash
                        val boxLocalMap = composer.currentCompositionLocalMap
                        val boxModifier = composer.materialize(fillSize)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxHashCode) {
                            composer.updateRememberedValue(boxHashCode)
                            composer.apply(boxHashCode, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                        // The indicator is tinted with the theme's primary color; the other
                        // arguments are passed through as given.
                        Composables.CircularProgressIndicator(
                            null, Composables.appColors(composer).colorScheme.primary.value.toLong(), 0.0f, 0L, 0,
                            0.0f, composer, 0, 61
                        )
                        // Closes the box node before its replace group, mirroring the order in
                        // which they were opened.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // Any state that is neither Loading nor ProfileLoaded opens and closes an
                        // empty group so the composer stays balanced, then throws
                        // NoWhenBranchMatchedException.
                        if (uiState !is ProfileLoaded) {
                            composer.startReplaceGroup(460641222)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(1395480676)
                        // Reading modifierState.value here ties this content to that State, and
                        // the caller's modifier is chained after fillMaxSize and before vertical
                        // scrolling.
                        val scrollable = Modifier.fillMaxSize(1.0f).then(modifierState.value)
                            .verticalScroll(Composables.rememberScrollState(composer))
                        // Children of the content column are spaced 24.dp apart, on top of the
                        // explicit 12.dp spacers placed between them.
                        val contentPolicy = Composables.columnMeasurePolicy(
                            Arrangement.spacedBy(24.dp), horizontal, composer
                        )
                        val contentHashCode = composer.compoundKeyHash
                        val contentLocalMap = composer.currentCompositionLocalMap
                        val contentModifier = composer.materialize(scrollable)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(contentPolicy, setPolicy)
                        Updater<ComposeUiNode>(composer).set(contentLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != contentHashCode) {
                            composer.updateRememberedValue(contentHashCode)
                            composer.apply(contentHashCode, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(contentModifier, setModifier)
                        val spacing = 12.dp
                        Composables.Spacer(empty.height(spacing), composer)
                        val profile = uiState.profile
                        val avatarUrl = profile.avatar.url
                        val displayName = profile.displayName
                        val bio = profile.bio
                        // A null bio is shown as an empty string rather than being passed on as
                        // null.
                        profileHeader(avatarUrl, displayName, bio ?: "", composer, 0)
                        val editModifier = empty.fillMaxWidth(1.0f)
                        val editText = Composables.stringResource(R.string.profile_edit, composer)
                        val buttonText = Composables.appColors(composer).buttonText.value.toLong()
                        // The edit click lambda is rebuilt only when onAction changes or the slot
                        // is still empty, so the button receives the same instance across
                        // recompositions otherwise.
                        val editChanged = composer.changed(onAction)
                        var editClick = composer.rememberedValue()
                        if (editChanged || editClick === Composer.Empty) {
                            editClick = ProfileActionLambda(7, onAction)
                            composer.updateRememberedValue(editClick)
                        }
                        // The button takes the full width and uses the theme's buttonText color
                        // for its text.
                        showTextButton(editText, editClick as () -> Unit, editModifier, 0L, buttonText, true, composer, 0, 8)
                        Composables.Spacer(empty.height(spacing), composer)
                        val linkText = Composables.stringResource(R.string.profile_link, composer)
                        // The link button shows an icon tinted with the accent color next to its
                        // label in the labelLarge style.
                        val linkIcon = Composables.painterResource(R.drawable.profile_link, composer)
                        val labelStyle = Composables.appTypography(composer).labelLarge
                        val iconTint = Composables.appColors(composer).accent.value.toLong()
                        // Same remember pattern as the edit button, but in its own slot, so each
                        // button keeps a separate cached lambda tied to onAction.
                        val linkChanged = composer.changed(onAction)
                        var linkClick = composer.rememberedValue()
                        if (linkChanged || linkClick === Composer.Empty) {
                            linkClick = ProfileActionLambda(8, onAction)
                            composer.updateRememberedValue(linkClick)
                        }
                        iconTextButton(
                            null, linkText, linkIcon, iconTint, labelStyle, linkClick as () -> Unit, composer, 0, 1
                        )
                        Composables.Spacer(empty.height(spacing), composer)
                        // Closes the scrolling content column first, then its replace group; the
                        // outer column is closed after the when-branch.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                } else {
                    // When execution is not needed, the composer skips the whole group and keeps
                    // the previous output.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Listing section body: state must be a WindowSize, extra a Listing, and callback a
            // no-argument click handler.
            7 -> {
                val windowSize = state as WindowSize
                val listing = extra as Listing
                val onClick = callback as () -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // An expanded window picks the wide section and any other size picks the
                    // compact one; both get 16.dp top padding and the same listing and click
                    // handler.
                    if (windowSize.isExpanded()) {
                        // Separate group keys for wide and compact mean that crossing the expanded
                        // threshold replaces the section rather than updating it in place.
                        composer.startReplaceGroup(1540071552)
                        ListSections.wideSection(
                            Modifier.padding(top = 16.dp), listing, onClick, composer, 70
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1540467143)
                        ListSections.compactSection(
                            Modifier.padding(top = 16.dp), listing, onClick, composer, 70
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    // A skipped call leaves the previously composed section unchanged.
                    composer.skipToGroupEnd()
                }
                // Each branch returns Unit, matching the default case.
                return Unit
            }
            else -> return Unit
        }
    }
}
