/*
 * Sums the size of the given download entries for each subsection and asks for confirmation
 * through a warning dialog sent on the manager's updates flow. Each course the entries belong to
 * is fetched once. In each course every SEQUENTIAL block is walked two levels down, and only
 * blocks whose ids are among the entries are counted.
 */
package app.settings.ui

import androidx.fragment.app.j0_2
import content.ItemType
import course.CourseItem
import data.CourseRepo
import downloads.ItemRef

class CourseSizeCollector(
    private val entries: List<ItemRef>,
    private val manager: CourseDownloadManager,
    private val owner: j0_2,
) {
    suspend fun collect() {
        val api = manager.api as CourseRepo
        // 1. Получаем все курсы, к которым относятся entries
        val courseIds = entries.map { s -> s.courseId }.distinct()
        // Ids from all courses are pooled, so a block matches if its id appears in any entry.
        val allEntryIds = entries.map { s -> s.id }

        val selectedSequentials = mutableListOf<CourseItem>()
        val sizes = mutableListOf<DownloadDialogItem>()

        // 2. Для каждого курса находим все subsection'ы со статусом sequential
        for (courseId in courseIds) {
            val course = api.remote.getCourse(courseId)
            val sequentials = course.blocks.filter {
                    s -> s.type == ItemType.SEQUENTIAL
            }

            for (sequential in sequentials) {
                // 3. Для каждого sequential находим items, которые находятся внутри
                val unitsInSequential = course.blocks.filter {
                        s -> sequential.children.contains(s.id)
                }

                val childIds = ArrayList<String>()
                // childIds collects what every unit in the sequential lists, which is the second
                // level below the sequential.
                unitsInSequential.forEach { child -> childIds.addAll(child.children) }

                val deep = course.blocks.filter { it.id in childIds && it.id in allEntryIds }

                var size = 0L
                deep.forEach { item ->
                    val s = when {
                        item.type == ItemType.VIDEO -> item.video?.size ?: 0L
                        item.hasFile() -> item.file?.size ?: 0L
                        else -> 0L
                    }
                    size += s
                }

                if (deep.isNotEmpty()) {
                    selectedSequentials.add(sequential)
                }
                // A sequential whose matching entries are 100 and 20 bytes shows as one row of
                // 120. A sequential whose matches are all zero-size adds no row.
                if (size > 0) {
                    sizes.add(DownloadDialogItem(sequential.title, size, null))
                }
            }
        }

        manager.updates.emit(
            DialogCallbacks(
                size = sizes,
                selectedSize = sizes.sumOf { s -> s.size },
                delete = false,
                warn = true,
                owner = owner,
                callback = {
                    manager.repository.download(entries)
                },
                onCancel = {
                }
            )
        )
    }
}
