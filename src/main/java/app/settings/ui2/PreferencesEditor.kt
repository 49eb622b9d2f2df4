package app.settings.ui2

/** The editor of the preferences store's edit block (DataStore's own). */
typealias PreferencesEditor = androidx.datastore.preferences.core.MutablePreferences
