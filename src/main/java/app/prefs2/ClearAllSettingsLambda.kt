/*
 * DataStore edit block that removes the access, refresh and push tokens, token expiry, user and
 * account entries; keys that are already absent stay absent.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

class ClearAllSettingsLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(datastore: MutablePreferences) {
        datastore.remove(PrefKeys.accessToken)
        datastore.remove(PrefKeys.refreshToken)
        datastore.remove(PrefKeys.pushToken)
        datastore.remove(PrefKeys.expiresIn)
        datastore.remove(PrefKeys.user)
        datastore.remove(PrefKeys.account)
    }
}
