/*
 * Hierarchy listener with two modes, chosen by the constructor and stored in type. For a
 * CoordinatorLayout, it forwards child additions to the layout's q, and on removal it calls p(2)
 * before forwarding. For an AppActivity, it waits for a SplashScreenView to be added and then
 * clears the decor view's hierarchy listener. context holds the layout or the activity, and each
 * handler casts it back.
 */
package app.splash

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import org.openedx.app.AppActivity

import splashscreen.SplashScreenController

/**
 * Hierarchy change listener used either for a [CoordinatorLayout] or for the splash screen of an [AppActivity].
 */
class SplashScreenListener : ViewGroup.OnHierarchyChangeListener {
    // 0 when listening for a CoordinatorLayout, 1 when listening for the splash screen
    val type: Int

    // context passed to this class whether it's CoordinatorLayout or AppActivity
    val context: KeyEvent.Callback

    /**
     * The controller is not kept; only the activity is stored.
     */
    constructor(@Suppress("UNUSED_PARAMETER") splashScreen: SplashScreenController, activity: AppActivity) {
        type = 1
        context = activity
    }

    /**
     * @param layout [CoordinatorLayout]
     */
    constructor(layout: CoordinatorLayout) {
        type = 0
        context = layout
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        // Any type other than 0 takes the splash path.
        when (type) {
            0 -> handleOnChildViewAddedForCoordinator(parent, child)
            else -> handleOnChildViewAddedForSplash(child)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        when (type) {
            // Removals are forwarded only in CoordinatorLayout mode; the splash mode ignores them.
            0 -> handleOnChildViewRemovedForCoordinator(parent, child)
        }
    }

    /**
     * Acts only when the added child is a SplashScreenView, so other children added first leave
     * the listener in place.
     */
    private fun handleOnChildViewAddedForSplash(child: View?) {
        if (child is SplashScreenView) {
            val insets = WindowInsets.Builder().build()
            val outLocalInsets = Rect(
                Int.MIN_VALUE, Int.MIN_VALUE,
                Int.MAX_VALUE, Int.MAX_VALUE
            )
            if (insets === child.rootView.computeSystemWindowInsets(insets, outLocalInsets)) {
                outLocalInsets.isEmpty
            }
            ((context as AppActivity).window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    private fun handleOnChildViewRemovedForCoordinator(parent: View?, child: View?) {
        // The cast holds because only the CoordinatorLayout constructor sets type 0.
        val coordinatorLayout = context as CoordinatorLayout
        // p(2) runs before the removal reaches q.
        coordinatorLayout.p(2)
        val owner = coordinatorLayout.q
        // If q is null, the event is dropped.
        owner?.onChildViewRemoved(parent, child)
    }

    private fun handleOnChildViewAddedForCoordinator(parent: View?, child: View?) {
        val coordinatorLayout = context as CoordinatorLayout
        val owner = coordinatorLayout.q
        owner?.onChildViewAdded(parent, child)
    }
}
