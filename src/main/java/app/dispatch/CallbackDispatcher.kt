package app.dispatch

import androidx.core.os.bundleOf
import app.calendar.CalendarAccessDialogFragment
import app.calendar.HostFragment
import app.calendar.PickerDialogFragment
import app.calendar.SaveMode
import app.deeplink.DeepLink
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.BranchError
import org.openedx.app.AppActivity

/**
 * One object serves many callback interfaces. Each method branches on kind and casts payload to
 * the type that branch expects, so a kind paired with the wrong payload fails with
 * ClassCastException.
 */
class CallbackDispatcher(
    val kind: Int,
    val payload: Any?
) {

    fun e(content: BranchUniversalObject?, error: BranchError?) {
        val appActivity = payload as AppActivity
        val customMetadata = content?.contentMetadata?.customMetadata
        // Only content carrying custom metadata triggers navigation; otherwise nothing happens.
        if (customMetadata != null) {
            val router = appActivity.router
            val supportFragmentManager = appActivity.supportFragmentManager
            router.handleDeepLink(supportFragmentManager, DeepLink(customMetadata))
            return
        }
    }

    fun b(result: Any?) {
        when (kind) {
            3 -> {
                val fragment = payload as HostFragment
                val isGranted = result as Map<*, *>
                // The picker opens only when no permission in the result was denied, which
                // includes an empty result. Any false shows the access dialog.
                if (!isGranted.containsValue(false)) {
                    val dialogType = SaveMode.CREATE_NEW
                    val dialog = PickerDialogFragment()
                    dialog.arguments = bundleOf("ARG_DIALOG_TYPE" to dialogType)
                    dialog.show(fragment.requireActivity().supportFragmentManager, "NewCalendarDialogFragment")
                } else {
                    CalendarAccessDialogFragment()
                        .show(fragment.requireActivity().supportFragmentManager, "CalendarAccessDialogFragment")
                }
            }
        }
    }
}
