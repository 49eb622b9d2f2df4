/*
 * Drives the sign-up form in Compose UI tests under Robolectric. Before each test, the backend is
 * started, the activity is routed to sign-up, and the test waits until the password field exists.
 * The tests find fields by test tag, type into them and submit. They then check either the
 * semantics tree or the user record the backend stored. Koin's global context is stopped after
 * each test, so the next test's app start does not find one already running.
 */
package app.form

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.openedx.app.AppActivity
import org.openedx.app.AppRouter
import org.robolectric.RobolectricTestRunner

/** The registration panel's form fields: optional fields, the password's visibility and the fields' errors. */
@RunWith(RobolectricTestRunner::class)
class FormFieldsTest {
    @After
    fun stop() = stopKoin()

    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private lateinit var backend: StubBackend

    @Before
    fun open() {
        // Kept in a field so a test can look up, after submitting, the user record that the form
        // sent.
        backend = StubBackend.start()
        // The router comes from Koin, so the screen is reached through the app's own wiring.
        get<AppRouter>(AppRouter::class.java).navigateToSignUp(rule.activity.supportFragmentManager, "", "")
        // A node tagged password is the readiness signal for every test. This blocks for at most
        // 5000 ms until one appears.
        rule.waitUntil(5000) { rule.onAllNodesWithTag("password").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Unlike onNodeWithTag(...).assertExists, this returns false instead of throwing, so it can
     * serve as a waitUntil condition or be compared in assertEquals.
     */
    private fun shown(tag: String) = rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun optionalFieldsShowOnlyAfterTheToggleAndTheirValueIsSent() {
        assertEquals(false, shown("city"))
        // Scrolling first brings the toggle into the window so the click lands on it.
        rule.onNodeWithTag("txt_optional_field").performScrollTo().performClick()
        rule.waitUntil(5000) { shown("city") }
        // Map iteration keeps insertion order, so the four fields that are always shown are filled
        // before city.
        mapOf("name" to "Ana", "username" to "ana", "email" to "ana@example.com", "password" to "s3nha", "city" to "Recife")
            .forEach { (name, value) -> rule.onNodeWithTag(name).performScrollTo().performTextInput(value) }
        rule.onNodeWithTag("btn_create_account").performScrollTo().performClick()
        // waitForIdle inside the condition lets pending UI and network work settle before each
        // check of the backend's record.
        rule.waitUntil(5000) { rule.waitForIdle(); backend.user("ana") != null }
        assertEquals("Recife", backend.user("ana")["city"])
    }

    @Test
    fun thePasswordShowsOnlyWhileTheUserAsksForIt() {
        val password = rule.onNodeWithTag("password")
        password.performScrollTo().performTextInput("s3nha")
        // "s3nha" has 5 characters, so the masked field should hold exactly five U+2022 bullets.
        password.assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("\u2022".repeat(5))))
        // The button is searched for in the unmerged tree, where a tag on a child of a merged node
        // can still be found.
        rule.onNodeWithTag("btn_password_visibility", useUnmergedTree = true).performClick()
        password.assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("s3nha")))
    }

    @Test
    fun editingAFieldHidesItsErrorUntilTheNextSubmit() {
        // Matching is by exact text, so any change to this message's wording makes the waits below
        // time out.
        val error = "Este campo é obrigatório."
        rule.onNodeWithTag("btn_create_account").performScrollTo().performClick()
        // An empty submit should mark four required fields; the optional ones are still hidden, so
        // they add no errors.
        rule.waitUntil(5000) { rule.onAllNodesWithText(error).fetchSemanticsNodes().size == 4 }
        rule.onNodeWithTag("name").performScrollTo().performTextInput("A")
        // Typing one character into name drops the count from 4 to 3: only that field's error
        // clears, and the others stay until the next submit.
        rule.waitUntil(5000) { rule.onAllNodesWithText(error).fetchSemanticsNodes().size == 3 }
    }
}
