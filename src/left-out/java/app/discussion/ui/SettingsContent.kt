package app.discussion.ui

import H.O0_2
import H.P0_2
import H.x0_2
import H0.u0_2
import actions.SubmitClickAction
import app.dordalio.a0_2
import b1.X1_2
import components.FormComponents
import app.ui.panel.StateSetterFunction
import app.dialog.A1_2
import app.dialog.Z2_2
import keyboard.HideControllerTask
import n0.F1_2
import n0.l0_2
import selection.AccountSpinnerReceiver
import theme.AppColors
import theme.AppTypography

/**
 * Every state holder is read through value and cast on use. A value of the wrong type throws
 * ClassCastException during composition.
 */
class SettingsContent(
    val spacingState: l0_2,
    val onIndexChanged: l0_2,
    val selectedIndex: l0_2,
    val valueState: l0_2,
    val confirmState: l0_2,
    val focusState: X1_2,
    val enabledState: l0_2,
    val showProgress: Boolean,
    val onAction: ob.h_2,
    val labelState: l0_2,
    val switchState: l0_2,
    val iconModifierState: l0_2,
) : ob.e_2 {

    /**
     * Both arguments are cast without checks. Any other composer type or a non-Int changed value
     * throws.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as n0.u_2
        val changed = changedArg as Int
        // Skip the body when the group can be reused unchanged
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val modifier = A0.w_2.N
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val materialTheme = j0.l0_2.a
            val rootModifier = u7.h_2.W(
                androidx.compose.foundation.a_2.b(fillMaxSize, AppColors.colors(materialTheme, composer).scheme.n, u0_2.a),
                u7.h_2.P(composer),
            )
            val top = H.b_2.c
            val columnPolicy = H.r_2.a(top, A0.d_2.n, composer, 0)
            val compositeKey = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = N7.g_2.A0(rootModifier, composer)
            val constructor = a1.i_2.b_4
            // The outer column, inner column and checkbox row each repeat one sequence: open,
            // create or reuse, then measure policy, local map, composite key and modifier. Keep
            // that order in all three.
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = a1.i_2.f
            com.google.android.gms.internal.cast.x_2.I(columnPolicy, composer, setMeasurePolicy)
            val setLocalMap = a1.i_2.e_4
            com.google.android.gms.internal.cast.x_2.I(localMap, composer, setLocalMap)
            val setCompositeKey = a1.i_2.g
            // The composite key is written only on a new node or when the current value differs
            // from the computed hash.
            if (composer.S || composer.P() != compositeKey) {
                o.c_2.q(compositeKey, composer, compositeKey, setCompositeKey)
            }
            val setModifier = a1.i_2.d_4
            com.google.android.gms.internal.cast.x_2.I(materialized, composer, setModifier)

            // Padded inner column
            val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifier, (spacingState.value as x1.h_2).a, 32)
            val innerPolicy = H.r_2.a(top, A0.d_2.o, composer, 48)
            val innerKey = composer.T.hashCode()
            val innerLocalMap = composer.l()
            val innerMaterialized = N7.g_2.A0(paddedModifier, composer)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            com.google.android.gms.internal.cast.x_2.I(innerPolicy, composer, setMeasurePolicy)
            com.google.android.gms.internal.cast.x_2.I(innerLocalMap, composer, setLocalMap)
            if (composer.S || composer.P() != innerKey) {
                o.c_2.q(innerKey, composer, innerKey, setCompositeKey)
            }
            com.google.android.gms.internal.cast.x_2.I(innerMaterialized, composer, setModifier)

            val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val title = com.google.android.gms.internal.cast.A_2.F(2131886656, composer)
            val headingStyle = AppTypography.typography(materialTheme, composer).heading
            val titleColor = AppColors.colors(materialTheme, composer).textPrimary
            Z2_2.b(title, fillWidth, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 48, 0, 131064)
            val spacingMedium = 16f
            O0_2.b(androidx.compose.foundation.layout.c_2.f(modifier, spacingMedium), composer)
            val options = listOf(
                com.google.android.gms.internal.cast.A_2.F(2131886641, composer),
                com.google.android.gms.internal.cast.A_2.F(2131886651, composer),
            )
            val selectedState = selectedIndex
            // Reading through Number accepts Int or Long. toInt truncates a Long outside the Int
            // range.
            val selected = (selectedState.value as Number).toInt()
            val indexState = onIndexChanged
            // Uses `or` rather than `||`, so every check runs on every pass even after one returns
            // true. The same applies to the six checks for the submit handler.
            val selectionChanged = composer.f(indexState) or composer.f(selectedState)
            var onSelect = composer.P()
            if (selectionChanged || onSelect == n0.p_2.b) {
                onSelect = AccountSpinnerReceiver(indexState, selectedState, 6)
                composer.m0(onSelect)
            }
            com.google.android.gms.internal.cast.A_2.h(options, selected, onSelect as ob.c_2, composer, 0)
            val spacingLarge = 24f
            O0_2.b(androidx.compose.foundation.layout.c_2.f(modifier, spacingLarge), composer)
            val currentLabelState = labelState
            // labelState must hold a Pair whose first element is a String. Any other content
            // throws here.
            val labelText = (currentLabelState.value as Pair<*, *>).first as String
            val currentValueState = valueState
            val valueChanged = composer.f(currentValueState)
            var onLabelClick = composer.P()
            if (valueChanged || onLabelClick == n0.p_2.b) {
                onLabelClick = StateClickLambda(currentValueState, 1)
                composer.m0(onLabelClick)
            }
            com.google.android.gms.internal.cast.A_2.g(labelText, onLabelClick as ob.a_2, composer, 0)

            // First input field
            val firstFieldModifier = a0.j_2.g(modifier, spacingLarge, composer, modifier, 1.0f)
            val firstFieldLabel = com.google.android.gms.internal.cast.A_2.F(2131886658, composer)
            val firstFieldKeyboard = q1.q_2.i
            var firstFieldAction = composer.P()
            val empty = n0.p_2.b
            // No state is watched here. This action is built once and then reused for as long as
            // the slot keeps it.
            if (firstFieldAction == empty) {
                firstFieldAction = a0_2(22)
                composer.m0(firstFieldAction)
            }
            val onFirstFieldAction = firstFieldAction as ob.c_2
            val currentConfirmState = confirmState
            val confirmChanged = composer.f(currentConfirmState)
            var firstFieldChange = composer.P()
            if (confirmChanged || firstFieldChange == empty) {
                firstFieldChange = StateSetterFunction(currentConfirmState, 2)
                composer.m0(firstFieldChange)
            }
            val onFirstFieldChange = firstFieldChange as ob.c_2
            // The second field label, the checkbox label and the button text all branch on this
            // one state. Index 0 picks the first resource set, and any other value, including
            // negatives, picks the second.
            val selectedStateRef: F1_2 = selectedState
            FormComponents.TextInput(firstFieldModifier, firstFieldLabel, true, true, firstFieldKeyboard, null, null, 0, onFirstFieldAction, onFirstFieldChange, composer, 100691334, 224)

            // Second input field, label depends on the selected option
            val secondFieldModifier = androidx.compose.foundation.layout.c_2.f(a0.j_2.g(modifier, spacingLarge, composer, modifier, 1.0f), 150f)
            val secondGroupKey: Int
            val secondLabelRes: Int
            // Each branch passes its own group key, so the two label choices never share a group
            // when the selection flips.
            if ((selectedStateRef.value as Number).toInt() == 0) {
                secondGroupKey = -18620608
                secondLabelRes = 2131886641
            } else {
                secondGroupKey = -18482782
                secondLabelRes = 2131886651
            }
            val secondFieldLabel = a0.j_2.w(composer, secondGroupKey, secondLabelRes, composer, false)
            val secondFieldKeyboard = q1.q_2.d
            val focus = focusState
            val focusChanged = composer.f(focus)
            var secondFieldAction = composer.P()
            if (focusChanged || secondFieldAction == empty) {
                secondFieldAction = HideControllerTask(11, focus)
                composer.m0(secondFieldAction)
            }
            val onSecondFieldAction = secondFieldAction as ob.c_2
            val currentEnabledState = enabledState
            val enabledChanged = composer.f(currentEnabledState)
            var secondFieldChange = composer.P()
            if (enabledChanged || secondFieldChange == empty) {
                secondFieldChange = StateSetterFunction(currentEnabledState, 3)
                composer.m0(secondFieldChange)
            }
            FormComponents.TextInput(secondFieldModifier, secondFieldLabel, false, true, secondFieldKeyboard, null, null, 0, onSecondFieldAction, secondFieldChange as ob.c_2, composer, 28038, 224)

            // Checkbox row
            val rowModifier = a0.j_2.g(modifier, spacingMedium, composer, modifier, 1.0f)
            val centerVertically = A0.d_2.l
            val rowPolicy = x0_2.a(H.b_2.b, centerVertically, composer, 48)
            val rowKey = composer.T.hashCode()
            val rowLocalMap = composer.l()
            val rowMaterialized = N7.g_2.A0(rowModifier, composer)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            com.google.android.gms.internal.cast.x_2.I(rowPolicy, composer, setMeasurePolicy)
            com.google.android.gms.internal.cast.x_2.I(rowLocalMap, composer, setLocalMap)
            if (composer.S || composer.P() != rowKey) {
                o.c_2.q(rowKey, composer, rowKey, setCompositeKey)
            }
            com.google.android.gms.internal.cast.x_2.I(rowMaterialized, composer, setModifier)
            val checkboxModifier = androidx.compose.foundation.layout.c_2.l(modifier, spacingLarge)
            val checkedColor = AppColors.colors(materialTheme, composer).scheme.a
            val uncheckedColor = AppColors.colors(materialTheme, composer).textSecondary
            val checkboxColors = app.dialog.A_2.a(checkedColor, uncheckedColor, composer)
            val currentSwitchState = switchState
            val checked = currentSwitchState.value as Boolean
            val switchChanged = composer.f(currentSwitchState)
            var onCheckedChange = composer.P()
            if (switchChanged || onCheckedChange == empty) {
                onCheckedChange = StateSetterFunction(currentSwitchState, 4)
                composer.m0(onCheckedChange)
            }
            app.dialog.E_2.a(checked, onCheckedChange as ob.c_2, checkboxModifier, false, checkboxColors, composer, 384, 40)
            // This 6-wide spacer separates the checkbox from its label inside the row.
            O0_2.b(androidx.compose.foundation.layout.c_2.p(modifier, 6f), composer)
            val checkboxGroupKey: Int
            val checkboxLabelRes: Int
            if ((selectedStateRef.value as Number).toInt() == 0) {
                checkboxGroupKey = -1180817683
                checkboxLabelRes = 2131886643
            } else {
                checkboxGroupKey = -1180664977
                checkboxLabelRes = 2131886644
            }
            val checkboxLabel = a0.j_2.w(composer, checkboxGroupKey, checkboxLabelRes, composer, false)
            val checkboxLabelColor = AppColors.colors(materialTheme, composer).textSecondary
            val checkboxLabelStyle = AppTypography.typography(materialTheme, composer).body
            // Unlike the other handlers, this click object is created anew on every pass rather
            // than kept between passes.
            val toggleClick = P0_2(10, currentSwitchState)
            Z2_2.b(checkboxLabel, N7.g_2.a0(modifier, toggleClick), checkboxLabelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, checkboxLabelStyle, composer, 0, 0, 131064)
            // Closes the checkbox row. It must pair with the row's open call above.
            composer.q(true)
            O0_2.b(androidx.compose.foundation.layout.c_2.f(modifier, 44f), composer)

            // Progress indicator while busy, otherwise the submit button
            if (showProgress) {
                composer.b0(-16064317)
                A1_2.a(null, AppColors.colors(materialTheme, composer).scheme.a, 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                composer.q(false)
            } else {
                composer.b0(-15901815)
                // iconModifierState must hold an A0.w_2. The button takes its modifier from that
                // state, not from the layout here.
                val buttonModifier = iconModifierState.value as A0.w_2
                val buttonGroupKey: Int
                val buttonLabelRes: Int
                if ((selectedStateRef.value as Number).toInt() == 0) {
                    buttonGroupKey = -15756425
                    buttonLabelRes = 2131886639
                } else {
                    buttonGroupKey = -15609485
                    buttonLabelRes = 2131886640
                }
                val buttonText = a0.j_2.w(composer, buttonGroupKey, buttonLabelRes, composer, false)
                val action = onAction
                // The submit handler captures six values. If any of them is left out of these
                // checks, a changed value would leave an old handler in place.
                val submitChanged = composer.f(action) or composer.f(indexState) or composer.f(currentLabelState) or
                    composer.f(currentConfirmState) or composer.f(currentEnabledState) or composer.f(currentSwitchState)
                var onSubmit = composer.P()
                if (submitChanged || onSubmit == empty) {
                    onSubmit = SubmitClickAction(action, indexState, currentLabelState, currentConfirmState, currentEnabledState, currentSwitchState)
                    composer.m0(onSubmit)
                }
                FormComponents.PrimaryButton(buttonModifier, buttonText, onSubmit as ob.a_2, false, 0L, 0L, null, composer, 0, 120)
                composer.q(false)
            }
            O0_2.b(androidx.compose.foundation.layout.c_2.f(modifier, 40f), composer)
            // These two closes end the inner column and then the outer one, the reverse of their
            // opening order.
            composer.q(true)
            composer.q(true)
        } else {
            // Reached only when the skip test above fails, so nothing inside the layout is emitted
            // on this pass.
            composer.V()
        }
        return Unit
    }
}
