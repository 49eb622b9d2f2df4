/*
 * Runs the login manager's sign-in flow for the given fragment and provider. Any exception is
 * caught and returned as a failed Result instead of being thrown to the caller.
 */
package app.auth.signin

import androidx.fragment.app.Fragment
import auth.AuthProvider
import socialauth.Credentials
import kotlinx.coroutines.CoroutineScope

class FetchCredentialResultLambda(
    private val viewModel: SignInViewModel,
    private val activity: Fragment,
    private val authProvider: AuthProvider,
) : suspend (CoroutineScope) -> Result<Credentials?> {

    override suspend operator fun invoke(scope: CoroutineScope): Result<Credentials?> {
        return runCatching {
            viewModel.loginManager.launchLogin(activity, authProvider)
        }
    }
}
