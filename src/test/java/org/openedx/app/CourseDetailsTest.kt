package org.openedx.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.course.ui2.CourseFragment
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

@RunWith(RobolectricTestRunner::class)
class CourseDetailsTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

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
        waitFor("Detalhes do curso")
        waitFor("Inscrever-se")
    }

    /** The details page of a course that the test added, opened as the catalog's click does. */
    private fun openDetails(course: Map<String, Any>) {
        rule.runOnUiThread {
            rule.activity.router.navigateToCourse(rule.activity.supportFragmentManager, course["id"] as String, course["name"] as String)
        }
        waitFor("Inscrever-se")
    }

    private fun containerFragment() = rule.activity.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun enrollingFromTheCatalogShowsTheCourseEnrolledAndItsButtonOpensTheCourse() {
        signIn("ana")
        openFromCatalog("Cooperativismo")
        rule.onNodeWithText("Inscrever-se").performClick()
        waitFor("Ver curso")
        assertEquals(1, StubBackend.enrollments["ana"]?.size)
        val details = containerFragment()
        rule.onNodeWithText("Ver curso").performClick()
        rule.waitForIdle()
        assertTrue(containerFragment() is CourseFragment && containerFragment() !== details)
    }

    @Test
    fun aGuestIsOfferedSignInInsteadOfEnrolling() {
        openFromCatalog("Agroecologia na prática")
        rule.onNodeWithText("Inscrever-se").performClick()
        rule.waitForIdle()
        assertTrue(containerFragment() is SignInFragment)
    }

    @Test
    fun aCourseWithoutAccessShowsTheInfoDialogAndDoesNotEnrol() {
        signIn("bia")
        val course = backend.addCourse("Curso fechado", "MST", "FEC1", "")
        course["invitationOnly"] = true
        openDetails(course)
        rule.onNodeWithText("Inscrever-se").performClick()
        rule.waitForIdle()
        assertNotNull(rule.activity.supportFragmentManager.findFragmentByTag(CourseInfoDialogFragment::class.simpleName))
        assertTrue(StubBackend.enrollments["bia"].isNullOrEmpty())
    }

    @Test
    fun aFailedEnrolmentKeepsTheCourseAndShowsTheError() {
        signIn("caio")
        val course = backend.addCourse("Inscrições encerradas", "MST", "ENC1", "")
        course["enrollmentEnd"] = "2000-01-01"
        openDetails(course)
        rule.onNodeWithText("Inscrever-se").performClick()
        waitFor("Algo deu errado. Tente de novo.")
        rule.onNodeWithText("Inscrever-se").assertExists()
        assertFalse(StubBackend.enrollments.containsKey("caio"))
    }
}
