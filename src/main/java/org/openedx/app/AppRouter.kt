package org.openedx.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.course.ui2.CourseFragment
import app.di.CoursesFragment
import signin.SignInFragment
import signup.SignUpFragment

/** Opens the app's screens: each call puts the fragment that it names into AppActivity's container. */
class AppRouter {
    /** Replaces the whole back stack with [fragment]. */
    fun replaceFragment(fm: FragmentManager, fragment: Fragment) {
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fm.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /** Shows [fragment] above the current screen; back returns to it. */
    fun showFragment(fm: FragmentManager, fragment: Fragment) {
        fm.beginTransaction().replace(R.id.container, fragment).addToBackStack(fragment.javaClass.simpleName).commit()
    }

    fun navigateToSignIn(fm: FragmentManager, courseId: String?, infoType: String?) {
        showFragment(fm, SignInFragment())
    }

    /** The signed-in user's home, with nothing to go back to. */
    fun navigateToMain(fm: FragmentManager) {
        replaceFragment(fm, MainFragment())
    }

    fun navigateBack(fm: FragmentManager) {
        fm.popBackStack()
    }

    /** Opens the registration screen for the course [courseId], if any, that it was opened from. */
    fun navigateToSignUp(fm: FragmentManager, courseId: String?, infoType: String?) {
        showFragment(fm, SignUpFragment.newInstance(courseId, infoType))
    }

    /** Opens the course catalog; [querySearch] is the search that it was opened with, if any. */
    fun openDiscovery(fm: FragmentManager, querySearch: String) {
        showFragment(fm, CoursesFragment())
    }

    /** Opens the details page of the course [courseId]. */
    fun navigateToCourse(fm: FragmentManager, courseId: String, courseName: String, infoType: String = "", openTab: String = "") {
        showFragment(fm, CourseFragment.newInstance(courseId, courseName))
    }

    /** Opens the enrolled course [courseId]; until the course screens come in, its details page. */
    fun openCourse(fm: FragmentManager, courseId: String, courseName: String, infoType: String = "", openTab: String = "") {
        navigateToCourse(fm, courseId, courseName)
    }

    /** Opens the edit profile screen for [account] (its argument `argAccount`). */
    fun navigateToEditAccount(fm: FragmentManager, account: app.profile.Account) {
        showFragment(fm, app.profile.AccountPhotoFragment().apply { arguments = android.os.Bundle().apply { putParcelable("argAccount", account) } })
    }
}
