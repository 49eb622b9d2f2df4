package signin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The sign-in view model's parameters: account name, redirect URI, authorization code and SSO URL, none set yet. */
class SignInViewModelFactory : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf("", "", "", "")
}
