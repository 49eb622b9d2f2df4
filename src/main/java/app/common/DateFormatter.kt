/*
 * Turns Date values and date strings into display text. formatDate and formatUtcDate apply
 * patterns from string resources. formatTimestamp picks weekday, relative or calendar wording by
 * how many days the date lies from now. formatDateRange picks among several resource templates by
 * comparing a timestamp with up to three other dates, and uses formatDate for the absolute dates.
 * parseDate reads ISO 8601 text into a Date; the object keeps no state and builds its formatters
 * on each call.
 */
package app.common

import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.google.gson.internal.bind.util.ISO8601Utils as DateParser
import model.StartType
import org.openedx.app.R
import resources.ResourceStrings

object DateFormatter {
    @JvmStatic
    fun formatDate(resources: ResourceStrings, date: Date?): String {
        // The pattern comes from the date_format string resource, so it can differ per locale. A
        // null date skips formatting and yields an empty string.
        val format = resources.getString(R.string.date_format)
        return if (date == null) "" else SimpleDateFormat(format, Locale.getDefault()).format(date)
    }

    /** [date] without its time, as `app.actions.DownloadCardContent` shows it. */
    fun format(context: Context, date: Date): String = formatTimestamp(context, date, false)

    fun formatTimestamp(context: Context, date: Date, includeTime: Boolean): String {
        if (!includeTime) {
            // Without time the result is a medium-length date. The locale keeps only the default
            // language, so the conventions of the default locale's country are dropped.
            return DateFormat.getDateInstance(
                DateFormat.MEDIUM,
                Locale.Builder().setLanguage(Locale.getDefault().language).build()
            ).format(date)
        }

        val today = Calendar.getInstance()
        val specificDay = Calendar.getInstance().apply {
            time = date
        }
        // This is built before a branch is chosen, so it is computed even when the result does not
        // use it.
        val weekdayPart = DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_WEEKDAY)
        // Whole days from date to now, truncated toward zero: 36 hours ago gives 1, 12 hours ahead
        // gives 0, and dates in the future give negatives.
        val diffInDays = ((today.timeInMillis - specificDay.timeInMillis) / (1000 * 60 * 60 * 24)).toInt()
        // Branches are tried in order. One to five days ahead shows the weekday, six days ahead
        // adds the last_week label, and 0 or 1 gives a relative day phrase with abbreviated time.
        // Two to six days ago gives a relative day phrase, and anything else, including more than
        // six days ahead, falls to the calendar-year test.
        return when {
            (-5 <= diffInDays) and (diffInDays < 0) -> weekdayPart

            diffInDays == -6 -> "${context.getString(R.string.last_week)} $weekdayPart"
            (-1 <= diffInDays) and (diffInDays < 2) -> DateUtils.getRelativeTimeSpanString(
                specificDay.timeInMillis,
                today.timeInMillis,
                DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_TIME
            ).toString()

            (2 <= diffInDays) and (diffInDays < 7) -> DateUtils.getRelativeTimeSpanString(
                specificDay.timeInMillis,
                today.timeInMillis,
                DateUtils.DAY_IN_MILLIS
            ).toString()

            // A date in the same calendar year as today is shown without its year; otherwise the
            // last branch adds the year.
            specificDay.get(Calendar.YEAR) == today.get(Calendar.YEAR) ->
                DateUtils.getRelativeTimeSpanString(
                    specificDay.timeInMillis,
                    today.timeInMillis,
                    DateUtils.DAY_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_DATE
                ).toString()

            else -> DateUtils.getRelativeTimeSpanString(
                specificDay.timeInMillis,
                today.timeInMillis,
                DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            ).toString()
        }
    }

    /**
     * Checks dates in a fixed order and returns the first template that fits. The
     * lastFavStartDateTime and startingTimestamp branches run only when dateTimeOffset is set and
     * timestamp is strictly after it. Otherwise, or when both of those dates are null, the
     * starting_from fallback at the end is used.
     */
    @JvmStatic
    fun formatDateRange(
        context: Context,
        timestamp: Date, lastFavStartDateTime: Date?, dateTimeOffset: Date?, startingTimestamp: Date?,
        startType: String, startDisplay: String
    ): String {
        val resources = ResourceStrings(context)
        if (dateTimeOffset != null && timestamp.after(dateTimeOffset)) {
            if (lastFavStartDateTime != null) {
                // Distance in either direction. Beyond one week, an absolute date from formatDate
                // is shown; within a week, a relative phrase uses timestamp as the reference time.
                // For example, lastFavStartDateTime 3 days before timestamp gives ended_relative
                // with a phrase such as 3 days ago.
                val maxDeviation = Math.abs(timestamp.time - lastFavStartDateTime.time)
                return when {
                    // The comparison is strict, so a timestamp equal to lastFavStartDateTime takes
                    // the else branch and uses starting_at.
                    timestamp.after(lastFavStartDateTime) ->
                        when {
                            (maxDeviation > DateUtils.WEEK_IN_MILLIS) -> resources.getString(
                                R.string.ending_from,
                                formatDate(resources, lastFavStartDateTime)
                            )
                            else -> resources.getString(
                                R.string.ended_relative,
                                DateUtils.getRelativeTimeSpanString(
                                    lastFavStartDateTime.time,
                                    timestamp.time,
                                    DateUtils.SECOND_IN_MILLIS,
                                    DateUtils.FORMAT_ABBREV_RELATIVE
                                ).toString()
                            )
                        }
                    else ->
                        when {
                            (maxDeviation > DateUtils.WEEK_IN_MILLIS) -> resources.getString(
                                R.string.starting_at,
                                formatDate(resources, lastFavStartDateTime)
                            )
                            else -> resources.getString(
                                R.string.starting_at,
                                DateUtils.getRelativeTimeSpanString(
                                    lastFavStartDateTime.time,
                                    timestamp.time,
                                    DateUtils.SECOND_IN_MILLIS,
                                    DateUtils.FORMAT_ABBREV_RELATIVE
                                ).toString()
                            )
                        }
                }
            }
            // Reached only when lastFavStartDateTime is null, since that branch always returns.
            if (startingTimestamp != null) {
                return when {
                    timestamp.after(startingTimestamp) ->
                        resources.getString(R.string.ending_at, formatDate(resources, startingTimestamp))

                    else -> resources.getString(
                        R.string.during_range,
                        formatDate(resources, startingTimestamp)
                    )
                }
            }
        }
        // startType picks how dateTimeOffset is shown: as a formatted date or as the ready-made
        // startDisplay text. When dateTimeOffset is null or the type matches neither, the
        // favorite_record string is shown instead.
        return if (startType == StartType.TIMESTAMP.type && dateTimeOffset != null) resources.getString(R.string.starting_from, formatDate(resources, dateTimeOffset))
        else if (startType == StartType.STRING.type && dateTimeOffset != null) resources.getString(R.string.starting_from, startDisplay)
        else resources.getString(R.string.starting_from, resources.getString(R.string.favorite_record))
    }

    fun parseDate(text: String): Date? {
        return try {
            // Parsing starts at index 0 of the text. Input the parser rejects with ParseException
            // gives null, while other exceptions reach the caller.
            DateParser.parse(text, ParsePosition(0))
        } catch (_: ParseException) {
            null
        }
    }

    fun formatUtcDate(context: Context, text: String): String {
        return try {
            // 'Z' is matched as a literal letter, so the parser's time zone is set to UTC.
            val simpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.getDefault()
            ).apply { timeZone = TimeZone.getTimeZone("UTC") }
            // The output formatter keeps the device's default time zone, so the UTC instant is
            // shown in local time and can fall on a neighbouring calendar day.
            val outputDateFormat = SimpleDateFormat(
                context.getString(R.string.short_date_format),
                Locale.getDefault()
            ) // Use locale-specific date format
            val date = simpleDateFormat.parse(text)
            outputDateFormat.format(date)
        } catch (e: Exception) {
            // Any failure yields an empty string, including text that does not match the input
            // pattern and a bad resource pattern.
            e.printStackTrace()
            ""
        }
    }
}
