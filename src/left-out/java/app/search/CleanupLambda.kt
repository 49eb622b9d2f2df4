/*
 * Disposes the optional callback, if any, then executes the cleanup.
 */
package app.search

import app.cleanup.Cleanup
import app.dispose.Disposable

internal class CleanupLambda(val callback: Disposable?, val cleanup: Cleanup) {

    suspend fun run() {
        callback?.dispose()
        this.cleanup.execute()
    }

}
