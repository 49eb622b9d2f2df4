package app.courseinfo

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import app.agreement.AnalyticsTracker
import app.message.MessageData
import app.message.MessageItem
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import org.openedx.app.AppRouter
import org.openedx.app.R

/** The what's-new events of the analytics. */
enum class WhatsNewEvent(val eventName: String, val biValue: String) {
    WHATS_NEW_DONE("WhatsNew:Done", "whats_new.done")
}

/**
 * The what's-new pager's view model: the pages of this version, and the done that closes the pager
 * (it records the version as seen and opens the home). [courseId] and [infoType] are the course
 * that the app was opened for, if any.
 */
class CourseInfoViewModel(
    val courseId: String?,
    val infoType: String?,
    val whatsNewItem: MessageData,
    private val analytics: AnalyticsTracker,
    private val router: AppRouter,
    private val preferences: EventSource,
) : ViewModel() {

    fun trackEvent(event: WhatsNewEvent, value: String?) {
        analytics.logEvent(event.eventName, buildMap {
            put("name", event.biValue)
            put("version", whatsNewItem.version)
            value?.let { put("value", it) }
        })
    }

    fun close(fragmentManager: FragmentManager) {
        preferences.putString(PrefKeys.lastWhatsNewVersion, whatsNewItem.version)
        router.navigateToMain(fragmentManager)
    }

    companion object {
        /** This version's what's-new, from the app's resources. */
        fun whatsNew(context: Context): MessageData {
            val res = context.resources
            val titles = res.getStringArray(R.array.whats_new_titles)
            val messages = res.getStringArray(R.array.whats_new_messages)
            val images = res.obtainTypedArray(R.array.whats_new_images)
            val pages = titles.indices.map { MessageItem(images.getResourceId(it, 0), titles[it], messages[it]) }
            images.recycle()
            return MessageData(res.getString(R.string.whats_new_version), pages)
        }
    }
}
