package org.openedx.app

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** The app's one activity: hosts the fragments in its container and opens the first screen. */
class AppActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, LandingFragment()).commit()
        }
    }
}
