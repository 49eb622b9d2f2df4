/*
 * Opens the registration screen through the app's router and tests it against the stub backend's
 * form and registration calls. The fields that the backend lists must be shown. A missing name
 * must be refused with the backend's message, and no user is created. A valid form must create the
 * user and sign in, with a password grant that works afterwards. A taken username must be refused.
 */
package signup

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.video.ApiService
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.openedx.app.AppActivity
import org.openedx.app.AppRouter
import org.robolectric.RobolectricTestRunner
import session.SessionStore

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @After
    fun stop() = stopKoin()

    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private lateinit var backend: StubBackend

    @Before
    fun open() {
        backend = StubBackend.start()
        // The fields come from the backend's form call, so the test waits until the field tagged
        // password exists.
        get<AppRouter>(AppRouter::class.java).navigateToSignUp(rule.activity.supportFragmentManager, "", "")
        rule.waitUntil(5000) { rule.onAllNodesWithTag("password").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Fields are found by test tags equal to the backend's field names, and each one is scrolled
     * into view before typing.
     */
    private fun fill(values: Map<String, String>) = values.forEach { (name, value) ->
        rule.onNodeWithTag(name).performScrollTo().performTextInput(value)
    }

    private fun register() = rule.onNodeWithTag("btn_create_account").performScrollTo().performClick()

    @Test
    fun showsTheFieldsThatTheBackendGives() {
        // Required labels end in an asterisk. The backend's form also has one optional field,
        // city, and the toggle for optional fields is expected.
        rule.onNodeWithText("Nome completo *").assertExists()
        rule.onNodeWithText("E-mail *").assertExists()
        rule.onNodeWithText("Mostrar campos opcionais").assertExists()
    }

    @Test
    fun anEmptyRequiredFieldShowsItsError() {
        // name is left out, so the stub answers with its required-field message and creates no
        // user.
        fill(mapOf("username" to "semnome", "email" to "semnome@example.com", "password" to "s3nha"))
        register()
        rule.waitUntil(5000) { rule.onAllNodesWithText("Este campo é obrigatório.").fetchSemanticsNodes().isNotEmpty() }
        assertNull(backend.user("semnome"))
    }

    @Test
    fun aValidRegistrationCreatesTheUserAndSignsIn() {
        fill(mapOf("name" to "Nova Pessoa", "username" to "nova", "email" to "nova@example.com", "password" to "s3nha"))
        register()
        val session = get<SessionStore>(SessionStore::class.java)
        // Idling on each check lets the registration, and the sign-in after it, run.
        rule.waitUntil(5000) { rule.waitForIdle(); session.current() != null }
        assertEquals("nova", session.current()?.username)
        // The stub stores the form's fields as sent, password included.
        assertEquals("s3nha", backend.user("nova")["password"])
        // The stub's password grant checks the stored password, so getting an access token shows
        // that the pair works.
        val token = runBlocking {
            get<ApiService>(ApiService::class.java).requestToken("password", "courses-app", "nova", "s3nha", "JWT", true)
        }
        assertNotNull(token.accessToken)
    }

    @Test
    fun aTakenUsernameIsRefused() {
        // The e-mail differs, so only the username clash can be reported.
        backend.createUser(mapOf("username" to "ocupado", "email" to "ocupado@example.com", "name" to "O", "password" to "x"))
        fill(mapOf("name" to "Outra", "username" to "ocupado", "email" to "outra@example.com", "password" to "s3nha"))
        register()
        rule.waitUntil(5000) { rule.onAllNodesWithText("Este nome de usuário já está em uso.").fetchSemanticsNodes().isNotEmpty() }
    }
}
