/*
 * Tests the course details page and the web info pages. It covers enrolling from the catalog, a
 * guest sent to sign-in, refused and failed enrolments, and links inside the info web view. signIn
 * skips the form: it creates the user and calls TokenRepository.login directly. Link taps are
 * simulated by handing the URL to the web view client's shouldOverrideUrlLoading, as the web view
 * would. Which screen is shown is judged by the fragment in R.id.container.
 */
package org.openedx.app

import container.CourseContainerFragment
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.course.ui2.CourseInfoDialogFragment
import auth.token.TokenRepository
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import signin.SignInFragment
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.course.ui.ExternalLinkDialog
import app.ui.webview.CourseInfoFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class CourseDetailsTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    /**
     * Initialized before the rule launches the activity, so the backend is up when the app starts.
     */
    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    /**
     * runBlocking waits for login to finish, so the user is signed in before the test opens any
     * screen.
     */
    private fun signIn(username: String) = runBlocking {
        backend.createUser(mapOf("username" to username, "email" to "$username@example.com", "name" to username, "password" to "pw"))
        get<TokenRepository>(TokenRepository::class.java).login(username, "pw")
    }

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** From the landing's catalog, the details page of a course that it lists. */
    private fun openFromCatalog(name: String) {
        rule.onNodeWithText("Ver cursos").performScrollTo().performClick()
        waitFor(name)
        rule.onNodeWithText(name).performClick()
        // Both waits must pass, so the details page has its enrol button before the caller clicks
        // it.
        waitFor("Detalhes do curso")
        waitFor("Inscrever-se")
    }

    /** The details page of a course that the test added, opened as the catalog's click does. */
    private fun openDetails(course: Map<String, Any>) {
        // Casts the map's id and name to String, so the course map must hold both as strings.
        rule.runOnUiThread {
            rule.activity.router.navigateToCourse(rule.activity.supportFragmentManager, course["id"] as String, course["name"] as String)
        }
        waitFor("Inscrever-se")
    }

    private fun containerFragment() = rule.activity.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun enrollingFromTheCatalogShowsTheCourseEnrolledAndItsButtonOpensTheCourse() {
        signIn("cd_ana")
        openFromCatalog("Cooperativismo")
        rule.onNodeWithText("Inscrever-se").performClick()
        // A successful enrolment changes the button's label.
        waitFor("Ver curso")
        // Exactly one enrolment is recorded for the user.
        assertEquals(1, StubBackend.enrollments["cd_ana"]?.size)
        rule.onNodeWithText("Ver curso").performClick()
        rule.waitForIdle()
        assertTrue(containerFragment() is CourseContainerFragment)
    }

    @Test
    fun aGuestIsOfferedSignInInsteadOfEnrolling() {
        // No signIn call, so the user is a guest.
        openFromCatalog("Agroecologia na prática")
        rule.onNodeWithText("Inscrever-se").performClick()
        rule.waitForIdle()
        assertTrue(containerFragment() is SignInFragment)
    }

    @Test
    fun aCourseWithoutAccessShowsTheInfoDialogAndDoesNotEnrol() {
        signIn("cd_bia")
        val course = backend.addCourse("Curso fechado", "MST", "FEC1", "")
        // Set on the map that addCourse returned, relying on the backend reading that same map
        // when asked to enrol.
        course["invitationOnly"] = true
        openDetails(course)
        rule.onNodeWithText("Inscrever-se").performClick()
        rule.waitForIdle()
        // The dialog is found by a tag equal to its class's simple name.
        assertNotNull(rule.activity.supportFragmentManager.findFragmentByTag(CourseInfoDialogFragment::class.simpleName))
        assertTrue(StubBackend.enrollments["cd_bia"].isNullOrEmpty())
    }

    @Test
    fun aFailedEnrolmentKeepsTheCourseAndShowsTheError() {
        signIn("cd_caio")
        val course = backend.addCourse("Inscrições encerradas", "MST", "ENC1", "")
        // An enrolment end in the past makes the backend refuse.
        course["enrollmentEnd"] = "2000-01-01"
        openDetails(course)
        rule.onNodeWithText("Inscrever-se").performClick()
        waitFor("Algo deu errado. Tente de novo.")
        rule.onNodeWithText("Inscrever-se").assertExists()
        // No enrolment entry at all is created for the user.
        assertFalse(StubBackend.enrollments.containsKey("cd_caio"))
    }

    /**
     * A depth-first search that returns the first WebView found, or null for a null view or a tree
     * without one.
     */
    private fun findWebView(view: View?): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) }
    }

    /** The web view of the info page on screen, once it has loaded a page whose address ends with [suffix]. */
    private fun infoWebView(suffix: String = ""): WebView {
        // Passes only while the info fragment is in the container and its web view's URL ends with
        // the suffix. The default "" matches any loaded URL but not a null one.
        rule.waitUntil(5000) {
            findWebView((containerFragment() as? CourseInfoFragment)?.view)?.url?.endsWith(suffix) == true
        }
        return findWebView(containerFragment()!!.view)!!
    }

    /** A tap on a link of the info page: the web view asks its client before it leaves the page. */
    private fun tapLink(url: String) {
        val view = infoWebView()
        rule.runOnUiThread {
            // If the client does not take the URL, it is loaded in the view, as a real tap would
            // do.
            @Suppress("DEPRECATION")
            if (!shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, url)) view.loadUrl(url)
        }
        rule.waitForIdle()
    }

    /** Robolectric's device starts without a network that reaches the internet. */
    private fun goOnline() {
        val manager = rule.activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun openInfo(pathId: String, infoType: String) {
        // Navigation runs on the UI thread, and the wait lets the fragment attach before the
        // caller looks for its web view.
        rule.runOnUiThread { rule.activity.router.navigateToInfo(rule.activity.supportFragmentManager, pathId, infoType) }
        rule.waitForIdle()
    }

    @Test
    fun aProgramsInfoPageLeadsToACoursesPageThatEnrolsAndThenOpensTheCourse() {
        signIn("cd_dani")
        goOnline()
        openInfo("program-1", "PROGRAM_INFO")
        infoWebView("/info/program/program-1")
        val course = "course-v1:MST+COOP201+2"
        // Uri.encode escapes the id's ':' and '+', so the id arrives whole as the path_id value.
        val link = "path_id=" + android.net.Uri.encode(course)
        // The course_info link moves the web view to that course's info page, as the next wait
        // checks.
        tapLink("org.openedx.app://course_info?$link")
        infoWebView("/info/course/" + android.net.Uri.encode(course))
        tapLink("org.openedx.app://enroll?$link")
        rule.waitUntil(5000) { StubBackend.enrollments["cd_dani"]?.contains(course) == true }
        // Once the page knows of the enrolment, the same link opens the course.
        rule.waitUntil(5000) {
            // The tap is repeated on each poll, because the page learns of the enrolment only some
            // time after the backend records it.
            tapLink("org.openedx.app://enroll?$link")
            rule.waitForIdle()
            containerFragment() is CourseContainerFragment
        }
    }

    @Test
    fun onTheInfoPageAGuestsEnrolLinkLeadsToSignInAndAnOutsideLinkAsksFirst() {
        goOnline()
        openInfo("course-v1:MST+SOB110+3", "COURSE_INFO")
        // An outside https link first shows a confirmation. Accepting it starts an ACTION_VIEW
        // intent for that exact URL.
        tapLink("https://localhost/MST")
        rule.onNodeWithText("Abrir").performClick()
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://localhost/MST", opened.dataString)
        // Plain http links get the same confirmation.
        tapLink("http://localhost/MST")
        rule.onNodeWithText("Abrir").performClick()
        assertEquals("http://localhost/MST", shadowOf(rule.activity).nextStartedActivity.dataString)
        // A guest's enrol link leads to sign-in, not to enrolment.
        tapLink("org.openedx.app://enroll?path_id=" + android.net.Uri.encode("course-v1:MST+SOB110+3"))
        rule.waitUntil(5000) { containerFragment() is SignInFragment }
    }

    @Test
    fun anInfoPageOpenedOfflineOffersAReload() {
        // Without goOnline the device is offline, so the page offers a reload instead of loading;
        // after goOnline, the reload loads it.
        openInfo("program-1", "PROGRAM_INFO")
        waitFor("Recarregar")
        goOnline()
        rule.onNodeWithText("Recarregar").performClick()
        infoWebView("/info/program/program-1")
    }
}
