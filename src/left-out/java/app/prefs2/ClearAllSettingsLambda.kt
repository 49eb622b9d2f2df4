package app.prefs2

import app.settings.ui2.PreferencesEditor

/**
 * Removes tokens, user and account entries; calendar and video settings are left as they are.
 */
class ClearAllSettingsLambda : suspend (PreferencesEditor) -> Unit {
    override suspend fun invoke(datastore: PreferencesEditor) {
        datastore.remove(PrefKeys.accessToken)
        datastore.remove(PrefKeys.refreshToken)
        datastore.remove(PrefKeys.pushToken)
        datastore.remove(PrefKeys.expiresIn)
        datastore.remove(PrefKeys.user)
        datastore.remove(PrefKeys.account)
    }
}
