/*
 * Builds the post editor screen by driving the Compose composer directly. It lays out a scrollable
 * outer column and a padded inner column holding a heading, a type selector, a topic row, two text
 * fields, a follow checkbox row, and then either a progress indicator or the submit button. All
 * editable values live in the MutableState constructor parameters, and the value in selectedIndex
 * picks the labels for the second field, the checkbox and the button. Each callback is remembered
 * in the composer and rebuilt only when a state it captures changes. The three layout nodes it
 * opens are closed by endNode calls in reverse order: row, inner column, outer column.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.discussion.ui

import actions.SubmitClickAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import app.ui.panel.StateSetterFunction
import components.FormComponents
import keyboard.HideControllerTask
import selection.AccountSpinnerReceiver
import org.openedx.app.R

/**
 * Holds the screen's state holders, typed Any?, so every read casts. spacingState must hold a Dp,
 * selectedIndex a Number, labelState a Pair whose first element is a String, switchState a Boolean
 * and iconModifierState a Modifier; any other value throws ClassCastException when composed.
 * onAction is passed only to SubmitClickAction, and showProgress is fixed when the instance is
 * built.
 */
class SettingsContent(
    val spacingState: MutableState<Any?>,
    val onIndexChanged: MutableState<Any?>,
    val selectedIndex: MutableState<Any?>,
    val valueState: MutableState<Any?>,
    val confirmState: MutableState<Any?>,
    val focusState: SoftwareKeyboardController?,
    val enabledState: MutableState<Any?>,
    val showProgress: Boolean,
    val onAction: Function5<*, *, *, *, *, *>,
    val labelState: MutableState<Any?>,
    val switchState: MutableState<Any?>,
    val iconModifierState: MutableState<Any?>,
) : (Composer, Int) -> Unit {

    /**
     * The low two bits of changed equal to 2 mean no input changed, so the body runs on first
     * composition or when something changed, and skipToGroupEnd below is used otherwise.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip the body when the group can be reused unchanged
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val modifier = Modifier
            val fillMaxSize = Modifier.fillMaxSize()
            // Because background comes before verticalScroll, it paints the viewport rather than
            // scrolling with the content; the scroll state is remembered so the position survives
            // recomposition.
            val rootModifier = fillMaxSize.background(Composables.appColors(composer).colorScheme.background, RectangleShape)
                .verticalScroll(Composables.rememberScrollState(composer))
            val top = Arrangement.Top
            val columnPolicy = Composables.columnMeasurePolicy(top, Alignment.Start, composer)
            // The key hash and local map are read before the node starts so they belong to the
            // enclosing group and can be written into the new node below.
            val compositeKey = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(rootModifier)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            // On first composition a fresh node comes from ComposeUiNode.Constructor; on
            // recomposition the existing node is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
            // The key is written to the node only when inserting or when it differs from the
            // remembered one, which avoids a redundant apply on each pass.
            if (composer.inserting || composer.rememberedValue() != compositeKey) {
                composer.updateRememberedValue(compositeKey)
                composer.apply(compositeKey, setCompositeKey)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)

            // Padded inner column
            val paddedModifier = modifier.padding(horizontal = spacingState.value as Dp)
            // Unlike the outer column, which aligns children at the start, this one centers them
            // horizontally.
            val innerPolicy = Composables.columnMeasurePolicy(top, Alignment.CenterHorizontally, composer)
            val innerKey = composer.compoundKeyHash
            val innerLocalMap = composer.currentCompositionLocalMap
            val innerMaterialized = composer.materialize(paddedModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != innerKey) {
                composer.updateRememberedValue(innerKey)
                composer.apply(innerKey, setCompositeKey)
            }
            Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)

            val fillWidth = modifier.fillMaxWidth(1.0f)
            val title = Composables.stringResource(R.string.discussion_post_heading, composer)
            val headingStyle = Composables.appTypography(composer).heading
            val titleColor = Composables.appColors(composer).textPrimary.value.toLong()
            Composables.Text(title, fillWidth, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 48, 0, 131064)
            // 16 dp and 24 dp serve as the medium and large gaps; 24 dp also sizes the checkbox
            // square.
            val spacingMedium = 16f
            Composables.Spacer(modifier.height(spacingMedium.dp), composer)
            // List order sets the index meaning: 0 is the discussion type and 1 the question type,
            // matching the label branches further down.
            val options = listOf(
                Composables.stringResource(R.string.discussion_type_discussion, composer),
                Composables.stringResource(R.string.discussion_type_question, composer),
            )
            val selectedState = selectedIndex
            // Reading through Number accepts either an Int or a Long stored in the state.
            val selected = (selectedState.value as Number).toInt()
            val indexState = onIndexChanged
            // The non-short-circuit or makes both changed calls run every time, so the composer's
            // slot reads keep the same order on each pass; a short-circuit would skip a slot and
            // misalign later remembered values.
            val selectionChanged = composer.changed(indexState) or composer.changed(selectedState)
            var onSelect = composer.rememberedValue()
            // Composer.Empty means no value was stored yet, so the callback is created on first
            // composition and replaced whenever either captured state changed.
            if (selectionChanged || onSelect == Composer.Empty) {
                onSelect = AccountSpinnerReceiver(indexState, selectedState, 6)
                composer.updateRememberedValue(onSelect)
            }
            DiscussionComposables.typeSelector(options, selected, onSelect as (Int) -> Unit, composer, 0)
            val spacingLarge = 24f
            Composables.Spacer(modifier.height(spacingLarge.dp), composer)
            val currentLabelState = labelState
            // Only the first element of the Pair is displayed; the whole labelState is also
            // captured by the submit callback.
            val labelText = (currentLabelState.value as Pair<*, *>).first as String
            val currentValueState = valueState
            // The topic row's click callback depends only on valueState, so it is rebuilt only
            // when that state changes.
            val valueChanged = composer.changed(currentValueState)
            var onLabelClick = composer.rememberedValue()
            if (valueChanged || onLabelClick == Composer.Empty) {
                onLabelClick = StateClickLambda(currentValueState, 1)
                composer.updateRememberedValue(onLabelClick)
            }
            DiscussionComposables.topicRow(labelText, onLabelClick as () -> Unit, composer, 0)

            // First input field
            Composables.Spacer(modifier.height(spacingLarge.dp), composer)
            val firstFieldModifier = modifier.fillMaxWidth(1.0f)
            val firstFieldLabel = Composables.stringResource(R.string.discussion_post_title, composer)
            val firstFieldKeyboard = ImeAction.Next
            var firstFieldAction = composer.rememberedValue()
            val empty = Composer.Empty
            // This keyboard action captures nothing, so it is created once and never rebuilt;
            // pressing the Next key runs the default Next action.
            if (firstFieldAction == empty) {
                firstFieldAction = { scope: KeyboardActionScope -> scope.defaultKeyboardAction(ImeAction.Next) }
                composer.updateRememberedValue(firstFieldAction)
            }
            val onFirstFieldAction = firstFieldAction as (KeyboardActionScope) -> Unit
            val currentConfirmState = confirmState
            // The first field's change callback is built on confirmState and rebuilt only when
            // confirmState changes.
            val confirmChanged = composer.changed(currentConfirmState)
            var firstFieldChange = composer.rememberedValue()
            if (confirmChanged || firstFieldChange == empty) {
                firstFieldChange = StateSetterFunction(currentConfirmState, 2)
                composer.updateRememberedValue(firstFieldChange)
            }
            val onFirstFieldChange = firstFieldChange as (Any?) -> Any?
            val selectedStateRef: State<Any?> = selectedState
            FormComponents.TextInput(firstFieldModifier, firstFieldLabel, true, true, firstFieldKeyboard, null, null, 0, onFirstFieldAction, onFirstFieldChange, composer, 100691334, 224)

            // Second input field, label depends on the selected option
            Composables.Spacer(modifier.height(spacingLarge.dp), composer)
            // The second field is 150 dp tall and full width, and unlike the first field its third
            // argument is false.
            val secondFieldModifier = modifier.fillMaxWidth(1.0f).height(150f.dp)
            val secondGroupKey: Int
            val secondLabelRes: Int
            // Index 0 picks the discussion label; any other value, such as 1, picks the question
            // label. The two branches use different group keys so the composer keeps their slots
            // apart when the selection flips.
            if ((selectedStateRef.value as Number).toInt() == 0) {
                secondGroupKey = -18620608
                secondLabelRes = R.string.discussion_type_discussion
            } else {
                secondGroupKey = -18482782
                secondLabelRes = R.string.discussion_type_question
            }
            val secondFieldLabel = groupString(composer, secondGroupKey, secondLabelRes)
            val secondFieldKeyboard = ImeAction.Default
            val focus = focusState
            // The keyboard action wraps the nullable keyboard controller, so it is rebuilt when
            // the controller instance changes.
            val focusChanged = composer.changed(focus)
            var secondFieldAction = composer.rememberedValue()
            if (focusChanged || secondFieldAction == empty) {
                secondFieldAction = HideControllerTask(11, focus)
                composer.updateRememberedValue(secondFieldAction)
            }
            val onSecondFieldAction = secondFieldAction as (KeyboardActionScope) -> Unit
            val currentEnabledState = enabledState
            val enabledChanged = composer.changed(currentEnabledState)
            var secondFieldChange = composer.rememberedValue()
            if (enabledChanged || secondFieldChange == empty) {
                secondFieldChange = StateSetterFunction(currentEnabledState, 3)
                composer.updateRememberedValue(secondFieldChange)
            }
            FormComponents.TextInput(secondFieldModifier, secondFieldLabel, false, true, secondFieldKeyboard, null, null, 0, onSecondFieldAction, secondFieldChange as (Any?) -> Any?, composer, 28038, 224)

            // Checkbox row
            Composables.Spacer(modifier.height(spacingMedium.dp), composer)
            val rowModifier = modifier.fillMaxWidth(1.0f)
            val centerVertically = Alignment.CenterVertically
            // The row lays children left to right and centers them vertically, so the 24 dp
            // checkbox and its label line up.
            val rowPolicy = Composables.rowMeasurePolicy(Arrangement.Start, centerVertically, composer)
            val rowKey = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKey) {
                composer.updateRememberedValue(rowKey)
                composer.apply(rowKey, setCompositeKey)
            }
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            val checkboxModifier = modifier.size(spacingLarge.dp)
            val checkedColor = Composables.appColors(composer).colorScheme.primary.value.toLong()
            val uncheckedColor = Composables.appColors(composer).textSecondary.value.toLong()
            val checkboxColors = Composables.checkboxColors(checkedColor, uncheckedColor, composer)
            val currentSwitchState = switchState
            // The checked flag is read on each composition, so a change to switchState from the
            // checkbox or the label redraws the box.
            val checked = currentSwitchState.value as Boolean
            val switchChanged = composer.changed(currentSwitchState)
            var onCheckedChange = composer.rememberedValue()
            if (switchChanged || onCheckedChange == empty) {
                onCheckedChange = StateSetterFunction(currentSwitchState, 4)
                composer.updateRememberedValue(onCheckedChange)
            }
            Composables.Checkbox(checked, onCheckedChange as (Any?) -> Any?, checkboxModifier, false, checkboxColors, composer, 384, 40)
            Composables.Spacer(modifier.width(6f.dp), composer)
            val checkboxGroupKey: Int
            val checkboxLabelRes: Int
            if ((selectedStateRef.value as Number).toInt() == 0) {
                checkboxGroupKey = -1180817683
                checkboxLabelRes = R.string.discussion_follow_discussion
            } else {
                checkboxGroupKey = -1180664977
                checkboxLabelRes = R.string.discussion_follow_question
            }
            val checkboxLabel = groupString(composer, checkboxGroupKey, checkboxLabelRes)
            val checkboxLabelColor = Composables.appColors(composer).textSecondary.value.toLong()
            val checkboxLabelStyle = Composables.appTypography(composer).bodyMedium
            // This click handler is not remembered, so a new one is made on each pass; tapping the
            // label flips switchState, for example from false to true, the same value the checkbox
            // shows.
            val toggleClick = { currentSwitchState.value = !(currentSwitchState.value as Boolean) }
            Composables.Text(checkboxLabel, modifier.clickable(onClick = toggleClick), checkboxLabelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, checkboxLabelStyle, composer, 0, 0, 131064)
            // Closes the checkbox row, returning to the inner column for the remaining children.
            composer.endNode()
            Composables.Spacer(modifier.height(44f.dp), composer)

            // Progress indicator while busy, otherwise the submit button
            if (showProgress) {
                composer.startReplaceGroup(-16064317)
                Composables.CircularProgressIndicator(null, Composables.appColors(composer).colorScheme.primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-15901815)
                // iconModifierState must hold a Modifier. The button takes its modifier from that
                // state, not from the layout here.
                val buttonModifier = iconModifierState.value as Modifier
                val buttonGroupKey: Int
                val buttonLabelRes: Int
                // Index 0 labels the button as creating a post, any other index as creating a
                // question, each in its own group.
                if ((selectedStateRef.value as Number).toInt() == 0) {
                    buttonGroupKey = -15756425
                    buttonLabelRes = R.string.discussion_create_post
                } else {
                    buttonGroupKey = -15609485
                    buttonLabelRes = R.string.discussion_create_question
                }
                val buttonText = groupString(composer, buttonGroupKey, buttonLabelRes)
                val action = onAction
                // All six changed calls run on every pass so the slot order stays stable; the
                // submit callback is rebuilt if onAction or any of the five captured states
                // changed.
                val submitChanged = composer.changed(action) or composer.changed(indexState) or composer.changed(currentLabelState) or
                    composer.changed(currentConfirmState) or composer.changed(currentEnabledState) or composer.changed(currentSwitchState)
                var onSubmit = composer.rememberedValue()
                if (submitChanged || onSubmit == empty) {
                    onSubmit = SubmitClickAction(action, indexState, currentLabelState, currentConfirmState, currentEnabledState, currentSwitchState)
                    composer.updateRememberedValue(onSubmit)
                }
                // The button's modifier comes from iconModifierState, so its size and placement
                // are set by whoever fills that state.
                FormComponents.PrimaryButton(buttonModifier, buttonText, onSubmit as () -> Unit, false, 0L, 0L, null, composer, 0, 120)
                composer.endReplaceGroup()
            }
            // The 40 dp bottom gap sits inside the inner column, so it scrolls with the content.
            Composables.Spacer(modifier.height(40f.dp), composer)
            // Closes the inner column and then the outer column, matching the order the nodes were
            // opened.
            composer.endNode()
            composer.endNode()
        } else {
            // With no changed inputs the composer keeps this group's previous output as is.
            composer.skipToGroupEnd()
        }
    }

    /** A string in its own replace group, as the label choices above open one per branch. */
    private fun groupString(composer: Composer, key: Int, id: Int): String {
        // The start and end calls must pair around the lookup, and each caller passes a different
        // key per branch so the two possible strings never share a group.
        composer.startReplaceGroup(key)
        val text = Composables.stringResource(id, composer)
        composer.endReplaceGroup()
        return text
    }
}
