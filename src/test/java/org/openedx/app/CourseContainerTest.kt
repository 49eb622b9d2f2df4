/*
 * Tests the course container for a signed-in user: header and outline, tab swipes, reload after a
 * date shift, access messages and the offline cache. @Before creates the user rui and signs in
 * through the login form, then waits for the Learn tab. Each test adds its own courses and
 * sections to the backend. It opens them through the router on the UI thread, or once through My
 * courses. @After turns the backend's offline flag off before stopping Koin, so a test that went
 * offline does not leave it set.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import backend.StubBackend
import container.CourseContainerFragment
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CourseContainerTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    /**
     * A field initializer, so the backend is running before the rule launches the activity.
     */
    private val backend = StubBackend.start()

    @Before
    fun signIn() {
        backend.createUser(mapOf("username" to "rui", "email" to "rui@example.com", "name" to "Rui", "password" to "pa55word"))
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("rui")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        // The Learn tab's label shows that sign-in reached the main screen.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Aprender")).fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun stop() {
        backend.setOffline(false)
        stopKoin()
    }

    /** A new enrolled course with the sections that the backend holds for it. */
    private fun course(name: String, enrolled: Boolean = true): String {
        // The third argument is "C" plus the name's length. "Sementes crioulas" has 17 characters,
        // so the header shows "MST C17".
        val id = backend.addCourse(name, "MST", "C" + name.length, "")["id"] as String
        // Passing enrolled = false leaves the user without access, which the access test relies
        // on.
        if (enrolled) StubBackend.enroll("rui", id)
        return id
    }

    /** Opens the course through the router call that My courses makes. */
    private fun open(id: String, name: String) {
        // Router calls change fragments, so they run on the UI thread.
        rule.runOnUiThread { rule.activity.router.openCourse(rule.activity.supportFragmentManager, id, name) }
    }

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theContainerShowsTheHeaderAndTheOutlineFromTheBackend() {
        val id = course("Sementes crioulas")
        // Each call adds a section titled by its second argument, with the remaining names as rows
        // under it; the outline check below expects all four.
        backend.addSection(id, "Guardar sementes", "Secagem", "Armazenamento")
        backend.addSection(id, "Trocar sementes", "Feiras")
        // My courses, in the home's Learn tab, opens the course.
        rule.runOnUiThread { rule.activity.router.navigateToMain(rule.activity.supportFragmentManager) }
        waitFor("Sementes crioulas")
        rule.onNodeWithText("Sementes crioulas").performClick()
        waitFor("Armazenamento")
        // The course name appears on more than one node, so the first is taken.
        rule.onAllNodes(hasText("Sementes crioulas"))[0].assertExists()
        rule.onNodeWithText("MST C17").assertExists()
        rule.onNodeWithContentDescription("Voltar").assertExists()
        val container = rule.activity.supportFragmentManager.findFragmentById(R.id.container) as CourseContainerFragment
        // Each poll sleeps 20 ms so background work can run, then drains the main looper so its
        // result is posted. The wait ends once the view model holds the course image.
        rule.waitUntil(5000) { Thread.sleep(20); org.robolectric.shadows.ShadowLooper.idleMainLooper(); container.viewModel.courseImage.value != null }
        rule.onNodeWithText("Curso").assertExists()
        for (row in listOf("Guardar sementes", "Secagem", "Trocar sementes", "Feiras")) rule.onNodeWithText(row).assertExists()
    }

    @Test
    fun aSwipeSelectsItsTabSoTheFirstTabLeadsBack() {
        val id = course("Viveiros")
        backend.addSection(id, "Mudas", "Estacas")
        open(id, "Viveiros")
        waitFor("Estacas")
        // A left swipe on the outline moves to the next tab, and the wait confirms the outline row
        // is gone.
        rule.onNodeWithText("Estacas").performTouchInput { swipeLeft() }
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Estacas")).fetchSemanticsNodes().isEmpty() }
        // Clicking the first tab only brings the outline back if the swipe really changed the
        // selected tab.
        rule.onNode(hasText("Curso") and hasClickAction()).performClick()
        waitFor("Estacas")
    }

    @Test
    fun shiftingTheDatesReloadsTheCourse() {
        val id = course("Viveiros de mudas")
        backend.addSection(id, "Mudas", "Estacas")
        open(id, "Viveiros de mudas")
        waitFor("Estacas")
        // Added after the first load, so this section can only appear if the course is fetched
        // again.
        backend.addSection(id, "Enxertia", "Garfagem")
        // The container's tab (the home's Dates tab stands first in the tree).
        rule.onAllNodes(hasText("Datas") and hasClickAction()).onLast().performClick()
        waitFor("Mudar datas")
        // Shifting the dates should reload the course, so the new section's row shows on the
        // Course tab.
        rule.onNodeWithText("Mudar datas").performClick()
        rule.onNode(hasText("Curso") and hasClickAction()).performClick()
        waitFor("Garfagem")
    }

    @Test
    fun aCourseWithoutAccessShowsWhy() {
        val later = course("Compostagem")
        // A start in 2099 and no end makes the course not yet started.
        backend.setCourseDates(later, "2099-01-01T00:00:00Z", null)
        val expired = course("Irrigação")
        // Start and end both in the past make access expired.
        backend.setCourseDates(expired, "2020-01-01T00:00:00Z", "2021-01-01T00:00:00Z")
        val other = course("Apicultura", enrolled = false)
        for ((id, message) in listOf(
            later to "Este curso ainda não começou.",
            expired to "Seu acesso a este curso expirou.",
            other to "Este curso não está disponível para você.",
        )) {
            // An empty name means the screen cannot show a name passed in; the message has to come
            // from the backend's answer. Each course opens on top of the last one.
            open(id, "")
            waitFor(message)
            rule.onNodeWithText("Introdução").assertDoesNotExist()
        }
    }

    @Test
    fun offlineTheContainerShowsTheCachedStructure() {
        val id = course("Hortas urbanas")
        backend.addSection(id, "Canteiros", "Adubação verde")
        open(id, "Hortas urbanas")
        waitFor("Adubação verde")
        // Back closes the container before the backend goes offline, so the reopen below starts
        // fresh.
        rule.onNodeWithContentDescription("Voltar").performClick()
        backend.setOffline(true)
        // Opened offline, it shows the structure cached by the load above.
        open(id, "Hortas urbanas")
        waitFor("Adubação verde")
        rule.onNodeWithText("Canteiros").assertExists()
        // A course never opened has nothing cached, so offline it falls back to the unavailable
        // message.
        val never = course("Agrofloresta")
        open(never, "Agrofloresta")
        waitFor("Este curso não está disponível para você.")
    }
}
