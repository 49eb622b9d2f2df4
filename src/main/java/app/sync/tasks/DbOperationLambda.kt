/*
 * Runs one SQL statement, picked by kind, on the SQLiteConnection passed in, with the captured
 * text bound as its only argument. Reads either map the first matching row into VideoProgress,
 * CalendarState or OfflineBlockProgress, or collect every row into a list of CalendarEvent or
 * DownloadModel. Deletes on the calendar and download tables return Unit. Each branch prepares,
 * binds, steps and then closes its statement in a finally block, so the statement is released even
 * when a lookup or read throws.
 */
package app.sync.tasks

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.progress.db.CalendarEvent
import app.progress.db.CalendarState
import app.progress.db.OfflineBlockData
import app.progress.db.OfflineBlockProgress
import app.progress.db.VideoProgress
import app.download.db.DownloadModel

// Shared single-argument callback; kind selects the operation, text is the captured argument.
class DbOperationLambda(@JvmField val text: String, @JvmField val kind: Int) : (Any?) -> Any? {

	/**
	 * The input must be an SQLiteConnection for every kind, or the cast fails. Column indexes are
	 * resolved once, before stepping. getColumnIndexOrThrow throws when the result lacks a named
	 * column, so a renamed column shows up as an exception rather than a wrong value.
	 */
	override fun invoke(input: Any?): Any? {
		return when (kind) {
			20 -> {
				val connection = input as SQLiteConnection
				val statement = connection.prepare("SELECT * FROM video_progress_table WHERE block_id=?")
				try {
					// SQLite parameter indexes start at 1, so this binds text to the single
					// placeholder.
					statement.bindText(1, text)
					val blockIdIndex = getColumnIndexOrThrow(statement, "block_id")
					val videoUrlIndex = getColumnIndexOrThrow(statement, "video_url")
					val videoTimeIndex = getColumnIndexOrThrow(statement, "video_time")
					val durationIndex = getColumnIndexOrThrow(statement, "duration")
					// Only one row is read, and the result is null when step() is false. The nullable
					// columns map SQL NULL to a null Long instead of 0.
					if (statement.step()) {
						val blockId = statement.getText(blockIdIndex)
						val videoUrl = statement.getText(videoUrlIndex)
						val videoTime = if (statement.isNull(videoTimeIndex)) null else statement.getLong(videoTimeIndex)
						val duration = if (statement.isNull(durationIndex)) null else statement.getLong(durationIndex)
						VideoProgress(blockId, videoUrl, videoTime, duration)
					} else {
						null
					}
				} finally {
					statement.close()
				}
			}
			// Returns an empty list, not null, when no row has this course_id. There is no ORDER
			// BY, so rows come back in whatever order SQLite yields them.
			22 -> {
				val connection = input as SQLiteConnection
				val statement = connection.prepare("SELECT * FROM course_calendar_event_table WHERE course_id=?")
				try {
					statement.bindText(1, text)
					val eventIdIndex = getColumnIndexOrThrow(statement, "event_id")
					val courseIdIndex = getColumnIndexOrThrow(statement, "course_id")
					val events = ArrayList<CalendarEvent>()
					while (statement.step()) {
						val eventId = statement.getLong(eventIdIndex)
						val courseId = statement.getText(courseIdIndex)
						events.add(CalendarEvent(eventId, courseId))
					}
					events
				} finally {
					statement.close()
				}
			}
			23 -> {
				val connection = input as SQLiteConnection
				val statement = connection.prepare("DELETE FROM course_calendar_state_table WHERE course_id = ?")
				try {
					statement.bindText(1, text)
					// A single step() runs the DELETE. Matching zero rows is not an error, and the
					// branch still returns Unit.
					statement.step()
				} finally {
					statement.close()
				}
				Unit
			}
			24 -> {
				val connection = input as SQLiteConnection
				val statement = connection.prepare("SELECT * FROM course_calendar_state_table WHERE course_id=?")
				try {
					statement.bindText(1, text)
					val courseIdIndex = getColumnIndexOrThrow(statement, "course_id")
					val checksumIndex = getColumnIndexOrThrow(statement, "checksum")
					val syncEnabledIndex = getColumnIndexOrThrow(statement, "is_course_sync_enabled")
					// Only the first matching row is mapped. Null means no state row exists for
					// the course.
					if (statement.step()) {
						val courseId = statement.getText(courseIdIndex)
						// The stored value is narrowed to Int, keeping its low 32 bits. For
						// example, 4294967297 becomes 1.
						val checksum = statement.getLong(checksumIndex).toInt()
						// The flag is stored as an integer: 0 reads as false, and any other value,
						// such as 1 or -1, reads as true.
						val syncEnabled = statement.getLong(syncEnabledIndex).toInt() != 0
						CalendarState(courseId, checksum, syncEnabled)
					} else {
						null
					}
				} finally {
					statement.close()
				}
			}
			25 -> {
				// Same shape as kind 23, but on course_calendar_event_table. The two deletes are
				// separate statements, and nothing here wraps them in one transaction.
				val connection = input as SQLiteConnection
				val statement = connection.prepare("DELETE FROM course_calendar_event_table WHERE course_id = ?")
				try {
					statement.bindText(1, text)
					statement.step()
				} finally {
					statement.close()
				}
				Unit
			}
			26 -> {
				val connection = input as SQLiteConnection
				// Matches on courseId, not id, so every download of the course comes back as a
				// list, which is empty when there are none.
				val statement = connection.prepare("SELECT * FROM download_model WHERE courseId = ?")
				try {
					statement.bindText(1, text)
					val idIndex = getColumnIndexOrThrow(statement, "id")
					val titleIndex = getColumnIndexOrThrow(statement, "title")
					val courseIdIndex = getColumnIndexOrThrow(statement, "courseId")
					val sizeIndex = getColumnIndexOrThrow(statement, "size")
					val pathIndex = getColumnIndexOrThrow(statement, "path")
					val urlIndex = getColumnIndexOrThrow(statement, "url")
					val typeIndex = getColumnIndexOrThrow(statement, "type")
					val downloadedStateIndex = getColumnIndexOrThrow(statement, "downloadedState")
					val lastModifiedIndex = getColumnIndexOrThrow(statement, "lastModified")
					val models = ArrayList<DownloadModel>()
					while (statement.step()) {
						val id = statement.getText(idIndex)
						val title = statement.getText(titleIndex)
						val courseId = statement.getText(courseIdIndex)
						val size = statement.getLong(sizeIndex)
						val path = statement.getText(pathIndex)
						val url = statement.getText(urlIndex)
						val type = statement.getText(typeIndex)
						val downloadedState = statement.getText(downloadedStateIndex)
						// Only lastModified is read as nullable. The other text columns go through
						// getText without a null check.
						val lastModified = if (statement.isNull(lastModifiedIndex)) null else statement.getText(lastModifiedIndex)
						models.add(DownloadModel(id, title, courseId, size, path, url, type, downloadedState, lastModified))
					}
					models
				} finally {
					statement.close()
				}
			}
			27 -> {
				val connection = input as SQLiteConnection
				val statement = connection.prepare("SELECT * FROM offline_x_block_progress_table WHERE id=?")
				try {
					statement.bindText(1, text)
					val idIndex = getColumnIndexOrThrow(statement, "id")
					val courseIdIndex = getColumnIndexOrThrow(statement, "courseId")
					val urlIndex = getColumnIndexOrThrow(statement, "url")
					val typeIndex = getColumnIndexOrThrow(statement, "type")
					val dataIndex = getColumnIndexOrThrow(statement, "data")
					// Only the first matching row is mapped, and the result is null when no row
					// matches.
					if (statement.step()) {
						val id = statement.getText(idIndex)
						val courseId = statement.getText(courseIdIndex)
						val url = statement.getText(urlIndex)
						val type = statement.getText(typeIndex)
						val data = statement.getText(dataIndex)
						// url, type and data are nested into OfflineBlockData, while id and
						// courseId stay on OfflineBlockProgress.
						val blockData = OfflineBlockData(url, type, data)
						OfflineBlockProgress(id, courseId, blockData)
					} else {
						null
					}
				} finally {
					statement.close()
				}
			}
			else -> {
				// Every kind other than 20 and 22 to 27 reaches this branch, which deletes the
				// download_model row whose id equals text.
				val connection = input as SQLiteConnection
				val statement = connection.prepare("DELETE FROM download_model WHERE id = ?")
				try {
					statement.bindText(1, text)
					statement.step()
				} finally {
					statement.close()
				}
				Unit
			}
		}
	}
}
