/*
 * Collects the flow into collector, switching to context first unless it is empty; collecting in
 * place passes 0 to LifecycleCollector instead of 1.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import n0.K0_2

internal suspend fun collectWithContext(context: CoroutineContext, flow: Flow<Any?>, collector: K0_2) {
    if (context == EmptyCoroutineContext) {
        flow.collect(LifecycleCollector(collector, 0))
    } else {
        withContext(context) {
            collectFlowSuspend(flow, collector)
        }
    }
}
