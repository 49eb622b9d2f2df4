package signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.dispatch3.LambdaDispatcher
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import auth.AuthProvider
import base.UIMessage
import form.FieldType
import form.FormField
import login.ViewModelInitializer
import org.openedx.app.AppRouter
import org.openedx.app.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.get
import window.rememberWindowSize
import window.windowSizeValue

/** The registration screen: the form's fields as the backend gives them, and the create-account button. */
class SignUpFragment : Fragment() {
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(this, SignUpHolder(this), SignUpViewModelFactory(this), 11)() as SignUpViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    val uiState by viewModel.uiState.collectAsState()
                    val uiMessage by viewModel.uiMessage.collectAsState()
                    SignUpForm(uiState, uiMessage, viewModel::updateField) {
                        LambdaDispatcher(1, this@SignUpFragment)(AuthProvider.PASSWORD)
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.effects.collect { get<AppRouter>(AppRouter::class.java).navigateToMain(parentFragmentManager) }
        }
    }

    companion object {
        const val ARG_COURSE_ID = "course_id"
        const val ARG_INFO_TYPE = "info_type"

        fun newInstance(courseId: String?, infoType: String?) = SignUpFragment().apply {
            arguments = bundleOf(ARG_COURSE_ID to courseId, ARG_INFO_TYPE to infoType)
        }
    }
}

@Composable
private fun SignUpForm(
    uiState: SignUpUiState,
    uiMessage: UIMessage?,
    onFieldUpdated: (String, String) -> Unit,
    onRegisterClick: () -> Unit
) {
    val windowSize = rememberWindowSize()
    val contentModifier = windowSize.windowSizeValue(
        expanded = Modifier.widthIn(max = 420.dp).padding(top = 32.dp, bottom = 40.dp),
        compact = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 28.dp)
    )
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.appColors.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(contentModifier.testTag("sign_up_content")) {
            Text(
                stringResource(R.string.sign_up_title), Modifier.testTag("txt_sign_up_title"),
                color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.headlineSmall
            )
            if (uiState.isLoading) {
                CircularProgressIndicator()
                return@Column
            }
            (uiState.requiredFields + uiState.optionalFields).forEach { FieldInput(it, onFieldUpdated) }
            uiState.additionalComponents.filterIsInstance<AnnotatedString>().forEach { Text(it) }
            uiMessage?.let { Text(it.message, color = MaterialTheme.colorScheme.error) }
            if (uiState.isButtonLoading) {
                CircularProgressIndicator()
            } else {
                Button(
                    onRegisterClick, Modifier.fillMaxWidth().testTag("btn_create_account"),
                    colors = ButtonDefaults.buttonColors(
                        MaterialTheme.appColors.buttonBackground, MaterialTheme.appColors.buttonText
                    )
                ) {
                    Text(stringResource(R.string.sign_up_create_account))
                }
            }
        }
    }
}

@Composable
private fun FieldInput(field: FormField, onFieldUpdated: (String, String) -> Unit) {
    OutlinedTextField(
        value = field.value,
        onValueChange = { onFieldUpdated(field.name, it) },
        modifier = Modifier.fillMaxWidth().testTag(field.name),
        label = { Text(if (field.required) field.label + " *" else field.label) },
        isError = field.error.isNotEmpty(),
        supportingText = field.error.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        visualTransformation = if (field.type == FieldType.PASSWORD) PasswordVisualTransformation() else VisualTransformation.None,
        singleLine = true
    )
}
