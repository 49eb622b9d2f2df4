package org.openedx.app

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import session.SessionStore

/** The app's one activity: hosts the fragments in its container and opens the first screen. */
class AppActivity : FragmentActivity() {
    val router: AppRouter by inject()
    private val session: SessionStore by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        if (savedInstanceState == null) {
            if (session.isSignedIn()) {
                router.navigateToMain(supportFragmentManager)
            } else {
                router.replaceFragment(supportFragmentManager, LandingFragment())
            }
        }
    }
}
