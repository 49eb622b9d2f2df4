package org.openedx.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.course.ui2.CourseFragment
import app.di.CoursesFragment
import container.CourseContainerFragment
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

    /** A guest's two ways in, as `CourseInfoLambda` names them: primary "Criar conta grátis", secondary "Já tenho conta". */
    fun navigateToPrimaryFlow(fm: FragmentManager, courseId: String?, infoType: String?) = navigateToSignUp(fm, courseId, infoType)

    fun navigateToSecondaryFlow(fm: FragmentManager, courseId: String?, infoType: String?) = navigateToSignIn(fm, courseId, infoType)

    /** Opens the course catalog; [querySearch] is the search that it was opened with, if any. */
    fun openDiscovery(fm: FragmentManager, querySearch: String) {
        showFragment(fm, CoursesFragment())
    }

    /** Opens the details page of the course [courseId]. */
    fun navigateToCourse(fm: FragmentManager, courseId: String, courseName: String, infoType: String = "", openTab: String = "") {
        showFragment(fm, CourseFragment.newInstance(courseId, courseName))
    }

    /** Opens the enrolled course [courseId] in the course container. */
    fun openCourse(fm: FragmentManager, courseId: String, courseName: String, infoType: String = "", openTab: String = "") {
        showFragment(fm, CourseContainerFragment.newInstance(courseId, courseName))
    }

    fun navigateToCourseOutline(fm: FragmentManager, courseId: String, courseName: String) {
        openCourse(fm, courseId, courseName)
    }

    /** Opens the course container of [courseId]; the unit [unitId] and the view [mode] wait for the unit screens. */
    fun openCourseContainer(fm: FragmentManager, courseId: String, unitId: String, componentId: String, mode: Any?) {
        openCourse(fm, courseId, "")
    }

    /** Shows [fragment] above the current screen, as showFragment does. */
    fun openFragment(fm: FragmentManager, fragment: Fragment) {
        showFragment(fm, fragment)
    }

    /** Opens the info page of the course or program [pathId]; [infoType] is COURSE_INFO or PROGRAM_INFO. */
    fun navigateToInfo(fm: FragmentManager, pathId: String, infoType: String) {
        showFragment(fm, app.ui.webview.CourseInfoFragment.newInstance(pathId, infoType))
    }

    /** Opens what an info page's user is enrolled in: the course [pathId]. */
    fun navigateToEnrolledCourse(fm: FragmentManager, pathId: String, infoType: String) {
        openCourse(fm, pathId, "", infoType)
    }

    /**
     * Opens the screen that an incoming link names: a course or one of its components (the course), a course's or
     * a program's info page, the catalog or the profile (a guest's: the landing); a link to any other screen opens the home (a guest's: the
     * landing).
     */
    fun handleDeepLink(fm: FragmentManager, deepLink: app.deeplink.DeepLink) {
        when (deepLink.screenName) {
            "course_dashboard", "course_component" -> {
                openCourse(fm, deepLink.courseId, "")
                // A component opens in the unit pager, at its unit, over its course.
                if (deepLink.componentId.isNotEmpty()) navigateToCourseSubsections(fm, deepLink.courseId, deepLink.componentId, deepLink.componentId, null)
            }
            "course_info", "program_info" -> navigateToInfo(fm, deepLink.pathId, deepLink.screenName.uppercase())
            "discovery" -> openDiscovery(fm, "")
            "profile" -> if (signedIn()) showFragment(fm, app.profile.ProfileFragment()) else replaceFragment(fm, LandingFragment())
            else -> if (signedIn()) {
                navigateToMain(fm)
            } else {
                replaceFragment(fm, LandingFragment())
            }
        }
    }

    private fun signedIn() = org.koin.java.KoinJavaComponent.get<session.SessionStore>(session.SessionStore::class.java).isSignedIn()

    /** Opens the edit profile screen for [account] (its argument `argAccount`). */
    fun navigateToEditAccount(fm: FragmentManager, account: app.profile.Account) {
        showFragment(fm, app.profile.AccountPhotoFragment().apply { arguments = android.os.Bundle().apply { putParcelable("argAccount", account) } })
    }

    /** A course's handouts or announcements. */
    fun navigateToHandouts(fm: FragmentManager, courseId: String, type: app.course3.CourseTab) {
        showFragment(fm, app.course3.PreferenceFlow.newInstance(courseId, type))
    }

    /** Opens the subsection [subsectionId] of the course [courseId]: its units. */
    fun openSubsection(fm: FragmentManager, courseId: String, subsectionId: String) {
        showFragment(fm, section.SectionFragment.newInstance(courseId, subsectionId))
    }

    /** Opens the unit pager of the course [courseId] at the unit [unitId] (or at the first unit of a subsection). */
    fun navigateToCourseSubsections(fm: FragmentManager, courseId: String, unitId: String, componentId: String, mode: Any?) {
        showFragment(fm, courseunit.UnitContainerFragment.newInstance(courseId, unitId, componentId))
    }

    /** The calendar sync settings (`app.calendar.HostFragment`), from the profile. */
    fun navigateToCalendarSettings(fm: FragmentManager) {
        showFragment(fm, app.calendar.HostFragment())
    }

    /**
     * Opens the threads of the course [courseId]: [threadType] "All posts", "Following" or "Topic" (the topic
     * [topicId], named [topicName]); the view [mode] waits for the screens that use it.
     */
    fun navigateToDiscussion(fm: FragmentManager, threadType: String, courseId: String, topicId: String, topicName: String, mode: Any? = null) {
        showFragment(fm, app.discussion.ui.ThreadsFragment.newInstance(courseId, topicId, threadType, topicName))
    }

    /** Opens the thread [thread] with its responses. */
    fun navigateToThread(fm: FragmentManager, thread: app.discussion.model.ThreadState) {
        showFragment(fm, app.discussion.sync.CommentsFragment.newInstance(thread))
    }

    /** Opens the video settings (Wi-Fi only, download and video quality). */
    fun navigateToVideoSettings(fm: FragmentManager) {
        showFragment(fm, app.settings.ui.VideoSettingsFragment())
    }

    /** Opens the replies to the response [comment]. */
    fun navigateToReplies(fm: FragmentManager, comment: model.Comment) {
        showFragment(fm, app.comments.RepliesFragment.newInstance(comment))
    }

    /** Opens the post editor of the course's topic [topicId]. */
    fun navigateToAddThread(fm: FragmentManager, courseId: String, topicId: String) {
        showFragment(fm, app.discussion.ui.SettingsFragment.newInstance(courseId, topicId))
    }

    /** Opens the courses to sync: which courses' dates the calendar sync takes. */
    fun navigateToCoursesToSync(fm: FragmentManager) {
        showFragment(fm, app.calendar.ComposeFragment())
    }

    /** Opens the settings screen (the account, video settings, calendar sync, support, sign out, delete account). */
    fun navigateToSettings(fm: FragmentManager) {
        showFragment(fm, app.settings.SettingsFragment())
    }

    /** Opens the search of the course's discussion threads. */
    fun navigateToSearchThread(fm: FragmentManager, courseId: String) {
        showFragment(fm, app.search.SearchFragment.newInstance(courseId))
    }
}
