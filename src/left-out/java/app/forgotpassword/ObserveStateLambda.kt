/*
 * Collects the repository flow held by the given ProgressViewModel and hands each value to a
 * PageCollector built from 14 and that view model.
 */
package app.forgotpassword

import app.video.PageCollector
import kotlinx.coroutines.CoroutineScope

class ObserveStateLambda(private val state: ProgressViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = state.repository.flow
        flow.collect(PageCollector(14, state))
    }
}
