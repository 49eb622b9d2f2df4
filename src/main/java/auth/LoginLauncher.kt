/*
 * Routes a sign-in request to the provider named by authProvider and suspends until that provider
 * returns credentials or null.
 */
package auth

import androidx.fragment.app.Fragment
import auth.AuthProvider
import config.FacebookConfig
import config.MicrosoftConfig
import socialauth.Credentials

class LoginLauncher(
    val config: FacebookConfig,
    val googleLogin: GoogleAuthHelper,
    val microsoftLogin: MicrosoftConfig,
) {

    suspend fun launchLogin(fragment: Fragment, authProvider: AuthProvider): Credentials? =
        when (authProvider) {
            // Returns null at once without calling requireActivity, so it also works on a detached
            // fragment.
            AuthProvider.PASSWORD -> null
            AuthProvider.GOOGLE -> googleLogin.signIn(fragment.requireActivity())
            // Facebook and Microsoft share accountSignIn and differ only in the account-type
            // string.
            AuthProvider.FACEBOOK -> accountSignIn(fragment.requireActivity(), authProvider, "com.facebook.auth.login")
            AuthProvider.MICROSOFT -> accountSignIn(fragment.requireActivity(), authProvider, "com.microsoft.workaccount")
        }
}
