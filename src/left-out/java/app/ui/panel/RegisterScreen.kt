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

// Parts of RegisterScreen.kt that stay out: the sample select options (fields.LanguageItem is not in the
// first commit) and RegisterContent's effects on uiState.showErrors and uiState.errorField, members that
// signup.SignUpUiState lacks and that the view model never sets.

private val sampleOption = LanguageItem("def", "Bachelor", "Android")
private val sampleType = FieldType.TEXT
private val sampleOptions = listOf(sampleOption, sampleOption)

fun RegisterContent(/* ... */) {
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

}
