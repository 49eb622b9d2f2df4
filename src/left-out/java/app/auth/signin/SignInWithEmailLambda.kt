package app.auth.signin

// The rest of SignInWithEmailLambda.invoke: reloading the calendar's events needs the calendar area.
class SignInWithEmailLambda {
    suspend fun invoke() {
                viewModel.loadEventsUseCase()
    }
}
