package app.dispatch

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
}
