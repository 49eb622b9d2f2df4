/*
 * Drives the home screen's program list against a stub backend. A user is created and signed in
 * through the token repository rather than the form, the main screen is opened directly, and the
 * "Meus programas" tab is tapped. One test enrols the user in one of a program's two courses
 * first. It then checks the count, enrols in the other course from the program page and opens a
 * course. The other test checks the message shown to a user with no programs.
 */
package org.openedx.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import container.CourseContainerFragment
import auth.token.TokenRepository
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The program page as the home's Learn tab shows it under "Meus programas". */
@RunWith(RobolectricTestRunner::class)
class ProgramsTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    /**
     * Started when the test instance is built, which is before the rule launches the activity for
     * each test.
     */
    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    private fun openMyPrograms(username: String) {
        backend.createUser(mapOf("username" to username, "email" to "$username@example.com", "name" to username, "password" to "s3cret"))
        // Signing in through the repository skips the login form, so the test has to route to the
        // main screen itself below.
        runBlocking { get<TokenRepository>(TokenRepository::class.java).login(username, "s3cret") }
        // Called before the main screen is opened, so it is already in effect when the home
        // appears.
        markWhatsNewSeen(rule.activity)
        rule.runOnUiThread { rule.activity.router.navigateToMain(rule.activity.supportFragmentManager) }
        waitFor("Meus programas")
        rule.onNodeWithText("Meus programas").performClick()
    }

    /**
     * Polls the semantics tree for up to 5000 ms until some node carries exactly this text;
     * waitUntil throws on timeout, which fails the test.
     */
    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun myProgramsOpensAProgramWhoseCoursesEnrolAndOpen() {
        StubBackend.enroll("bia", backend.courseId(0))
        openMyPrograms("bia")
        waitFor("Programa de agroecologia")
        // bia was enrolled in the backend's first course before signing in, so the card counts one
        // of the program's two courses.
        rule.onNodeWithText("Inscrito em 1 de 2 cursos").assertExists()
        rule.onNodeWithText("Programa de agroecologia").performClick()
        waitFor("Cooperativismo")
        rule.onNodeWithText("Inscrever-se").performClick()
        // Once the second course is enrolled, both courses show an open button; waiting for
        // exactly two proves the enrolment reached the page.
        rule.waitUntil(5000) { rule.onAllNodesWithText("Abrir curso").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Abrir curso").onFirst().performClick()
        rule.waitForIdle()
        // Opening a course must put the course container fragment into the activity's container.
        assertTrue(rule.activity.supportFragmentManager.findFragmentById(R.id.container) is CourseContainerFragment)
    }

    @Test
    fun aUserWithoutProgramsIsToldSo() {
        // caio is created but never enrolled in anything before the list is opened.
        openMyPrograms("caio")
        waitFor("Você ainda não participa de nenhum programa.")
    }
}
