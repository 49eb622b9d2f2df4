/*
 * Clears the sign-in error by calling showError with no exception and a zero message id.
 */
package app.auth.signin

import kotlinx.coroutines.CoroutineScope

class ClearErrorStateLambda(
    private val viewModel: SignInViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.showError(null, 0)
    }
}
