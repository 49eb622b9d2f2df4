/*
 * Signs in with a provider away from the calling context and passes the outcome to the view model.
 * FetchCredentialResultLambda runs on the IO dispatcher, and the code resumes in the caller's
 * context afterwards.
 */
package app.auth.signin

import androidx.fragment.app.Fragment
import auth.AuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RunSignInOnIoLambda(
    private val viewModel: SignInViewModel,
    private val activity: Fragment,
    private val authProvider: AuthProvider,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val result =
            withContext(
                Dispatchers.IO,
                FetchCredentialResultLambda(
                    viewModel,
                    activity,
                    authProvider,
                ),
            )
        // A failed fetch and a null credential both reach handleAuthResult as null.
        viewModel.handleAuthResult(result.getOrNull())
    }
}
