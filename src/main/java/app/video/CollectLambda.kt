/*
 * Streams repository.downloadSource into a PageCollector, converting each DownloadModel list to
 * domain objects via MappingCollector kind 0.
 */
package app.video

import kotlinx.coroutines.CoroutineScope

class CollectLambda(
    private val repository: SyncRepository,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = repository.downloadSource.observe()
        flow.collect(MappingCollector(PageCollector(0, repository), 0))
    }
}
