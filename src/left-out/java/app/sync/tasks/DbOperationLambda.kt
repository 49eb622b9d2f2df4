package app.sync.tasks

import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep
import com.braze.ui.actions.brazeactions.steps.RemoveFromSubscriptionGroupStep
import app.progress.db.CalendarEvent
import app.progress.db.CalendarState
import app.progress.db.OfflineBlockData
import app.progress.db.OfflineBlockProgress
import app.progress.db.VideoProgress
import app.download.db.DownloadModel
import com.google.android.gms.internal.cast.x_2

// Shared single-argument callback; kind selects the operation, text is the captured argument.
class DbOperationLambda(@JvmField val text: String, @JvmField val kind: Int) : (Any?) -> Any? {

	override fun invoke(input: Any?): Any? {
		// Any kind outside 0 to 27, negatives included, falls through to the download_model delete
		// in the else branch.
		return when (kind) {
			0 -> {
				val receiver = input as i1.p_2
				i1.C_2.c(receiver, text)
				i1.C_2.e(receiver, i1.k_2.g)
				Unit
			}
			1 -> UserJavascriptInterfaceBase.D(text, input as BrazeUser)
			2 -> UserJavascriptInterfaceBase.u(text, input as BrazeUser)
			3 -> UserJavascriptInterfaceBase.x(text, input as BrazeUser)
			4 -> UserJavascriptInterfaceBase.k(text, input as BrazeUser)
			5 -> UserJavascriptInterfaceBase.r(text, input as BrazeUser)
			6 -> UserJavascriptInterfaceBase.z(text, input as BrazeUser)
			7 -> UserJavascriptInterfaceBase.G(text, input as BrazeUser)
			8 -> UserJavascriptInterfaceBase.c(text, input as BrazeUser)
			9 -> UserJavascriptInterfaceBase.B(text, input as BrazeUser)
			10 -> UserJavascriptInterfaceBase.n(text, input as BrazeUser)
			11 -> AddToSubscriptionGroupStep.a(text, input as BrazeUser)
			12 -> RemoveFromSubscriptionGroupStep.a(text, input as BrazeUser)
			13 -> {
				val receiver = input as i1.p_2
				i1.C_2.c(receiver, text)
				i1.C_2.e(receiver, i1.k_2.g)
				Unit
			}
			14 -> {
				val receiver = input as i1.p_2
				// This expression's value is discarded. Unlike kinds 0, 13 and 15, this branch
				// skips the e call with k_2.g.
				j0.h_2.a
				i1.C_2.c(receiver, text)
				Unit
			}
			15 -> {
				val receiver = input as i1.p_2
				i1.C_2.c(receiver, text)
				i1.C_2.e(receiver, i1.k_2.g)
				Unit
			}
			16 -> {
				val receiver = input as i1.p_2
				i1.z_2.e_4.a(receiver, text)
				// The text is applied first, then 0.0f is passed to the t setter.
				i1.z_2.t.a(receiver, 0.0f)
				Unit
			}
			17 -> {
				val receiver = input as i1.p_2
				val mode = i1.f_2.c
				// k_3 is set before e_4 receives the text.
				i1.z_2.k_3.a(receiver, i1.f_2(mode))
				i1.z_2.e_4.a(receiver, text)
				Unit
			}
			18 -> {
				val receiver = input as i1.p_2
				receiver.q(i1.z_2.L, text)
				Unit
			}
			19 -> {
				val receiver = input as i1.p_2
				i1.C_2.c(receiver, text)
				Unit
			}
			20 -> {
				val connection = input as r4.a_2
				val statement = connection.b0("SELECT * FROM video_progress_table WHERE block_id=?")
				// The finally block closes the statement even when binding or reading a column
				// throws.
				try {
					statement.r(1, text)
					val blockIdIndex = x_2.u(statement, "block_id")
					val videoUrlIndex = x_2.u(statement, "video_url")
					val videoTimeIndex = x_2.u(statement, "video_time")
					val durationIndex = x_2.u(statement, "duration")
					// Only one row is read, and the result is null when X() is false. The nullable
					// columns map SQL NULL to a null Long instead of 0.
					if (statement.X()) {
						val blockId = statement.N(blockIdIndex)
						val videoUrl = statement.N(videoUrlIndex)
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
			21 -> {
				val value = input as String
				var result = text
				// When z accepts the value, the longer of the two strings is kept, and a tie goes
				// to value. For example, "ab" and "xyz" give "xyz". Otherwise both strings are
				// passed to j.
				if (wb.y_2.z(value)) {
					if (value.length >= result.length) {
						result = value
					}
				} else {
					result = o.c_2.j(result, value)
				}
				result
			}
			22 -> {
				val connection = input as r4.a_2
				val statement = connection.b0("SELECT * FROM course_calendar_event_table WHERE course_id=?")
				try {
					statement.r(1, text)
					val eventIdIndex = x_2.u(statement, "event_id")
					val courseIdIndex = x_2.u(statement, "course_id")
					val events = ArrayList<CalendarEvent>()
					// No matching course gives an empty list, not null.
					while (statement.X()) {
						val eventId = statement.getLong(eventIdIndex)
						val courseId = statement.N(courseIdIndex)
						events.add(CalendarEvent(eventId, courseId))
					}
					events
				} finally {
					statement.close()
				}
			}
			23 -> {
				val connection = input as r4.a_2
				val statement = connection.b0("DELETE FROM course_calendar_state_table WHERE course_id = ?")
				try {
					statement.r(1, text)
					// The step's return value is ignored. Only the side effect of running the
					// delete matters here.
					statement.X()
				} finally {
					statement.close()
				}
				Unit
			}
			24 -> {
				val connection = input as r4.a_2
				val statement = connection.b0("SELECT * FROM course_calendar_state_table WHERE course_id=?")
				try {
					statement.r(1, text)
					val courseIdIndex = x_2.u(statement, "course_id")
					val checksumIndex = x_2.u(statement, "checksum")
					val syncEnabledIndex = x_2.u(statement, "is_course_sync_enabled")
					if (statement.X()) {
						val courseId = statement.N(courseIdIndex)
						// toInt() keeps only the low 32 bits of a wider stored checksum.
						val checksum = statement.getLong(checksumIndex).toInt()
						// Any nonzero stored value counts as enabled, so 2 and -1 both read as
						// true.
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
				val connection = input as r4.a_2
				val statement = connection.b0("DELETE FROM course_calendar_event_table WHERE course_id = ?")
				try {
					statement.r(1, text)
					statement.X()
				} finally {
					statement.close()
				}
				Unit
			}
			26 -> {
				val connection = input as r4.a_2
				val statement = connection.b0("SELECT * FROM download_model WHERE courseId = ?")
				try {
					statement.r(1, text)
					val idIndex = x_2.u(statement, "id")
					val titleIndex = x_2.u(statement, "title")
					val courseIdIndex = x_2.u(statement, "courseId")
					val sizeIndex = x_2.u(statement, "size")
					val pathIndex = x_2.u(statement, "path")
					val urlIndex = x_2.u(statement, "url")
					val typeIndex = x_2.u(statement, "type")
					val downloadedStateIndex = x_2.u(statement, "downloadedState")
					val lastModifiedIndex = x_2.u(statement, "lastModified")
					val models = ArrayList<DownloadModel>()
					while (statement.X()) {
						val id = statement.N(idIndex)
						val title = statement.N(titleIndex)
						val courseId = statement.N(courseIdIndex)
						val size = statement.getLong(sizeIndex)
						val path = statement.N(pathIndex)
						val url = statement.N(urlIndex)
						val type = statement.N(typeIndex)
						val downloadedState = statement.N(downloadedStateIndex)
						// Only lastModified is read as nullable. The other text columns go through
						// N without a null check.
						val lastModified = if (statement.isNull(lastModifiedIndex)) null else statement.N(lastModifiedIndex)
						models.add(DownloadModel(id, title, courseId, size, path, url, type, downloadedState, lastModified))
					}
					models
				} finally {
					statement.close()
				}
			}
			27 -> {
				val connection = input as r4.a_2
				val statement = connection.b0("SELECT * FROM offline_x_block_progress_table WHERE id=?")
				try {
					statement.r(1, text)
					val idIndex = x_2.u(statement, "id")
					val courseIdIndex = x_2.u(statement, "courseId")
					val urlIndex = x_2.u(statement, "url")
					val typeIndex = x_2.u(statement, "type")
					val dataIndex = x_2.u(statement, "data")
					if (statement.X()) {
						val id = statement.N(idIndex)
						val courseId = statement.N(courseIdIndex)
						val url = statement.N(urlIndex)
						val type = statement.N(typeIndex)
						val data = statement.N(dataIndex)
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
				// Kind 28 and every unmapped kind delete a download row by id.
				val connection = input as r4.a_2
				val statement = connection.b0("DELETE FROM download_model WHERE id = ?")
				try {
					statement.r(1, text)
					statement.X()
				} finally {
					statement.close()
				}
				Unit
			}
		}
	}
}
