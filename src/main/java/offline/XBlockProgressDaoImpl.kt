/*
 * Writes offline block progress rows: the adapter's statement and its bind order form the insert
 * that Room runs for each entity.
 */
package offline

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.progress.db.OfflineBlockProgress

/** The DAO of offline_x_block_progress_table: progress of course blocks done while offline. */
class XBlockProgressDaoImpl {
    val progressAdapter = ProgressAdapter()

    class ProgressAdapter : EntityInsertAdapter<OfflineBlockProgress>() {
        // OR REPLACE: a row that conflicts with an existing key replaces it instead of failing.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `offline_x_block_progress_table` (`id`,`courseId`,`url`,`type`,`data`) VALUES (?,?,?,?,?)"

        public override fun bind(statement: SQLiteStatement, entity: OfflineBlockProgress) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.courseId)
            // url, type and data come from the entity's nested data, flattened into columns 3 to
            // 5.
            statement.bindText(3, entity.data.url)
            statement.bindText(4, entity.data.type)
            statement.bindText(5, entity.data.data)
        }
    }
}
