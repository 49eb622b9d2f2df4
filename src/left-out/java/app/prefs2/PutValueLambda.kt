package app.prefs2

import app.settings.ui2.PreferenceKey
import app.settings.ui2.PreferencesEditor

/**
 * Writes one fixed key and value pair when handed an editor.
 */
class PutValueLambda(
    private val key: PreferenceKey,
    private val value: Any?
) : suspend (PreferencesEditor) -> Unit {
    override suspend fun invoke(prefs: PreferencesEditor) {
        prefs.set(this.key, this.value)
    }
}
