/*
 * Reads and writes the device calendar through Android's CalendarContract provider, using the
 * context's content resolver for every query, insert and delete. Calendars are created either
 * under a local account named after the session's e-mail or under the account of an existing
 * Google calendar, and are listed or deleted by id. Events are inserted as one-hour entries with
 * three alert reminders, and are deleted with retries that re-query the provider to confirm
 * removal. The permission check gates only calendar creation and the Google calendar listing. A
 * separate helper builds share text from a base URL plus a deep link in the app's URI scheme.
 */
package app.calendar2

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract

import app.common.Logger
import app.dispatch.MiscUtils
import app.share.ShareContent
import config.ConfigProvider
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import org.koin.java.KoinJavaComponent
import session.SessionStore

import java.util.concurrent.TimeUnit

import app.model.CalendarType
import app.model.PerformFlingContinuation
import kotlinx.coroutines.delay


class CalendarManager(val context: Context, private val store: SessionStore) {

    companion object

    private val logger = Logger("CalendarManager")

    /**
     * Both entries must be granted for hasPermission to pass; the array is public so callers can
     * request exactly these permissions.
     */
    val calendarPermissions = arrayOf(
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR
    )

    /**
     * Falls back to "local_user" when there is no current session or its e-mail is null; the
     * result names the account and the owner of local calendars.
     */
    fun getAccountEmail(): String {
        val sess = store.current()
        return sess?.email ?: "local_user"
    }

    /**
     * Ordering by IS_PRIMARY DESC puts a primary calendar first when the matching rows include
     * one, so moveToFirst reads it; otherwise the provider's first row is used. The result is null
     * when the cursor is null or has no rows, and null selection arguments match every calendar.
     */
    fun getPrimaryAccount(selection: String?, selectionArgs: Array<String>?): AccountInfo? {
        val projection = arrayOf(
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CalendarContract.Calendars.IS_PRIMARY
        )
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            "${CalendarContract.Calendars.IS_PRIMARY} DESC"
        )
        return cursor?.use {
            if (it.moveToFirst()) {
                val accountName = it.getString(it.getColumnIndexOrThrow(CalendarContract.Calendars.ACCOUNT_NAME))
                val accountType = it.getString(it.getColumnIndexOrThrow(CalendarContract.Calendars.ACCOUNT_TYPE))
                AccountInfo(accountName, accountType)
            } else null
        }
    }

    /**
     * Queries only the _ID column for the given id and closes the cursor itself before returning.
     */
    fun calendarExists(calendarId: Long): Boolean {
        val projection = arrayOf(CalendarContract.Calendars._ID)
        val selection = "${CalendarContract.Calendars._ID} = ?"
        val selectionArgs = arrayOf(calendarId.toString())

        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )

        val exists = cursor?.count ?: 0 > 0
        cursor?.close()
        return exists
    }

    fun eventExists(eventId: Long): Boolean {
        // addEvent and createGoogleOrLocal return -1 on failure, so that value is reported as
        // absent without querying the provider.
        if (eventId == -1L) return false
        val projection = arrayOf(CalendarContract.Events._ID)
        val selection = "${CalendarContract.Events._ID} = ?"
        val selectionArgs = arrayOf(eventId.toString())
        return context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { it.count > 0 } ?: false
    }

    fun addReminders(eventUri: Uri) {
        // The event id is the last segment of the inserted event's URI; a URI with no segment adds
        // no reminders, and a non-numeric segment makes toLong throw.
        val eventId = eventUri.lastPathSegment?.toLong() ?: return
        // Offsets are minutes before the start: 0, 1440 and 2880, so the alerts fire at the start,
        // one day before and two days before.
        val offsets = listOf(0L, TimeUnit.DAYS.toMinutes(1), TimeUnit.DAYS.toMinutes(2))

        val initialValues = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }

        // One ContentValues is reused and only MINUTES is overwritten on each pass, so three
        // reminder rows with the same event and method are inserted; the insert results are not
        // checked.
        for (offset in offsets) {
            initialValues.put(
                CalendarContract.Reminders.MINUTES,
                offset
            )
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, initialValues)
        }
    }

    fun deleteCalendar(calendarId: Long) {
        val primaryAccount = getPrimaryAccount(
            selection = "${CalendarContract.Calendars._ID} = ?",
            selectionArgs = arrayOf(calendarId.toString())
        )
        // A calendar whose account lookup reports type "com.google" is left in place; if the
        // lookup finds no row it returns null, and the delete is still issued.
        if (primaryAccount?.type == "com.google") return
        val calendarUri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId)
        context.contentResolver.delete(calendarUri, null, null)
    }

    suspend fun deleteEvents(eventIds: ArrayList<Long>) {
        if (eventIds.isEmpty()) return

        var deletedCount = 0
        eventIds.forEach { eventId ->
            // Up to three attempts per event, pausing between attempts
            var deleted = false
            var i = 0
            // Success is judged by re-querying with eventExists rather than by delete's row count,
            // and an exception from either call counts as a failed attempt. The 500 ms pause runs
            // only between attempts, so an event that never disappears costs three attempts and
            // two pauses, one second in total.
            while (!deleted && i < 3) {
                i++
                try {
                    val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
                    context.contentResolver.delete(uri, null, null)
                    deleted = !eventExists(eventId)
                    if (!deleted && i < 3) delay(500)
                } catch (e: Exception) {
                    if (i < 3) delay(500)
                }
            }
            if (deleted) deletedCount++
        }
    }

    private fun hasPermission(): Boolean = calendarPermissions.all {
        context.checkSelfPermission(it) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    /**
     * Marks the request as coming from a sync adapter for the given account; the provider expects
     * this form when rows are inserted into Calendars.
     */
    private fun asSyncAdapter(uri: Uri, name: String, type: String): Uri = uri.buildUpon()
        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, name)
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, type)
        .build()

    /**
     * A new calendar named [title] in [color]: a local one under the user's e-mail, or one of the account of the
     * primary Google calendar. -1 when the calendar permissions are not granted or the insert fails.
     */
    fun createGoogleOrLocal(type: CalendarType, title: String, color: Int): Long {
        if (!hasPermission()) return -1L
        // When no "com.google" calendar is found, name and type fall back to the session e-mail
        // and ACCOUNT_TYPE_LOCAL, so a GOOGLE request can still yield a local calendar.
        val account = if (type == CalendarType.GOOGLE) {
            getPrimaryAccount("${CalendarContract.Calendars.ACCOUNT_TYPE} = ?", arrayOf("com.google"))
        } else null
        val name = account?.name ?: getAccountEmail()
        val accountType = account?.type ?: CalendarContract.ACCOUNT_TYPE_LOCAL
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, name)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
            put(CalendarContract.Calendars.NAME, title)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, title)
            put(CalendarContract.Calendars.CALENDAR_COLOR, color)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, name)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            // With IS_PRIMARY set to 0, the new calendar does not sort ahead of a primary calendar
            // in getPrimaryAccount.
            put(CalendarContract.Calendars.IS_PRIMARY, 0)
        }
        val uri = context.contentResolver.insert(
            asSyncAdapter(CalendarContract.Calendars.CONTENT_URI, name, accountType), values
        ) ?: return -1L
        // parseId reads the new row's id from the end of the returned URI.
        return ContentUris.parseId(uri)
    }

    /** The calendars of the device's Google accounts; null without the calendar permissions. */
    fun getGoogleCalendars(): List<PerformFlingContinuation>? {
        if (!hasPermission()) return null
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.CALENDAR_COLOR
        )
        return context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, projection,
            "${CalendarContract.Calendars.ACCOUNT_TYPE} = ?", arrayOf("com.google"), null
        )?.use {
            val calendars = ArrayList<PerformFlingContinuation>()
            while (it.moveToNext()) {
                // Columns are read by position, matching the projection order of id, display name
                // and color; a null display name becomes an empty string.
                calendars.add(PerformFlingContinuation(it.getLong(0), it.getString(1).orEmpty(), it.getInt(2)))
            }
            calendars
        }
    }

    /**
     * Delegates to deleteCalendar, so the same "com.google" guard applies here.
     */
    fun deleteLocalCalendar(calendarId: Long) = deleteCalendar(calendarId)

    /** An event of [title] at [start] (an hour long) in the calendar, with its reminders; -1 when it fails. */
    fun addEvent(calendarId: Long, title: String, description: String, start: Long): Long {
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, start)
            // The end is start plus 3,600,000 ms; a start of 0 gives an end of 3600000.
            put(CalendarContract.Events.DTEND, start + TimeUnit.HOURS.toMillis(1))
            put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
        }
        // Reminders are added only when the insert returns a URI, which matches the HAS_ALARM flag
        // set above.
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return -1L
        addReminders(uri)
        return ContentUris.parseId(uri)
    }

    fun buildShareUrl(courseId: String, shareContent: ShareContent, isShareTypeCourse: Boolean): String {
        val encodedUrl = shareContent.baseUrl
        val activityIdSkill = shareContent.componentId

        // Only course shares with a non-empty component id get the deep link; any other share
        // returns the base URL alone.
        if (isShareTypeCourse && activityIdSkill.isNotEmpty()) {
            var linkUrl: String? = null

            val lar = ContentMetadata()
            val contentMetadata = lar.customMetadata
            contentMetadata["screen_name"] = "course_component"
            contentMetadata["course_id"] = courseId
            contentMetadata["component_id"] = activityIdSkill

            val desktopUrl = shareContent.desktopUrl

            val linkProperties = LinkProperties().apply {
                // The key is the literal "$desktop_url"; the dollar sign is escaped so Kotlin does
                // not treat it as a template.
                controlParams["\$desktop_url"] = desktopUrl
            }
            // The link of the app's own URI scheme: the screen's name is its host, the metadata and then the
            // control params its query, which AppActivity reads back into the link's metadata.
            val link = Uri.Builder().scheme(KoinJavaComponent.get<ConfigProvider>(ConfigProvider::class.java).getString("URI_SCHEME"))
                .authority(contentMetadata["screen_name"])
            // Every metadata entry and then every control param becomes a query parameter, so the
            // link carries screen_name, course_id, component_id and $desktop_url, each encoded by
            // appendQueryParameter.
            contentMetadata.forEach { (key, value) -> link.appendQueryParameter(key, value) }
            linkProperties.controlParams.forEach { (key, value) -> link.appendQueryParameter(key, value) }
            linkUrl = link.build().toString()
            // The base URL, a newline and the deep link are passed in that order to
            // MiscUtils.concat3.
            return MiscUtils.concat3(encodedUrl, "\n", linkUrl)
        }
        return encodedUrl
    }
}

/** A calendar's account. */
data class AccountInfo(val name: String, val type: String)
