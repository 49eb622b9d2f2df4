package org.openedx.app

import android.content.Intent
import android.os.Bundle
import app.dispatch.CallbackDispatcher
import config.ConfigProvider
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import session.SessionStore

/** The app's one activity: hosts the fragments in its container and opens the first screen. */
class AppActivity : FragmentActivity() {
    val router: AppRouter by inject()
    private val session: SessionStore by inject()
    private val config: ConfigProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        if (savedInstanceState == null) {
            if (session.isSignedIn()) {
                router.navigateToMain(supportFragmentManager)
            } else {
                router.replaceFragment(supportFragmentManager, LandingFragment())
            }
            openLink(intent)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openLink(intent)
    }

    /**
     * A link of the app's URI_SCHEME: its host and query are the link's metadata (the host is the screen's name
     * unless a screen_name says otherwise), handed on as the link service's content.
     */
    private fun openLink(intent: Intent?) {
        val uri = intent?.data ?: return
        if (uri.scheme != config.getString("URI_SCHEME")) return
        val metadata = ContentMetadata().addCustomMetadata("screen_name", uri.host.orEmpty())
        uri.queryParameterNames.forEach { metadata.addCustomMetadata(it, uri.getQueryParameter(it).orEmpty()) }
        CallbackDispatcher(0, this).e(BranchUniversalObject().setContentMetadata(metadata), null)
    }
}
