package auth

import android.accounts.AccountManager
import android.app.Activity
import socialauth.Credentials

/** Signs in with the device's Google account. */
class GoogleAuthHelper {
    fun signIn(activity: Activity): Credentials? = accountSignIn(activity, AuthProvider.GOOGLE, "com.google")
}

/**
 * The provider's token for the device's first account of [accountType], which the account's
 * authenticator hands out through AccountManager; null when the device has no such account.
 */
fun accountSignIn(activity: Activity, provider: AuthProvider, accountType: String): Credentials? {
    val accounts = AccountManager.get(activity)
    val account = accounts.getAccountsByType(accountType).firstOrNull() ?: return null
    val token = accounts.blockingGetAuthToken(account, "oauth2:email profile", true) ?: return null
    return Credentials(token, provider, accounts.getUserData(account, "name") ?: account.name, account.name)
}
