/*
 * Drives the app's Dates tab end to end under Robolectric against a stub backend. Each test signs
 * a new user in through the real sign-in form, optionally enrolled in backend courses picked by
 * index, then opens the tab and checks what it shows. Loading is asynchronous, so checks wait on
 * visible text, with a 5-second limit. Some tests also read the tab's view model directly, through
 * the fragment held in main_container inside the activity's container fragment. Koin is stopped
 * after each test so the next test's activity can start it again.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import account.viewmodel.CalendarFragment
import container.CourseContainerFragment
import backend.StubBackend
import com.google.gson.JsonObject
import config.ConfigProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import app.prefs2.EventSource

@RunWith(RobolectricTestRunner::class)
class DatesTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    /**
     * A new test instance is created for each test, but backend users are kept apart by username
     * (dt_ana, dt_bia, …), one per test.
     */
    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    /** Signs [username], enrolled in [courses], in through the app's sign-in form; the home shows. */
    private fun signIn(username: String, vararg courses: Int) {
        backend.createUser(mapOf("username" to username, "email" to "$username@example.com", "name" to username, "password" to "pw"))
        // The varargs are indexes into the backend's course list; courseId turns each one into the
        // id that enrolment needs.
        courses.forEach { StubBackend.enroll(username, backend.courseId(it)) }
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput(username)
        // Called once the activity exists and before the sign-in is submitted.
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pw")
        // "Entrar" can match more than one node; hasClickAction narrows the match, and the first
        // of those is the one tapped.
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        // "Aprender" appearing is the sign that the home screen has replaced the sign-in form.
        waitFor("Aprender")
    }

    private fun datesTab() = rule.onNode(hasText("Datas") and hasClickAction()).performClick()

    /**
     * Dates come grouped in a map; flattening its values gives every loaded date in one list, so
     * size is the total across all groups.
     */
    private fun dates() = (rule.activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager
        .findFragmentById(R.id.main_container) as CalendarFragment).viewModel.uiState.value.dates.values.flatten()

    /**
     * waitUntil throws once 5000 ms pass without the text appearing, which fails the test instead
     * of letting it hang.
     */
    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun waitGone(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    @Test
    fun theDatesOfMyCoursesShowByWhenTheyFallRefreshAndOpenTheCourse() {
        signIn("dt_ana", 0)
        datesTab()
        waitFor("AGR101 · Atividade 1")
        // Course 0's first activity is already past due, so it falls in the "Atrasadas" group.
        rule.onNodeWithText("Atrasadas").assertExists()
        // Enrolling after the first load adds nothing to the screen by itself; only the
        // pull-to-refresh below brings course 1's dates in.
        StubBackend.enroll("dt_ana", backend.courseId(1))
        rule.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
        waitFor("COOP201 · Atividade 1")
        rule.onNodeWithText("AGR101 · Atividade 2").performClick()
        rule.waitForIdle()
        // Tapping a date swaps the whole container for the course screen, and the course id it was
        // given must be course 0's.
        val shown = rule.activity.supportFragmentManager.findFragmentById(R.id.container) as CourseContainerFragment
        assertEquals(backend.courseId(0), shown.requireArguments().getString(CourseContainerFragment.ARG_COURSE_ID))
    }

    @Test
    fun shiftingTheDueDatesMovesThePastDueOnesAndReloads() {
        signIn("dt_bia", 0)
        datesTab()
        waitFor("Atrasadas")
        rule.onNodeWithText("Mudar datas").performClick()
        // After the shift no date is past due any more, so the whole "Atrasadas" group goes, while
        // the activity itself stays in the list.
        waitGone("Atrasadas")
        rule.onNodeWithText("AGR101 · Atividade 1").assertExists()
    }

    @Test
    fun withoutCoursesTheEmptyStateShows() {
        signIn("dt_caio")
        datesTab()
        waitFor("Nenhuma data por aqui")
    }

    @Test
    fun nearTheEndOfTheListTheNextPageLoads() {
        signIn("dt_duda", 0, 1, 2)
        datesTab()
        waitFor("AGR101 · Atividade 1")
        // Scrolling to index dates().size, one past the last loaded date, reaches the list's end,
        // which asks for the next page.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(dates().size)
        // 12 is the total the test expects across courses 0, 1 and 2 once the next page has
        // loaded.
        rule.waitUntil(5000) { dates().size == 12 }
    }

    @Test
    fun afterAFailedRefreshTheListsEndAddsNoDates() {
        signIn("dt_gil", 0, 1)
        datesTab()
        waitFor("AGR101 · Atividade 1")
        val viewModel = (rule.activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager
            .findFragmentById(R.id.main_container) as CalendarFragment).viewModel
        val storage = get<EventSource>(EventSource::class.java)
        val token = storage.accessToken
        // With a token the backend refuses, the refresh below fails.
        storage.accessToken = "revoked"
        rule.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
        // Idling the main looper inside the condition runs posted main-thread work between polls;
        // page -1 with no refresh running is the state the failed refresh is expected to leave.
        rule.waitUntil(5000) { ShadowLooper.idleMainLooper(); viewModel.page == -1 && !viewModel.uiState.value.isRefreshing }
        // The real token goes back before the scroll, so a request made now would succeed; an
        // unchanged count then shows that no dates were added.
        storage.accessToken = token
        val shown = dates().size
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(shown)
        // Gives any background load started by the scroll time to finish before the count is
        // compared.
        Thread.sleep(1000)
        rule.waitForIdle()
        assertEquals(shown, dates().size)
    }

    @Test
    fun withAppLevelDatesOffTheHomeHasNoDatesTab() {
        // The flag is switched off in the loaded config before sign-in, that is, before the home
        // screen is shown.
        get<ConfigProvider>(ConfigProvider::class.java).json.add("APP_LEVEL_DATES", JsonObject().apply { addProperty("ENABLED", false) })
        signIn("dt_eva")
        rule.onNodeWithText("Descobrir").assertExists()
        rule.onNodeWithText("Datas").assertDoesNotExist()
    }
}
