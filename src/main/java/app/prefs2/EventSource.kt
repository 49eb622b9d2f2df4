/*
 * Keeps the session's tokens, the user and the app's settings in one preferences DataStore and
 * offers them as blocking getters and setters. get and put wait under runBlocking, and the string
 * accessors fall back to an empty string.
 */
package app.prefs2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.runBlocking
import storage.Storage

/** The app's preferences store over DataStore: the session's tokens and user, and the app's settings. */
class EventSource(context: Context) : Storage {
    /**
     * DataStore allows only one active store per file in a process, so two EventSource instances
     * over this file would conflict.
     */
    private val store: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("app_preferences") }

    fun dataStore(): DataStore<Preferences> = store

    /**
     * Blocks the calling thread until FirstValueLambda returns. The result is cast to T unchecked,
     * so the key and the default must share a type.
     */
    fun <T> get(key: Preferences.Key<T>, default: T): T =
        runBlocking { FirstValueLambda(this@EventSource, key, default)(this) } as T

    fun <T> put(key: Preferences.Key<T>, value: T) {
        runBlocking { ReadValueLambda(this@EventSource, key, value)(this) }
    }

    fun getString(key: Preferences.Key<String>): String = get(key, "")

    fun putString(key: Preferences.Key<String>, value: String) = put(key, value)

    /** Signing out: drops the tokens, the user and the account, and keeps the other settings. */
    fun clear() {
        runBlocking { store.edit { ClearAllSettingsLambda()(it) } }
    }

    override var accessToken: String
        get() = getString(PrefKeys.accessToken)
        set(value) = putString(PrefKeys.accessToken, value)

    override var refreshToken: String
        get() = getString(PrefKeys.refreshToken)
        set(value) = putString(PrefKeys.refreshToken, value)

    override var expiresIn: Long
        get() = get(PrefKeys.expiresIn, 0L)
        set(value) = put(PrefKeys.expiresIn, value)

    /**
     * An empty stored string reads as null, and null is written as empty, so the two mean the
     * same.
     */
    override var user: String?
        get() = getString(PrefKeys.user).ifEmpty { null }
        set(value) = putString(PrefKeys.user, value.orEmpty())

    /** The calendar that the sync writes to; -1 when none is set. */
    val calendarId: Long get() = get(PrefKeys.calendarId, -1L)

    /**
     * An empty or unknown stored name gives null instead of throwing.
     */
    val calendarType: app.model.CalendarType?
        get() = app.model.CalendarType.entries.firstOrNull { it.name == getString(PrefKeys.calendarType) }

    fun getSettingsStore(): DataStore<Preferences> = store
}
