/*
 * Robolectric UI tests of course search from My courses, and of the grid of a learner's courses,
 * run against the StubBackend's catalog. signIn skips the login screen: it creates the user and
 * logs in through the TokenRepository taken from Koin's global context. search then opens the
 * home, clicks the search button and types the query. openGrid enrols the user, marks the network
 * connected and shows AllCoursesFragment through the AppRouter. The tests cover matching results,
 * the no-match message, loading a second page of ten, filtering by completed courses, reloading on
 * a CourseRetry event, and offline display of the courses last loaded. Network state is set
 * through Robolectric's ConnectivityManager shadow.
 */
package org.openedx.app

import org.koin.java.KoinJavaComponent.get
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.course.CourseNotifier
import app.course.CourseRetry
import app.courses.ui.AllCoursesFragment
import auth.token.TokenRepository
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseSearchTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    private fun signIn(user: String) {
        backend.createUser(mapOf("username" to user, "email" to "$user@example.com", "name" to user, "password" to "s3cret"))
        // runBlocking waits for the login to finish, so the token is stored before any screen is
        // shown.
        runBlocking { GlobalContext.get().get<TokenRepository>().login(user, "s3cret") }
    }

    /** Opens the home as the app does for a signed-in user, My courses' search button, and types [query]. */
    private fun search(query: String) {
        // The username is built from the query's letters, so each search test signs in its own
        // user; for example, coop gives cs_coop.
        signIn("cs_" + query.filter { it.isLetter() })
        markWhatsNewSeen(rule.activity)
        // The fragment manager must be used on the UI thread.
        rule.runOnUiThread { rule.activity.router.navigateToMain(rule.activity.supportFragmentManager) }
        rule.waitUntil(5000) { rule.onAllNodes(hasContentDescription("Buscar cursos")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Buscar cursos").performClick()
        // The search_field tag exists only after the click above has opened the search.
        rule.onNodeWithTag("search_field").performTextInput(query)
    }

    /** The page of [courseId] that opened: its details (a search result) or the course itself (an enrolled one). */
    private fun assertCoursePageOf(courseId: String) {
        // waitForIdle lets the click's fragment transaction commit before the container is read.
        rule.waitForIdle()
        // The fragment in R.id.container is the page that opened, and its courseId argument tells
        // which course it is for; the !! fails the test if nothing is shown.
        val shown = rule.activity.supportFragmentManager.findFragmentById(R.id.container)!!
        assertEquals(courseId, shown.requireArguments().getString("courseId"))
    }

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aQueryFindsTheMatchingCoursesAndOneOpensItsPage() {
        search("coop")
        waitFor("Cooperativismo")
        // Agroecologia na prática is in the catalog but does not contain coop, so it must not be
        // listed.
        rule.onNodeWithText("Agroecologia na prática").assertDoesNotExist()
        rule.onNodeWithText("Cooperativismo").performClick()
        assertCoursePageOf(COOP)
    }

    @Test
    fun aQueryWithoutMatchSaysSo() {
        search("astronomia")
        waitFor("Nenhum curso encontrado para “astronomia”.")
    }

    @Test
    fun nearingTheEndOfAPageLoadsTheNextOne() {
        // The stub keeps its courses between tests, so the 17 extra courses are added only if an
        // earlier test has not added them already.
        if (backend.courses().none { it["name"] == "Curso extra 1" }) {
            (1..17).forEach { backend.addCourse("Curso extra $it", "MST", "EXT$it", "") }
        }
        search("extra")
        waitFor("Curso extra 1")
        // Ten matches a page: "Curso extra 17" is on the second.
        val list = rule.onNode(hasScrollToNodeAction())
        // The scroll throws until a node with that text has loaded; runCatching turns the throw
        // into false, so waitUntil keeps retrying.
        rule.waitUntil(5000) { runCatching { list.performScrollToNode(hasText("Curso extra 17")) }.isSuccess }
    }

    private fun network(connected: Boolean) {
        // This reads the application's ConnectivityManager, whose shadow then reports the
        // capabilities set below.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without NET_CAPABILITY_INTERNET, the capabilities describe a network with no internet.
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are set on the active network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Signs [user] in, enrolled in the catalog's courses [ids], and opens the course grid as the search is opened. */
    private fun openGrid(user: String, vararg ids: String) {
        // The enrolments come before sign-in, so the grid's first load already includes them.
        ids.forEach { StubBackend.enroll(user, it) }
        signIn(user)
        // The network is marked connected, so the grid fetches from the stub.
        network(connected = true)
        rule.runOnUiThread {
            // AllCoursesFragment is shown directly through the router, without going through the
            // home.
            GlobalContext.get().get<AppRouter>().showFragment(rule.activity.supportFragmentManager, AllCoursesFragment())
        }
    }

    @Test
    fun theGridShowsTheLearnersCoursesOfTheSelectedType() {
        // A course whose end has passed is a completed one.
        val ended = backend.courses().first { it["id"] == COOP }
        // The course map is changed in place, so the stub serves the new end date; the finally
        // block restores it because the catalog is kept for other tests.
        ended["end"] = "2020-01-31T00:00:00Z"
        try {
            openGrid("cg_lia", AGRO, COOP, SOB)
            waitFor("Soberania alimentar")
            // Concluídos selects the completed courses.
            rule.onNodeWithText("Concluídos").performClick()
            // Waiting for the active course to vanish first proves the filter was applied, rather
            // than finding Cooperativismo in the unfiltered grid.
            rule.waitUntil(5000) { rule.onAllNodes(hasText("Soberania alimentar")).fetchSemanticsNodes().isEmpty() }
            waitFor("Cooperativismo")
            rule.onNodeWithText("Soberania alimentar").assertDoesNotExist()
            rule.onNodeWithText("Cooperativismo").performClick()
            assertCoursePageOf(COOP)
        } finally {
            // This runs even when an assertion above fails.
            ended["end"] = ""
        }
    }

    @Test
    fun nearingTheEndOfTheGridLoadsTheNextPage() {
        if (backend.courses().none { it["name"] == "Curso extra 1" }) {
            (1..17).forEach { backend.addCourse("Curso extra $it", "MST", "EXT$it", "") }
        }
        // The user is enrolled in every Curso extra course, so the grid holds 17 of them.
        openGrid("cg_bia", *backend.courses().filter { (it["name"] as String).startsWith("Curso extra") }.map { it["id"] as String }.toTypedArray())
        waitFor("Curso extra 1")
        // Ten courses a page: scrolling to the first page's last one brings the second.
        val grid = rule.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        grid.performScrollToNode(hasText("Curso extra 10"))
        // Page one has loaded, so the first scroll succeeds at once; only the scroll to the second
        // page's course must be retried until it arrives.
        rule.waitUntil(5000) { runCatching { grid.performScrollToNode(hasText("Curso extra 17")) }.isSuccess }
    }

    @Test
    fun anEnrolmentReloadsTheGrid() {
        openGrid("cg_caio", AGRO)
        waitFor("Agroecologia na prática")
        // This enrolment is made directly on the stub, so the open grid does not know of it until
        // it is notified.
        StubBackend.enroll("cg_caio", SOB)
        // Emitting a CourseRetry on the shared CourseNotifier is what makes the grid reload.
        runBlocking { GlobalContext.get().get<CourseNotifier>().emit(CourseRetry()) }
        waitFor("Soberania alimentar")
    }

    @Test
    fun offlineTheGridShowsTheCoursesLastLoaded() {
        openGrid("cg_duda", AGRO)
        waitFor("Agroecologia na prática")
        StubBackend.enroll("cg_duda", SOB)
        // With the network off, a new AllCoursesFragment has to show what was loaded earlier.
        network(connected = false)
        rule.runOnUiThread {
            GlobalContext.get().get<AppRouter>().showFragment(rule.activity.supportFragmentManager, AllCoursesFragment())
        }
        rule.waitForIdle()
        waitFor("Agroecologia na prática")
        // The enrolment made before going offline is absent, which proves the list came from the
        // earlier load and not from the stub.
        rule.onNodeWithText("Soberania alimentar").assertDoesNotExist()
    }

    /**
     * These are ids of courses the stub's catalog already has; they are not created here.
     */
    private companion object {
        const val AGRO = "course-v1:MST+AGR101+1"
        const val COOP = "course-v1:MST+COOP201+2"
        const val SOB = "course-v1:MST+SOB110+3"
    }
}
