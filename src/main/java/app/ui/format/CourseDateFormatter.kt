package app.ui.format

import android.content.Context
import org.openedx.app.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The date line of a course card: when the course starts, ends or ended, as seen at [now]. */
object CourseDateFormatter {
    fun format(
        context: Context, now: Date, enrollmentDate: String, start: String, end: String, startDisplay: String,
        startType: String,
    ): String {
        val startDate = parse(start)
        val endDate = parse(end)
        val shown = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        return when {
            startDate != null && now.before(startDate) ->
                context.getString(R.string.course_starts, if (startType == "string" && startDisplay.isNotBlank()) startDisplay else shown.format(startDate))
            endDate != null && now.after(endDate) -> context.getString(R.string.course_ended, shown.format(endDate))
            endDate != null -> context.getString(R.string.course_ends, shown.format(endDate))
            else -> parse(enrollmentDate)?.let { context.getString(R.string.course_enrolled, shown.format(it)) }.orEmpty()
        }
    }

    /** An ISO 8601 time of the backend, such as 2026-03-01T00:00:00Z; null when it is empty or not one. */
    private fun parse(value: String): Date? = runCatching {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)
    }.getOrNull()
}
