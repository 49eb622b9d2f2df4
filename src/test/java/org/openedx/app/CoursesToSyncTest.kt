/*
 * A Robolectric UI test of the list of courses to sync with the calendar, reached through the
 * settings. A user enrolled in an active course and an ended course signs in, goes from Perfil to
 * settings and opens Cursos a sincronizar. The test checks that the ended course stays hidden
 * until the first toggle is switched. It then unchecks the second toggle, leaves and reopens the
 * screen, and checks that the toggle is still off. Koin is stopped after the test.
 */
package org.openedx.app

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import providers.CalendarProvider

@RunWith(RobolectricTestRunner::class)
class CoursesToSyncTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()
    /**
     * The calendar provider is registered when the test instance is built, before any step reaches
     * calendar sync.
     */
    private val calendar = CalendarProvider.register()

    @After
    fun stop() = stopKoin()

    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun openCourses() {
        rule.onNodeWithText("Sincronização do calendário").performClick()
        rule.onNodeWithText("Cursos a sincronizar").performClick()
        // The list is ready once the active course shows.
        waitFor("xs Ativo")
    }

    @Test
    fun theListShowsTheEnrolledCoursesAndKeepsAnUncheckedOne() {
        backend.createUser(mapOf("username" to "xs_ana", "email" to "xs_ana@example.com", "name" to "xs_ana", "password" to "pw"))
        StubBackend.enroll("xs_ana", backend.addCourse("xs Ativo", "xs", "A1", "")["id"] as String)
        // An end date in the past makes this course ended; apply changes the returned map in place
        // before the enrolment.
        val ended = backend.addCourse("xs Encerrado", "xs", "E1", "").apply { put("end", "2020-01-01T00:00:00Z") }
        StubBackend.enroll("xs_ana", ended["id"] as String)
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("xs_ana")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pw")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor("Perfil")
        rule.onNodeWithText("Perfil").performClick()
        rule.onNodeWithTag("btn_settings").performClick()
        waitFor("Sincronização do calendário")
        openCourses()
        // At first, no node mentions the ended course.
        rule.onAllNodes(hasText("xs Encerrado", substring = true)).assertCountEquals(0)
        // After the first toggle is switched, the ended course appears marked as inactive.
        rule.onAllNodes(isToggleable())[0].performClick()
        waitFor("xs Encerrado (inativo)")

        // The second toggle is switched off, and the change must outlast leaving the screen.
        rule.onAllNodes(isToggleable())[1].performClick()
        // waitForIdle lets the change be applied before the back press.
        rule.waitForIdle()
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithText("Cursos a sincronizar").performClick()
        waitFor("xs Ativo")
        // On reopening, the same toggle is still off.
        rule.onAllNodes(isToggleable())[1].assertIsOff()
    }
}
