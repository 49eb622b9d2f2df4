/*
 * Shows a sign-in error with no exception and a fixed message resource id.
 */
package app.auth.signin

import kotlinx.coroutines.CoroutineScope

class ShowRetryPromptLambda(
    private val viewModel: SignInViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.showError(null, 2131886148)
    }
}
