@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.course.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.mutableStateOf
import app.compose.bridge.Composables
import app.feedback.ScreenLambda
import app.compose.bridge.Composables.Spacer
import app.compose.bridge.Composables.rememberScrollState
import app.profile.DialogVisibilityLambda
import app.profile.ProfileActionLambda
import app.profile.ProfileLoaded
import app.profile.ProfileTopSection
import app.profile.ProfileUiState
import app.settings.ui2.showLogoutButton
import app.theme.appColors
import components.ModifierExtensions

/**
 * Composable content bodies and recomposition callbacks sharing one class; [index] selects the body.
 */
class ContentLambda : (Any?, Any?) -> Any? {
    /**
     * Picks the body invoke runs. The slots are cast to the types that body expects, so an index
     * that doesn't match the constructor's slot layout fails with ClassCastException on first
     * invocation.
     */
    private val index: Int
    /**
     * The four slots hold whatever the constructor was given. What each one means depends on index
     * and on which constructor filled it, not on its name.
     */
    private val p1: Any?
    private val p2: Any?
    private val p3: Any?
    private val p4: Any?

    /**
     * Keeps the state holder in p4, where bodies 4, 7, 9, 10 and 23 read a state object.
     */
    constructor(first: Any?, second: Any?, third: Any?, state: MutableState<*>, index: Int) {
        this.index = index
        p1 = first
        p2 = second
        p3 = third
        p4 = state
    }


    /**
     * Inside invoke, bare p1 and p2 are the arguments (composer and change bits) and shadow the
     * fields. Captured values are always read through this., and mixing the two up fails on the
     * cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds whose body is not in the build (src/left-out) fall to the default, which does nothing.
        when (index) {
            7 -> {
                // Profile screen: loading indicator or scrollable sections
                val uiState = this.p1 as ProfileUiState
                // The modifier comes from state and is read as .value inside the sections column,
                // so replacing it recomposes this body.
                val contentModifier = this.p2 as MutableState<Modifier>
                val onAction = this.p3 as (Any?) -> Unit
                val dialogVisible = this.p4 as MutableState<Boolean>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val rootPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                    val rootHash = composer.compoundKeyHash
                    val rootLocals = composer.currentCompositionLocalMap
                    val rootModifier = composer.materialize(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rootPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rootLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != rootHash) {
                        composer.updateRememberedValue(rootHash)
                        composer.apply(rootHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rootModifier, ComposeUiNode.SetModifier)

                    val columnModifier = ModifierExtensions.screenPadding(Modifier.fillMaxWidth(1.0f))
                    val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)

                    // The two branches use different group keys. Switching between loading and
                    // loaded then replaces the subtree instead of reusing nodes from the other
                    // state.
                    if (uiState is ProfileUiState.Loading) {
                        composer.startReplaceGroup(2131125320)
                        val loadingPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val loadingHash = composer.compoundKeyHash
                        val loadingLocals = composer.currentCompositionLocalMap
                        val loadingModifier = composer.materialize(Modifier.fillMaxSize())
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(loadingPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(loadingLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        if (composer.inserting || composer.rememberedValue() != loadingHash) {
                            composer.updateRememberedValue(loadingHash)
                            composer.apply(loadingHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(loadingModifier, ComposeUiNode.SetModifier)
                        Composables.CircularProgressIndicator(
                            null, appColors(MaterialTheme, composer).colorScheme.primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 61
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // Only Loading and ProfileLoaded are handled. Any other state opens and
                        // closes an empty group, then throws NoWhenBranchMatchedException.
                        if (uiState !is ProfileLoaded) {
                            composer.startReplaceGroup(68745673)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(2131610935)
                        // Fill comes first, then the caller's modifier, then scrolling, so the
                        // caller's modifier wraps the scrolling viewport. The scroll state is
                        // remembered at this position in the group.
                        val sectionsModifier = Modifier.fillMaxSize(1.0f).then(contentModifier.value)
                            .verticalScroll(rememberScrollState(composer))
                        val sectionsPolicy = Composables.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer)
                        val sectionsHash = composer.compoundKeyHash
                        val sectionsLocals = composer.currentCompositionLocalMap
                        val sectionsMaterialized = composer.materialize(sectionsModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(sectionsPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(sectionsLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        if (composer.inserting || composer.rememberedValue() != sectionsHash) {
                            composer.updateRememberedValue(sectionsHash)
                            composer.apply(sectionsHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(sectionsMaterialized, ComposeUiNode.SetModifier)

                        // There is 30dp above the first section and below the last, and 24dp
                        // between sections.
                        val outerSpacing = 30.dp
                        Spacer(Modifier.height(outerSpacing), composer)
                        // Three callbacks are remembered in sequence, each keyed on onAction.
                        // Every changed() and rememberedValue() call takes its own slot, so they
                        // must stay unconditional and in this order.
                        val topChanged = composer.changed(onAction)
                        var onTopAction = composer.rememberedValue()
                        if (topChanged || onTopAction === Composer.Empty) {
                            onTopAction = ProfileActionLambda(17, onAction)
                            composer.updateRememberedValue(onTopAction)
                        }
                        ProfileTopSection(onTopAction as () -> Unit, composer, 0)
                        val sectionSpacing = 24.dp
                        Spacer(Modifier.height(sectionSpacing), composer)
                        val firstButtonChanged = composer.changed(onAction)
                        var onFirstButton = composer.rememberedValue()
                        if (firstButtonChanged || onFirstButton === Composer.Empty) {
                            onFirstButton = ProfileActionLambda(18, onAction)
                            composer.updateRememberedValue(onFirstButton)
                        }
                        val firstButtonAction = onFirstButton as () -> Unit
                        val secondButtonChanged = composer.changed(onAction)
                        var onSecondButton = composer.rememberedValue()
                        if (secondButtonChanged || onSecondButton === Composer.Empty) {
                            onSecondButton = ProfileActionLambda(19, onAction)
                            composer.updateRememberedValue(onSecondButton)
                        }
                        // The account, Edit and the link are ScreenLambda kind 3, which scrolls on its own: inside
                        // this scrolling column it gets a bounded height.
                        var profileModifier = composer.rememberedValue()
                        if (profileModifier === Composer.Empty) {
                            profileModifier = mutableStateOf(Modifier.heightIn(max = 2000.dp))
                            composer.updateRememberedValue(profileModifier)
                        }
                        ScreenLambda(uiState, profileModifier, onAction, 3).invoke(null, composer, 0)
                        Spacer(Modifier.height(sectionSpacing), composer)
                        // Keyed on the visibility state object. The footer callback is rebuilt
                        // only if a different holder is passed.
                        val dialogChanged = composer.changed(dialogVisible)
                        var onFooterAction = composer.rememberedValue()
                        if (dialogChanged || onFooterAction === Composer.Empty) {
                            onFooterAction = DialogVisibilityLambda(dialogVisible, 14)
                            composer.updateRememberedValue(onFooterAction)
                        }
                        showLogoutButton(onFooterAction as () -> Unit, composer, 0)
                        Spacer(Modifier.height(outerSpacing), composer)
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    // Closes the inner column and the root box. The loading box or the sections
                    // column was already closed inside its own branch.
                    composer.endNode()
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
