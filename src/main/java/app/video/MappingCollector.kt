/*
 * For kind 0 or 5, maps each DownloadModel list to domain models downstream; other kinds drop
 * every value.
 */
package app.video

import app.download.db.DownloadModel
import kotlinx.coroutines.flow.FlowCollector

// kind selects which mapping is applied to each upstream value
class MappingCollector(
    val collector: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0, 5 -> {
                // A non-list value or a non-DownloadModel element throws ClassCastException; an
                // empty list still emits an empty list.
                val models = (value as List<*>).map { item ->
                    val model = item as DownloadModel
                    model.toDomain()
                }
                collector.emit(models)
            }
            else -> Unit
        }
    }
}
