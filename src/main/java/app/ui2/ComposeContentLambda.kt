@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import app.dispatch.SwitchInvocable
import app.ui.components.Modifiers
import components.AppComponents as Components
import settings.SettingsEntry
import window.WindowSize
import window.windowSizeValue
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState

/**
 * Several composable content lambdas sharing one class; [caseIndex] selects which body [invoke] runs.
 */
class ComposeContentLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the body that invoke runs. Values 0 to 3 have their own branches, and any other
     * value falls through to the else branch. The dedicated constructors store 1, 3 and 4, so
     * cases 0 and 2 can only be reached through the general constructor.
     */
    @JvmField
    val caseIndex: Int

    @JvmField
    val captured0: Any?

    @JvmField
    val captured1: Any?

    @JvmField
    val captured2: Any?

    @JvmField
    val captured3: Any?

    @JvmField
    val captured4: Any?

    constructor(
        captured0: () -> Unit,
        captured1: String,
        captured2: String,
        captured3: () -> Unit,
        captured4: () -> Unit,
    ) {
        // Case 1 reads captured0, captured3 and captured4 as () -> Unit and captured1 and
        // captured2 as String, which matches the parameter types here.
        caseIndex = 1
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
    }

    /**
     * Case 3 treats captured0 as optional, so passing null here is allowed and hides that case's
     * button.
     */
    constructor(
        captured2: WindowSize,
        captured3: ScrollState,
        captured1: String,
        captured4: String,
        captured0: (() -> Unit)?,
    ) {
        caseIndex = 3
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured1 = captured1
        this.captured4 = captured4
        this.captured0 = captured0
    }

    /**
     * This constructor is not type-checked. The values passed must match the casts in the branch
     * chosen by caseIndex, or invoke throws ClassCastException on the first mismatched cast.
     */
    constructor(
        captured2: WindowSize,
        captured1: Any?,
        captured0: Any?,
        captured3: Any?,
        captured4: Any?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.captured2 = captured2
        this.captured1 = captured1
        this.captured0 = captured0
        this.captured3 = captured3
        this.captured4 = captured4
    }

    /**
     * The fields are copied to locals once, and each branch then casts them. A constructor or case
     * mismatch therefore fails here rather than at construction.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val captured3Local = captured3
        val captured4Local = captured4
        val captured0Local = captured0
        val captured1Local = captured1
        val captured2Local = captured2
        return when (caseIndex) {
            0 -> {
                val windowSize = captured2Local as WindowSize
                val text = captured1Local as String
                val actionCallback = captured0Local as () -> Unit
                val selectedEntry = captured3Local as SettingsEntry
                val actionFn = captured4Local as (Any?) -> Unit
                val paddingValues = receiver as PaddingValues
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When bits 1 and 2 of changedArg are both clear, one of them is filled in from
                // composer.changed(paddingValues): 4 when it returns true, 2 when it returns false. For
                // example, changedArg 0 becomes 4 or 2.
                if (changed and 6 == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                // The mask 0x13 keeps bits 0, 1 and 4, and the else branch with skipToGroupEnd() runs
                // only when exactly bits 1 and 4 remain. For example, 16 with the 2 filled in
                // gives 18, and 18 and 0x13 is 18, so the first argument is false. 20 gives 20
                // and 0x13 = 16, so it is true.
                if (composer.shouldExecute(changed and 0x13 != 18, changed and 1)) {
                    val windowSizeChanged = composer.changed(windowSize)
                    var rowModifierState = composer.rememberedValue()
                    // The value stored in the slot is rebuilt when windowSize changes. It is also
                    // built when the slot still holds Composer.Empty, so the first pass always
                    // builds it.
                    if (!windowSizeChanged) {
                        if (rowModifierState === Composer.Empty) {
                            rowModifierState = mutableStateOf(
                                windowSize.windowSizeValue(Modifier.widthIn(Dp.Unspecified, 560.dp), Modifier.fillMaxWidth(1f))
                            )
                            composer.updateRememberedValue(rowModifierState)
                        }
                    } else {
                        rowModifierState = mutableStateOf(
                            windowSize.windowSizeValue(Modifier.widthIn(Dp.Unspecified, 560.dp), Modifier.fillMaxWidth(1f))
                        )
                        composer.updateRememberedValue(rowModifierState)
                    }
                    val firstState = rowModifierState as MutableState<*>
                    val windowSizeChanged2 = composer.changed(windowSize)
                    var contentModifierState = composer.rememberedValue()
                    // This is the same rule as above in one condition: rebuild on a windowSize
                    // change or while the slot holds Composer.Empty. The result is written back with
                    // updateRememberedValue so the next pass finds it.
                    if (windowSizeChanged2 || contentModifierState === Composer.Empty) {
                        contentModifierState = mutableStateOf(
                            windowSize.windowSizeValue(
                                Modifier.widthIn(Dp.Unspecified, 420.dp),
                                Modifier.fillMaxWidth(1f).padding(horizontal = 24f.dp),
                            ),
                        )
                        composer.updateRememberedValue(contentModifierState)
                    }
                    val secondState = contentModifierState as MutableState<*>
                    val modifierCompanion = Modifier
                    val fillModifier = Modifier.fillMaxSize()
                    modifierCompanion.then(fillModifier)
                    // Each nested layout below repeats the same order of steps. First
                    // startReusableNode(). Then createNode(nodeFactory) when composer.inserting is set,
                    // otherwise useNode(). Then the measure policy, the local map and, when needed, the
                    // composite hash. The modifier comes last. Keep this order when adding a layout.
                    val columnPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                    val boxHash = composer.compoundKeyHash
                    val currentComposition = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(fillModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Composables.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Composables.set(composer, currentComposition, setLocalMap)
                    val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite hash is written only when composer.inserting is set or the slot
                    // value differs from boxHash. An unchanged hash skips the write.
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setCompositeHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Composables.set(composer, rowModifier, setModifier)
                    val innerModifier = Modifiers.topInsets(
                        Modifiers.bottomInsets(modifierCompanion.padding(paddingValues)),
                    )
                    val rowAlign = Alignment.CenterHorizontally
                    val rowLayout = Arrangement.Top
                    val rowPolicy = Composables.columnMeasurePolicy(rowLayout, rowAlign, composer)
                    val columnHash = composer.compoundKeyHash
                    val columnComposition = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(innerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, rowPolicy, setMeasurePolicy)
                    Composables.set(composer, columnComposition, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setCompositeHash)
                    }
                    Composables.set(composer, columnModifier, setModifier)
                    // firstState holds the modifier that depends on windowSize. Its current value is
                    // read here on each pass, so the title bar follows changes to windowSize.
                    Components.Toolbar(
                        firstState.value as Modifier,
                        text,
                        true,
                        false,
                        0L,
                        0L,
                        actionCallback,
                        null,
                        composer,
                        384,
                        184,
                    )
                    // secondState supplies the base modifier for the scrolling list, and
                    // rememberScrollState is combined onto it.
                    val scrollModifier = (secondState.value as Modifier).verticalScroll(Composables.rememberScrollState(composer))
                    val listPolicy = Composables.columnMeasurePolicy(rowLayout, rowAlign, composer)
                    val listHash = composer.compoundKeyHash
                    val listComposition = composer.currentCompositionLocalMap
                    val listModifier = composer.materialize(scrollModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, listPolicy, setMeasurePolicy)
                    Composables.set(composer, listComposition, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != listHash) {
                        composer.updateRememberedValue(listHash)
                        composer.apply(listHash, setCompositeHash)
                    }
                    Composables.set(composer, listModifier, setModifier)
                    // This group is closed by the endReplaceGroup() after the loop. The loop body
                    // must stay inside it.
                    composer.startReplaceGroup(-197601930)
                    for (entry in SettingsEntry.entries) {
                        val title = Composables.stringResource(entry.titleResId, composer)
                        val description: String?
                        val desResId: Int? = entry.desResId
                        if (desResId == null) {
                            composer.startReplaceGroup(1019357872)
                            composer.endReplaceGroup()
                            description = null
                        } else {
                            composer.startReplaceGroup(1019357873)
                            description = Composables.stringResource(desResId, composer)
                            composer.endReplaceGroup()
                        }
                        // An entry with no description shows an empty string rather than null.
                        val desc = description ?: ""
                        val isSelected = selectedEntry == entry
                        // Each row's callback is rebuilt only when actionFn or this entry's
                        // ordinal changes. Otherwise the instance stored in the slot is reused.
                        val changedAction = composer.changed(actionFn) or composer.changed(entry.ordinal)
                        var actionState = composer.rememberedValue()
                        if (changedAction || actionState === Composer.Empty) {
                            actionState = SwitchInvocable(24, actionFn, entry)
                            composer.updateRememberedValue(actionState)
                        }
                        SectionComposables.optionItem(
                            title,
                            desc,
                            isSelected,
                            actionState as () -> Unit,
                            composer,
                            0,
                        )
                    }
                    // Closes the loop group, followed by the three nodes opened with startReusableNode()
                    // above, innermost first: the list, the column, then the outer box. Adding or
                    // removing a nested layout changes this count.
                    composer.endReplaceGroup()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Cases 1 to 3 and the default (the settings list) stay in the file of the same name under src/left-out:
            // they name classes that no file declares. Their values fall here and draw nothing.
            else -> Unit
        }
    }
}
