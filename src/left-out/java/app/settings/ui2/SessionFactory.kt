/*
 * Builds a settings store from a JSON serializer, migrations and a corruption handler. It returns
 * the store wrapped in two ConfigHolder layers whose data and update calls forward inward.
 */
package app.settings.ui2

import app.tasks2.ActionRunner
import corruption.CorruptionHandler
import datastore.DataMigrationHandler
import datastore.DataStoreBuilder
import datastore.DataStoreCore
import datastore.InitialMigrations
import app.dispatch3.ErrorHandlerSupplier
import kotlinx.coroutines.CoroutineScope

object SessionFactory {

    @JvmStatic
    fun create(
        handler: CorruptionHandler<*>?,
        migrations: List<Any?>,
        scope: CoroutineScope,
        productFetcher: ActionRunner,
    ): ConfigHolder {

        val storeInstances = DataStoreBuilder(
            SettingsJsonSerializer,
            ErrorHandlerSupplier(16, productFetcher)
        )

        // A null handler falls back to a new ReplaceFileHandler, while a non-null one is cast
        // unchecked.
        val corruptionHandler =
            handler as DataMigrationHandler<Any?>? ?: handlers.ReplaceFileHandler()

        val resolvedMigrations = listOf(InitialMigrations(
            migrations, null
        ))

        val core =
            DataStoreCore(storeInstances, resolvedMigrations, corruptionHandler, scope)

        val inner = ConfigHolder(0, core)

        // Both layers use kind 0, so each forwards data reads and wraps updates in PreferenceKeys.
        return ConfigHolder(0, inner)
    }
}
