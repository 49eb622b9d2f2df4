package app.ui.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.course.cache.LambdaDispatcher2
import app.theme.AppTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.openedx.app.AppRouter
import org.openedx.app.LandingFragment
import org.openedx.app.R

/**
 * The delete account screen (the first commit's body is DeleteAccountLambda kind 0, out): back, the title and its
 * description, the password and the delete button, enabled while a password is typed and no request runs. The button
 * runs LambdaDispatcher2 kind 19; once the account is deleted the landing shows.
 */
class DeleteAccountDialog : Fragment() {
    val viewModel: DeleteAccountViewModel by viewModel()
    private val router: AppRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    val message by viewModel.uiMessage.collectAsState()
                    val loading by viewModel.loading.collectAsState()
                    val deleted by viewModel.deleted.collectAsState()
                    val password = remember { mutableStateOf("") }
                    LaunchedEffect(deleted) {
                        if (deleted) router.replaceFragment(requireActivity().supportFragmentManager, LandingFragment())
                    }
                    Column(Modifier.fillMaxWidth().padding(24.dp)) {
                        TextButton({ requireActivity().supportFragmentManager.popBackStack() }, Modifier.testTag("ib_back")) { Text("←") }
                        Text(
                            stringResource(R.string.delete_account_title), Modifier.testTag("txt_delete_account_title"),
                            style = MaterialTheme.typography.titleLarge
                        )
                        Text(stringResource(R.string.delete_account_description), Modifier.testTag("txt_delete_account_description").padding(vertical = 16.dp))
                        OutlinedTextField(
                            password.value, { password.value = it }, Modifier.fillMaxWidth().testTag("tf_password"),
                            label = { Text(stringResource(R.string.delete_account_password)) },
                            visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        )
                        message?.let { Text(it.message, Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.error) }
                        Button(
                            { LambdaDispatcher2(19, this@DeleteAccountDialog)(password.value) },
                            Modifier.fillMaxWidth().padding(top = 24.dp).testTag("btn_confirm_delete"),
                            enabled = !loading && password.value.isNotEmpty(),
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                        ) { Text(stringResource(R.string.delete_account_confirm)) }
                    }
                }
            }
        }
}
