package signup

import auth.LoginLauncher

@Suppress("TooManyFunctions")
class SignUpViewModel(
    private val loginLauncher: LoginLauncher,
)
