/*
 * Exercises the My courses lists against a stub backend whose course maps the tests edit directly.
 * signIn creates a user, enrols them and logs in through TokenRepository, with no form. Then
 * either home() opens the home, whose Learn tab shows My courses, or open() puts one list fragment
 * into the activity's container. The tests cover refresh, the completion filter, empty lists,
 * failed loads served from cache, and paging to the last page.
 */
package org.openedx.app

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.fragment.app.Fragment
import container.CourseContainerFragment
import app.dashboard.DashboardFragmentRef
import app.di.CoursesFragment
import app.prefs2.EventSource
import auth.token.TokenRepository
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import mycourses.EnrolledCoursesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCoursesTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    /**
     * Course ids in the stub catalog. The tests look for them on screen by their names,
     * "Agroecologia na prática" and "Soberania alimentar".
     */
    private val agroecologia = "course-v1:MST+AGR101+1"
    private val soberania = "course-v1:MST+SOB110+3"

    private fun signIn(username: String, vararg courses: String) {
        backend.createUser(mapOf("username" to username, "email" to "$username@example.com", "name" to username, "password" to "pw"))
        courses.forEach { StubBackend.enroll(username, it) }
        // Logs in directly, skipping the sign-in form; runBlocking because login suspends.
        runBlocking { get<TokenRepository>(TokenRepository::class.java).login(username, "pw") }
    }

    /** Opens [fragment] as the router does from the app's start (the home's Learn tab shows My courses). */
    private fun open(fragment: Fragment) = rule.runOnUiThread {
        rule.activity.router.showFragment(rule.activity.supportFragmentManager, fragment)
    }

    /** The home, as the app opens it for a signed-in user: its Learn tab shows My courses. */
    private fun home() = rule.runOnUiThread {
        // Marked seen first, so the home opens directly.
        markWhatsNewSeen(rule.activity)
        rule.activity.router.navigateToMain(rule.activity.supportFragmentManager)
    }

    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun shown() = rule.activity.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun myCoursesShowsTheEnrolmentsPullToRefreshReloadsAndACourseOpens() {
        signIn("mc_ana", agroecologia)
        home()
        waitFor("Agroecologia na prática")
        rule.onNodeWithText("Soberania alimentar").assertDoesNotExist()
        // The enrolment is added after the first load, so only a reload can show it.
        StubBackend.enroll("mc_ana", soberania)
        // A downward swipe on the scrollable list is the pull-to-refresh gesture that reloads it.
        rule.onNode(hasScrollToNodeAction()).performTouchInput { swipeDown() }
        waitFor("Soberania alimentar")
        rule.onNodeWithText("Agroecologia na prática").performClick()
        rule.waitForIdle()
        // Tapping a card opens CourseContainerFragment, with that course's id in its arguments.
        assertEquals(agroecologia, (shown() as CourseContainerFragment).requireArguments().getString(CourseContainerFragment.ARG_COURSE_ID))
    }

    @Test
    fun allMyCoursesFollowTheFilter() {
        // The backend's course map is edited in place to give the course ended 2020 dates. The
        // test relies on the backend serving the map as edited.
        val ended = backend.courses().first { it["id"] == soberania }
        ended["start"] = "2020-01-01T12:00:00Z"
        ended["end"] = "2020-01-31T12:00:00Z"
        signIn("mc_bia", agroecologia, soberania)
        home()
        waitFor("Ver todos")
        rule.onNodeWithText("Ver todos").performClick()
        waitFor("Concluídos")
        waitFor("Soberania alimentar")
        rule.onNodeWithText("Concluídos").performClick()
        // Waits for the in-progress course to disappear under the completed filter.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Agroecologia na prática")).fetchSemanticsNodes().isEmpty() }
        waitFor("Soberania alimentar")
        // The card's date line is DateFormatter.formatDateRange's: the course ended at its end date.
        rule.onNodeWithText("Terminou em 31/01/2020").assertExists()
        rule.onNodeWithText("Em andamento").performClick()
        waitFor("Agroecologia na prática")
        rule.onNodeWithText("Soberania alimentar").assertDoesNotExist()
        // With the dates emptied, the course no longer counts as completed. The empty strings stay
        // in the map after this test.
        ended["start"] = ""
        ended["end"] = ""
        // With none completed, the filter says so in its own words.
        rule.onNodeWithText("Concluídos").performClick()
        waitFor("Nenhum curso concluído ainda.")
        // The completed filter's empty state shows its own text and no explore button, unlike the
        // empty list in the next test.
        rule.onNodeWithText("Explorar cursos").assertDoesNotExist()
    }

    @Test
    fun withoutEnrolmentsBothListsSayItAndExploreOpensTheCatalog() {
        signIn("mc_caio")
        // The dashboard only states that there are no enrolments, while EnrolledCoursesFragment
        // also offers the explore button.
        open(DashboardFragmentRef())
        waitFor("Você ainda não está inscrito em nenhum curso.")
        open(EnrolledCoursesFragment())
        waitFor("Explorar cursos")
        rule.onNodeWithText("Explorar cursos").performClick()
        rule.waitForIdle()
        assertTrue(shown() is CoursesFragment)
    }

    @Test
    fun aFailedLoadShowsTheErrorThenTheCachedCourses() {
        signIn("mc_davi", agroecologia)
        val storage = get<EventSource>(EventSource::class.java)
        val token = storage.accessToken
        // A token the backend rejects makes the first load fail. Restoring the token before the
        // retry lets the retry succeed.
        storage.accessToken = "revoked"
        open(DashboardFragmentRef())
        waitFor("Tentar de novo")
        storage.accessToken = token
        rule.onNodeWithText("Tentar de novo").performClick()
        waitFor("Agroecologia na prática")
        // The courses of that load were stored; a new screen whose load fails shows them.
        storage.accessToken = "revoked"
        open(DashboardFragmentRef())
        waitFor("Algo deu errado. Tente de novo.")
        rule.onNodeWithText("Agroecologia na prática").assertExists()
    }

    @Test
    fun pagingStopsAtTheLastPage() {
        // The same courses as DiscoveryTest adds, so that the catalog is the same whichever test runs first.
        if (backend.courses().none { it["name"] == "Curso extra 1" }) (1..17).forEach { backend.addCourse("Curso extra $it", "MST", "EXT$it", "") }
        signIn("mc_eva")
        // The user is enrolled in every course, so the list spans more than one page.
        backend.courses().forEach { StubBackend.enroll("mc_eva", it["id"] as String) }
        val fragment = EnrolledCoursesFragment()
        open(fragment)
        waitFor("Agroecologia na prática")
        val list = rule.onNode(hasScrollToNodeAction())
        // Scrolled on, the list asks for page after page (other tests may have added courses of the same name).
        rule.waitUntil(10000) { list.performTouchInput { swipeUp() }; fragment.viewModel.nextPage == -1 }
        rule.waitForIdle()
        // The loaded list must hold as many courses as the backend has.
        assertEquals(backend.courseCount(), fragment.viewModel.courses.value!!.size)
        assertEquals(-1, fragment.viewModel.nextPage)
    }
}
