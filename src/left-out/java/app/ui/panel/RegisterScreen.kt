package app.ui.panel

import account.LoginSession
import account.SyncAccount
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import fields.FieldType
import fields.LanguageItem
import input.rememberInputState
import insets.NoInsets
import insets.insetsPadding
import kotlinx.coroutines.launch
import signup.SignUpUiState
import theme.appColors
import utils.rememberMap

private val sampleOption = LanguageItem("def", "Bachelor", "Android")
private val sampleType = FieldType.TEXT
private val sampleOptions = listOf(sampleOption, sampleOption)

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun RegisterContent(
    account: SyncAccount?,
    uiState: SignUpUiState,
    session: LoginSession?,
    onBackClick: () -> Unit,
    onFieldUpdated: (String, Any?) -> Unit,
    onRegisterClick: (Any?) -> Unit,
    onHyperLinkClick: (String, String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // The sheet opens straight to full height, skipping the half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showSheet = rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val sheetField = rememberSaveable { mutableStateOf<Any?>(null) }
    val expandedFields = rememberMap { mutableMapOf<String, Boolean>() }
    val sheetOpen = rememberSaveable { mutableStateOf(false) }
    val sheetValue = rememberSaveable { mutableStateOf<Any?>(null) }
    val fieldOffsets = rememberMap { mutableMapOf<String, Int>() }
    val scrollState = rememberScrollState()
    val snackbarHostState = remember { SnackbarHostState() }
    val haptic = LocalHapticFeedback.current
    val inputState = rememberInputState()
    val dialogVisible = rememberSaveable { mutableStateOf(false) }
    // TextFieldValue needs its own Saver to survive recreation; both text and selection are kept.
    val searchText = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }

    // Runs on each change of showErrors; a null or false value does nothing.
    LaunchedEffect(uiState.showErrors) {
        if (uiState.showErrors == true) {
            // Launched separately so the haptic fires without waiting for the scroll, and a
            // restart of this effect does not cancel the scroll.
            scope.launch { scrollState.animateScrollTo(0) }
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    // Scroll to the field the state points at, using the recorded field offsets.
    LaunchedEffect(uiState.errorField) {
        // Returns early when there is no error field or no offset is recorded under its key.
        val offset = uiState.errorField?.let { fieldOffsets[it.key] } ?: return@LaunchedEffect
        // Uses the composition scope, so a new errorField restarting this effect does not cut off
        // the running scroll.
        scope.launch { scrollState.animateScrollTo(offset) }
    }

    // Also runs on first composition, when showSheet is false, so focus and search text are reset
    // at start.
    LaunchedEffect(showSheet.value) {
        if (!showSheet.value) {
            focusManager.clearFocus()
            // Reset on close so a reopened sheet starts with an empty search.
            searchText.value = TextFieldValue()
        }
    }

    // Test tags become resource ids for UI automation, and the Scaffold adds no insets of its own;
    // insetsPadding() supplies them.
    Scaffold(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxSize()
            .insetsPadding(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.appColors.palette.background,
        contentWindowInsets = NoInsets
    ) { innerPadding ->
        RegisterForm(
            padding = innerPadding,
            account = account,
            showSheet = showSheet,
            sheetState = sheetState,
            session = session,
            snackbarHostState = snackbarHostState,
            onFieldUpdated = onFieldUpdated,
            sheetOpen = sheetOpen,
            expandedFields = expandedFields,
            scope = scope,
            inputState = inputState,
            searchText = searchText,
            dialogVisible = dialogVisible,
            sheetField = sheetField,
            onBackClick = onBackClick,
            uiState = uiState,
            scrollState = scrollState,
            fieldOffsets = fieldOffsets,
            keyboardController = keyboardController,
            sheetValue = sheetValue,
            onHyperLinkClick = onHyperLinkClick,
            onRegisterClick = onRegisterClick
        )
    }
}

fun setBooleanState(s: MutableState<Boolean>, value: Boolean) {
    s.value = value
}
