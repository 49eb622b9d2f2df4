/*
 * Robolectric UI tests that drive a course's home screen against a StubBackend. They check the
 * handouts page, the announcements page, the certificate button, and the retry shown after a
 * failed load. The before hook signs in through the login screen and waits for the home.
 * openCourse then enrols the user, rebuilds the main screen so My courses lists the new course,
 * and opens its outline. Each test then sets handouts, updates or a certificate on the stub, and
 * the pages fetch them when opened. The after hook puts the stub back online and stops Koin, so
 * the next test's activity can start its own Koin graph.
 */
package org.openedx.app

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The screen qualifier fixes a 411 by 891 dp device, so which nodes need scrolling into view is
 * the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CourseInfoPagesTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    /**
     * JUnit builds a new test instance for each test, so start() is called once per test; the user
     * and courses below are registered on what it returns.
     */
    private val backend = StubBackend.start()

    @Before
    fun signIn() {
        // The user is created before the form is submitted, because the login request is checked
        // against the stub's users.
        backend.createUser(mapOf("username" to "j_bia", "email" to "j_bia@example.com", "name" to "Bia", "password" to "pa55word"))
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("j_bia")
        // This is called before the login is submitted, so the screen reached after sign-in is the
        // home that the wait below looks for.
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        // More than one node can read Entrar; taking the first clickable match avoids the error
        // onNodeWithText raises when several nodes match.
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        // Sign-in counts as done once a node reading Aprender appears; waitUntil throws after five
        // seconds otherwise.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Aprender")).fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun stop() {
        // The stub is reset here too, so a test that fails while offline does not leave later
        // tests without a backend.
        backend.setOffline(false)
        stopKoin()
    }

    /**
     * The match is on a substring, so text rendered from HTML into a longer string still counts.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** An enrolled course, opened from the home's My courses; waits for its outline. */
    private fun openCourse(name: String, id: String = backend.addCourse(name, "JJ", "J1", "")["id"] as String): String {
        // The default argument adds a new course on each call; a test that must set up backend
        // data first, such as a certificate, passes its own id instead.
        StubBackend.enroll("j_bia", id)
        // Rebuilding the main screen on the UI thread makes My courses reload, so it lists the
        // enrolment just made and not what it loaded at sign-in.
        rule.runOnUiThread { rule.activity.router.navigateToMain(rule.activity.supportFragmentManager) }
        waitFor(name)
        rule.onNodeWithText(name).performClick()
        // The outline is ready once its first unit, Boas-vindas, shows.
        waitFor("Boas-vindas")
        return id
    }

    @Test
    fun handoutsAndAnnouncementsOpenFromTheCourseAndGoBack() {
        val id = openCourse("Plantas medicinais")
        // Handouts and updates are set after the course is open; each page loads them only when it
        // is clicked below.
        backend.setHandouts(id, "<p>Leia o <b>guia de campo</b></p>")
        backend.addUpdate(id, "2026-03-01", "<p>Aula extra no sábado</p>")
        backend.addUpdate(id, "2026-04-01", "<p>Nova apostila</p>")
        // No certificate was awarded, so the course page shows no certificate button.
        rule.onNodeWithText("Ver certificado").assertDoesNotExist()
        rule.onNodeWithText("Materiais de apoio").performScrollTo().performClick()
        waitFor("guia de campo")
        // Back returns to the course outline, not to the home.
        rule.onNodeWithContentDescription("Voltar").performClick()
        waitFor("Boas-vindas")
        rule.onNodeWithText("Avisos").performScrollTo().performClick()
        waitFor("Nova apostila")
        // The newest announcement comes first.
        val text = rule.onNodeWithText("Nova apostila", substring = true).fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString()
        // Both updates are joined into one node's text, so the later update's date having the
        // smaller index proves the newest comes first; the text is printed if the check fails.
        assert(text.indexOf("2026-04-01") < text.indexOf("2026-03-01")) { text }
    }

    @Test
    fun theCertificateOpensItsUrl() {
        // The course and its certificate exist before openCourse, so the course page already knows
        // of the certificate when it first loads.
        val id = backend.addCourse("Apicultura", "JJ", "J2", "")["id"] as String
        backend.awardCertificate("j_bia", id, "http://127.0.0.1/certificates/j_bia")
        openCourse("Apicultura", id)
        waitFor("Ver certificado")
        rule.onNodeWithText("Ver certificado").performScrollTo().performClick()
        // Robolectric records the started intent instead of opening a browser; the asserts check
        // it is a VIEW of the certificate's address.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://127.0.0.1/certificates/j_bia", intent.dataString)
    }

    @Test
    fun aFailedLoadShowsRetryWhichLoadsAgain() {
        openCourse("Cozinha regional")
        // Going offline only after the outline loaded makes just the handouts request fail.
        backend.setOffline(true)
        rule.onNodeWithText("Materiais de apoio").performScrollTo().performClick()
        waitFor("Não foi possível carregar esta página.")
        backend.setOffline(false)
        // The retry loads the page again with the stub online; the awaited text names this course,
        // so it can only come from a successful load.
        rule.onNodeWithText("Tentar de novo").performClick()
        waitFor("Guia do curso Cozinha regional")
    }
}
