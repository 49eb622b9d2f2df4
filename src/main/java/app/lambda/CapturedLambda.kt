package app.lambda

import androidx.compose.foundation.lazy.LazyListScope
import androidx.sqlite.SQLiteConnection
import app.progress.db.OfflineBlockProgress
import offline.XBlockProgressDaoImpl
import programs.ProgramItem
import programs.ProgramsLoaded

/**
 * One ActionFn whose behaviour is picked by caseId. receiver and payload are the captured values
 * and arg is the call argument, each cast to the type its case expects. A wrong type throws
 * ClassCastException; a caseId without a branch here does nothing.
 */
class CapturedLambda(
    val caseId: Int,
    val receiver: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            4 -> {
                val state = receiver as ProgramsLoaded
                val onAction = payload as (Any?) -> Any?
                val lazyListScope = arg as LazyListScope
                val programs = state.programs
                lazyListScope.items(
                    programs.size,
                    { index -> programs[index].id },
                ) { index -> ProgramItem(programs[index], onAction) }
                return Unit
            }

            17 -> {
                val dao = receiver as XBlockProgressDaoImpl
                val progress = payload as OfflineBlockProgress
                val connection = arg as SQLiteConnection
                val adapter = dao.progressAdapter
                // INSERT OR REPLACE deletes any existing row that conflicts on a unique key before
                // inserting. Saving the same id twice therefore leaves one row.
                val statement = connection.prepare("INSERT OR REPLACE INTO `offline_x_block_progress_table` (`id`,`courseId`,`url`,`type`,`data`) VALUES (?,?,?,?,?)")
                // use closes the statement even when bind or step throws. One step is enough
                // because an INSERT returns no rows.
                statement.use {
                    adapter.bind(it, progress)
                    it.step()
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
