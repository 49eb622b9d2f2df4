/*
 * Collects the flow, wrapping collector in LifecycleCollector with argument 1.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import n0.K0_2

internal suspend fun collectFlowSuspend(flow: Flow<Any?>, collector: K0_2) {
    flow.collect(LifecycleCollector(collector, 1))
}
