/*
 * Runs one polling loop per instance on an IO scope. Every ten seconds the loop looks up course
 * works and passes the first unfinished one to repository.workInfos.
 */
package app.settings.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import work.Repository

/** Keeps the course downloads that WorkManager runs in view: polls for the unfinished ones. */
class CourseDownloadManager(val repository: Repository) {
    val scope = CoroutineScope(Dispatchers.IO)

    init {
        scope.launch {
            while (currentCoroutineContext().isActive) {
                // A failing lookup becomes null, so that pass forwards nothing and the loop keeps
                // polling instead of ending.
                val workInfo = runCatching { repository.getCourseWorks() }.getOrNull()
                    ?.firstOrNull { s -> !s.state.isFinished }
                if (workInfo != null) {
                    repository.workInfos.emit(workInfo)
                }
                delay(10000)
            }
        }
    }
}
