/*
 * Checks sign-in through Google, Facebook and Microsoft in turn. For each, it gets a token from
 * SignInProviders and stores it on a backend user whose username is the lowercased label. It then
 * signs in with that provider's button, checks the session and the home, and signs out again. A
 * second test presents a token that no user holds, and expects no session and the general error
 * rather than the sign-in failure text.
 */
package signin

import org.openedx.app.markWhatsNewSeen
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.os.Looper
import backend.StubBackend
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.openedx.app.AppActivity
import org.openedx.app.MainFragment
import org.openedx.app.R
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import providers.SignInProviders
import session.SessionStore

@RunWith(RobolectricTestRunner::class)
class ProviderSignInTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @Before
    fun backend() {
        StubBackend.start()
    }

    @After
    fun stop() = stopKoin()

    /**
     * Marks the what's new as seen first, so a successful sign-in lands on the home, then presses
     * the provider's button on the sign-in screen.
     */
    private fun signInWith(method: String) {
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("Continuar com $method").performScrollTo().performClick()
    }

    @Test
    fun eachProviderSignsInWithItsTokenAndOpensTheHome() {
        // In each round the label, for example Google, becomes the username google. The token is
        // stored under provider_token_google, which is the key that the stub's exchange call
        // builds from the provider in its path.
        for ((provider, method) in listOf(SignInProviders.GOOGLE to "Google", SignInProviders.FACEBOOK to "Facebook", SignInProviders.MICROSOFT to "Microsoft")) {
            val username = method.lowercase()
            // The token is obtained before the user is created, because the user record has to
            // carry it.
            val token = provider.signIn(rule.activity, "$username@example.com", "Ana $method")
            // start() returns the same running server, so users from earlier rounds stay.
            StubBackend.start().createUser(mapOf("username" to username, "email" to "$username@example.com", "name" to "Ana $method",
                "password" to "x", "provider_token_$username" to token))
            signInWith(method)
            rule.waitUntil(5000) { rule.onAllNodes(hasText("Perfil")).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(username, get<SessionStore>(SessionStore::class.java).current()?.username)
            assertTrue(rule.activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)
            rule.onNodeWithText("Perfil").performClick()
            rule.onNodeWithTag("btn_settings").performClick()
            rule.waitUntil(5000) { rule.onAllNodes(hasText("Sair")).fetchSemanticsNodes().isNotEmpty() }
            // The first Sair is the settings entry. The last node with that label, clicked next,
            // is taken to be the confirmation's button.
            rule.onNodeWithText("Sair").performScrollTo().performClick()
            rule.onAllNodes(hasText("Sair")).onLast().performClick()
        }
        rule.onNodeWithText("Já tenho conta").assertExists()
    }

    @Test
    fun aTokenTheBackendDoesNotKnowLeavesTheUserSignedOut() {
        // No user holds this token, so the stub's exchange call answers 400 invalid_token, though
        // it still records the token as presented.
        val token = SignInProviders.GOOGLE.signIn(rule.activity, "nobody@example.com", "Ninguém")
        signInWith("Google")
        // The main looper runs the flow's steps between the checks.
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); StubBackend.start().exchanged(token) }
        // The pause and the idle wait give the app time to handle the refusal before the session
        // is read.
        Thread.sleep(300)
        rule.waitForIdle()
        assertNull(get<SessionStore>(SessionStore::class.java).current())
        // A refused token is no network failure: the general error shows and the sign-in screen stays.
        rule.onNodeWithText("Continuar com Google").assertExists()
        assertEquals(0, rule.onAllNodes(hasText("Não foi possível entrar", substring = true)).fetchSemanticsNodes().size)
        rule.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodes(hasText("Algo deu errado", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
