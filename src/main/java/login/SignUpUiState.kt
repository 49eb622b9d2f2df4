package login

/** What another user's profile shows ([LoginViewModel]): nothing yet, then the [AccountLoaded] account. */
sealed class SignUpUiState {
    object Idle : SignUpUiState()
}
