/*
 * Builds the registration screen: RegisterContent holds the screen's remembered UI state (sheet
 * flags, two per-field maps, scroll and list positions, search text, dialog flag) and hands it,
 * with the callbacks, to PanelContent inside a Scaffold. Saveable pieces survive activity
 * recreation, and the maps are saved through mapSaver. Closing the sheet clears focus and search
 * text. The file-wide suppression covers the map and callback casts.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.panel

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.TextFieldValue
import app.theme.appColors
import base.UIMessage
import signup.SignUpUiState
import window.WindowSize

/**
 * Form data arrives in uiState and session, and edits, register taps, back and link taps leave
 * through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun RegisterContent(
    account: WindowSize,
    uiState: SignUpUiState,
    session: UIMessage?,
    onBackClick: () -> Unit,
    onFieldUpdated: (String, Any?) -> Unit,
    onRegisterClick: (Any?) -> Unit,
    onHyperLinkClick: (String, String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // The sheet moves straight between hidden and fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Saved, so an open sheet stays open after recreation; the effect below reacts each time it
    // turns false.
    val showSheet = rememberSaveable { mutableStateOf(false) }
    // Coroutines launched here are cancelled when RegisterContent leaves composition.
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Typed Any?, so whatever is stored must be a type saved state accepts, or saving throws.
    val sheetField = rememberSaveable { mutableStateOf<Any?>(null) }
    // Entries are saved as they are and restored into a new mutable map.
    val expandedFields = rememberSaveable(saver = mapSaver({ it }, { it.toMutableMap() as MutableMap<String, Boolean> })) {
        mutableMapOf<String, Boolean>()
    }
    val sheetOpen = rememberSaveable { mutableStateOf(false) }
    // The optional fields' toggle reads this as a Boolean.
    val sheetValue = rememberSaveable { mutableStateOf<Any?>(false) }
    // Saved and restored the same way as expandedFields.
    val fieldOffsets = rememberSaveable(saver = mapSaver({ it }, { it.toMutableMap() as MutableMap<String, Boolean> })) {
        mutableMapOf<String, Boolean>()
    }
    val scrollState = rememberScrollState()
    // Not saveable, so it starts empty after recreation.
    val snackbarHostState = remember { SnackbarHostState() }
    val haptic = LocalHapticFeedback.current
    val inputState = rememberLazyListState()
    val dialogVisible = rememberSaveable { mutableStateOf(false) }
    // TextFieldValue.Saver keeps both the text and the selection.
    val searchText = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }

    // The effects on showErrors and errorField are in src/left-out: the state has no such members.

    LaunchedEffect(showSheet.value) {
        // Also runs on first composition, so after recreation with the sheet closed the saved
        // search text is cleared too.
        if (!showSheet.value) {
            focusManager.clearFocus()
            searchText.value = TextFieldValue()
        }
    }

    // Test tags become resource ids for UI automation, and the Scaffold adds no insets of its own;
    // systemBarsPadding() supplies them.
    Scaffold(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxSize()
            .systemBarsPadding(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.appColors.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        PanelContent(
            account, showSheet, sheetState, session, snackbarHostState, onFieldUpdated as (Any?, Any?) -> Unit,
            sheetOpen, expandedFields, scope, inputState, searchText, dialogVisible, sheetField, onBackClick, uiState,
            scrollState, fieldOffsets, keyboardController, sheetValue, onHyperLinkClick as (Any?, Any?) -> Unit,
            onRegisterClick
        ).invoke(innerPadding, currentComposer, 0)
    }
}

/**
 * With the default structural policy, writing an equal value causes no recomposition.
 */
fun setBooleanState(s: MutableState<Boolean>, value: Boolean) {
    s.value = value
}
