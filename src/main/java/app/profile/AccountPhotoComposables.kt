/*
 * Builds the edit profile screen in Compose. AccountPhotoScreen runs Screen and, when asked, the
 * photo sheet. Screen keeps an editable map of the account's fields and compares it to a baseline
 * to decide whether leaving needs the leave dialog, and its Save hands that map to onPhotoEvent.
 * The editor dialog in Screen writes one key back into the map. PhotoScreenAction turns the
 * screen's click kinds into PickerActions calls and view model state changes. Lambdas and maps are
 * cast unchecked throughout, which the file-wide suppression covers.
 */
@file:Suppress("UNCHECKED_CAST")

package app.profile

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.dispatch2.ActionRunner
import app.functions.SwitchingLambda
import app.theme.appShapes
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R
import profile.ProfileForm
import window.WindowSize
import window.windowSizeValue

/*
 * The edit profile screen that SettingsScreenContent shows (AccountPhotoComposables.AccountPhotoScreen), with the
 * parts of EditProfileScreen that no file of the project holds: the form's fields and the limited-profile dialog.
 */

/** A form value as text: the languages list shows its codes. */
fun fieldText(value: Any?): String = when (value) {
    // A missing value shows as empty text, and a list joins its items' strings, so two languages
    // read as "a, b".
    null -> ""
    is List<*> -> value.joinToString(", ")
    else -> value.toString()
}

/**
 * The edit screen's clicks: 0 opens the photo's sheet (PickerActions 1), 1 keeps editing (closes the leave dialog), 2
 * changes the photo (closes the sheet, PickerActions 0 picks one), 4 removes the picked photo, others leave.
 */
class PhotoScreenAction(private val host: AccountPhotoFragment, private val kind: Int) : () -> Unit {
    /**
     * Kind 3, and any kind above 4, falls to the else branch and pops the back stack.
     */
    override fun invoke() {
        when (kind) {
            0 -> PickerActions(host, 1)()
            2 -> {
                // Kind 5 closes the sheet before kind 0 picks, the same close that the remove
                // branch runs.
                PickerActions(host, 5)()
                PickerActions(host, 0)()
            }
            4 -> {
                PickerActions(host, 5)()
                // pendingImageUri is the view model's selectedImageUri, so this drops the picked
                // photo itself.
                host.getViewModel().pendingImageUri.value = null
            }
            // Closes the leave dialog without leaving, so the form keeps its edits.
            1 -> host.getViewModel().dialogVisible.value = false
            else -> host.requireActivity().supportFragmentManager.popBackStack()
        }
    }
}

object AccountPhotoComposables {
    /**
     * The scaffold of the edit screen: back (asking first when something changed), the title, Save (onPhotoEvent,
     * LambdaDispatcher kind 17, with the form's values) and EditProfileScreen.
     */
    @JvmStatic
    fun AccountPhotoScreen(
        windowSize: WindowSize, uiState: ProfileState, photoUri: Uri?, isLoading: Boolean, showLeaveDialog: Boolean,
        onClose: () -> Unit, onSelect: (Any?) -> Any?, onSyncToggle: (Any?) -> Any?, onDialogToggle: (Any?) -> Any?,
        onPhotoEvent: (Any?) -> Any?, onPrimaryAction: () -> Unit, onKeepEditing: () -> Unit, showImageDialog: Boolean,
        onEditImage: () -> Unit, onRemoveImage: () -> Unit, onCancelImage: () -> Unit, composer: Composer,
        changed: Int, defaults: Int,
    ) {
        // The composable lambda is called as a plain function with the caller's composer and a
        // changed mask of 0. The changed and defaults parameters are not passed on.
        val content: @Composable () -> Unit = {
            Screen(windowSize, uiState, photoUri, isLoading, showLeaveDialog, onClose, onSyncToggle, onDialogToggle, onPhotoEvent,
                onPrimaryAction, onKeepEditing)
            if (showImageDialog) ChangeImageDialog.dialog(onEditImage, onRemoveImage, onCancelImage, currentComposer, 0)
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Holds the form and the editor's state (editorVisible, selectedFieldKey, fieldInput,
     * fieldLabel) and hands them to EditProfileScreen. The editor dialog below reads the same
     * states.
     */
    @Composable
    private fun Screen(
        windowSize: WindowSize, uiState: ProfileState, photoUri: Uri?, isLoading: Boolean, showLeaveDialog: Boolean,
        onClose: () -> Unit, onSyncToggle: (Any?) -> Any?, onDialogToggle: (Any?) -> Any?, onPhotoEvent: (Any?) -> Any?,
        onPrimaryAction: () -> Unit, onKeepEditing: () -> Unit,
    ) {
        val account = uiState.profile
        // saved and formValues both come from the one-argument ProfileForm, the imported one. Both
        // are rebuilt whenever account changes, so the baseline and the form reset together.
        val saved = remember(account) { ActionRunner(8, ProfileForm(account))() as Map<String, Any?> }
        val formValues = remember(account) { ActionRunner(8, ProfileForm(account))() as SnapshotStateMap<String, Any?> }
        // Counts as unsaved when a field differs from the baseline, a photo is picked, or the
        // limited switch disagrees with the account's privacy. A PRIVATE account with
        // isLimitedProfile true counts as unchanged; switching it to false counts as a change.
        val unsaved = formValues.toMap() != saved || photoUri != null ||
            uiState.isLimitedProfile != (account.accountPrivacy == AccountPrivacy.PRIVATE)
        // With nothing unsaved, back closes at once; otherwise onDialogToggle(true) asks first.
        // BackHandler sends system back down the same path.
        val onBack: () -> Unit = { if (unsaved) onDialogToggle(true) else onClose() }
        BackHandler { onBack() }
        val editorVisible = remember { mutableStateOf(false) }
        val selectedFieldKey = remember { mutableStateOf<String?>(null) }
        val fieldInput = remember { mutableStateOf(TextFieldValue()) }
        val fieldLabel = remember { mutableStateOf("") }
        val photoPickerVisible = remember { mutableStateOf(false) }
        // The flag is reset during composition before onPrimaryAction runs. Without that, the
        // recomposition that the write triggers would call it a second time.
        if (photoPickerVisible.value) {
            // The photo click opens the sheet that offers to change, remove or keep the photo.
            photoPickerVisible.value = false
            onPrimaryAction()
        }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onBack, Modifier.testTag("ib_back")) {
                    Icon(Icons.Filled.ArrowBack, stringResource(R.string.profile_back))
                }
                Text(
                    stringResource(R.string.profile_edit), Modifier.weight(1f), color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.titleLarge
                )
                // While an update or a load runs, the spinner replaces Save, so a second save
                // cannot start from this bar.
                if (uiState.isUpdating || isLoading) {
                    CircularProgressIndicator()
                } else {
                    // onPhotoEvent gets the live snapshot map, not a copy taken at the click.
                    TextButton({ onPhotoEvent(formValues) }, Modifier.testTag("btn_save")) { Text(stringResource(R.string.profile_save)) }
                }
            }
            // A picked photo's URI is previewed in place of the account's avatar URL. The limited
            // switch passes the negation of the current state to onSyncToggle.
            EditProfileScreen(
                remember { mutableStateOf(false) },
                remember(windowSize) { mutableStateOf(windowSize.windowSizeValue(Modifier.widthIn(max = 420.dp), Modifier.padding(horizontal = 24.dp))) },
                uiState, formValues, { onSyncToggle(!uiState.isLimitedProfile) }, selectedFieldKey, fieldInput, fieldLabel,
                LocalSoftwareKeyboardController.current, rememberCoroutineScope(), editorVisible, rememberLazyListState(),
                { onPhotoEvent(it) }, photoUri ?: account.avatar.url, photoPickerVisible, remember { mutableStateOf(Modifier) },
            )()
        }
        if (editorVisible.value) {
            val key = selectedFieldKey.value
            AlertDialog(
                onDismissRequest = { editorVisible.value = false },
                title = { Text(fieldLabel.value) },
                text = { OutlinedTextField(fieldInput.value, { fieldInput.value = it }, Modifier.testTag("edit_field_value")) },
                confirmButton = {
                    TextButton({
                        // The text is trimmed before it is stored. Dismissing the dialog instead
                        // leaves formValues as it was.
                        val text = fieldInput.value.text.trim()
                        // language_proficiencies holds a list: blank text clears it, and " en "
                        // becomes listOf(LanguageProficiency("en")). Every other key stores the
                        // trimmed string.
                        formValues[key!!] = if (key == "language_proficiencies") {
                            if (text.isEmpty()) emptyList() else listOf(LanguageProficiency(text))
                        } else text
                        editorVisible.value = false
                    }) { Text(stringResource(R.string.profile_field_ok)) }
                },
            )
        }
        // The leave path calls onDialogToggle(false), and keeping editing calls onKeepEditing.
        if (showLeaveDialog) LeaveProfileDialog(windowSize, { onDialogToggle(false) }, onKeepEditing)
    }

    /**
     * The leave dialog: the first commit's wide body (ProfileDialogContent kind 0, a card's content) on an expanded
     * window, its narrow one (SwitchingLambda kind 2) otherwise.
     */
    @Composable
    private fun LeaveProfileDialog(windowSize: WindowSize, onLeave: () -> Unit, onKeepEditing: () -> Unit) {
        // Dismissing the dialog, by tapping outside it or pressing back, counts as keeping
        // editing.
        Dialog(onKeepEditing) {
            if (windowSize.isExpanded()) {
                Card(shape = MaterialTheme.appShapes.dialogShape, colors = CardDefaults.cardColors(MaterialTheme.appColors.colorScheme.surface)) {
                    ProfileDialogContent(onLeave, onKeepEditing, 0)(this, currentComposer, 0)
                }
            } else {
                SwitchingLambda(WindowInsets.systemBars, onLeave, onKeepEditing, 2)(currentComposer, 0)
            }
        }
    }
}

/**
 * The form of EditProfileScreen: on a full profile, year of birth, country and language (each opens the field's
 * editor through ProfileFieldAction) and the bio; a limited profile shows none of them.
 */
@Composable
fun ProfileForm(
    isLimitedProfile: Boolean,
    values: Map<String, Any?>,
    onFieldClick: (String, String) -> Unit,
    valueOf: (String) -> Any?,
    onSave: () -> Unit,
) {
    // The early return also leaves out the bio field and this form's Save button.
    if (isLimitedProfile) return
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // mode indexes the key list below, so both lists must keep the same order: mode 1 is the
        // country label and the "country" key.
        listOf(0 to R.string.profile_year_of_birth, 1 to R.string.profile_country, 2 to R.string.profile_languages).forEach { (mode, label) ->
            val key = listOf("year_of_birth", "country", "language_proficiencies")[mode]
            // The test tag follows the key, such as field_year_of_birth.
            Column(Modifier.fillMaxWidth().clickable(onClick = ProfileFieldAction(onFieldClick, context, mode)).testTag("field_$key")) {
                Text(stringResource(label), color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.labelLarge)
                Text(fieldText(valueOf(key)), color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.bodyLarge)
            }
        }
        // Each keystroke is written untrimmed into values, so the caller must pass a map that
        // accepts writes.
        OutlinedTextField(
            fieldText(values["bio"]), { (values as MutableMap<String, Any?>)["bio"] = it }, Modifier.fillMaxWidth().testTag("field_bio"),
            label = { Text(stringResource(R.string.profile_bio)) },
        )
        Button(onSave, Modifier.fillMaxWidth()) { Text(stringResource(R.string.profile_save)) }
    }
}

/** Tells a limited profile that only the full one edits its photo and fields. */
@Composable
fun LimitedProfileDialog(modifier: Modifier, onDismiss: () -> Unit) {
    // Confirm and dismiss both call onDismiss, and the dialog has no title.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(R.string.profile_limited_dialog)) },
        confirmButton = { TextButton(onDismiss) { Text(stringResource(R.string.profile_field_ok)) } },
        modifier = modifier,
    )
}
