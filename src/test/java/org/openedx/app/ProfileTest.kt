/*
 * Signs a user with a name and a bio in through the landing's form before each test, then checks
 * the profile tab, sign-out from its settings, and a profile load that fails. openProfile waits
 * for a caller-given text, because a successful load and a failed one show different things.
 * session() reads the current session from SessionStore through Koin.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.prefs2.EventSource
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import session.SessionStore

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @Before
    fun signIn() {
        // The bio is set so that the profile test can find it on screen.
        StubBackend.start().createUser(
            mapOf("username" to "bea", "email" to "bea@example.com", "name" to "Bea Lima", "password" to "pa55word", "bio" to "Planto feijão.")
        )
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("bea")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        // Sign-in is taken as done once the home's "Perfil" tab label appears.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Perfil")).fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun stop() = stopKoin()

    private fun openProfile(shows: String) {
        rule.onNodeWithText("Perfil").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasText(shows)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun openSettings() {
        rule.onNodeWithTag("btn_settings").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasTestTag("btn_logout")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun session() = get<SessionStore>(SessionStore::class.java).current()

    @Test
    fun theProfileShowsTheAccountAndSigningOutFromTheSettingsReturnsToTheLanding() {
        openProfile("Bea Lima")
        rule.onNodeWithText("Planto feijão.").assertExists()
        openSettings()
        rule.onNodeWithTag("btn_logout").performScrollTo().performClick()
        rule.onNodeWithText("Tem certeza de que deseja sair?").assertExists()
        // Several nodes read "Sair"; the last one is taken as the dialog's confirm button.
        rule.onAllNodesWithText("Sair").onLast().performClick()
        // Confirming returns to the landing, and the session is gone.
        rule.onNodeWithText("Já tenho conta").assertExists()
        assertEquals(null, session())
    }

    @Test
    fun closingTheSignOutDialogKeepsTheSession() {
        openProfile("Bea Lima")
        openSettings()
        rule.onNodeWithTag("btn_logout").performScrollTo().performClick()
        // Closing the dialog with its close button dismisses it without signing out, so the
        // session and the settings screen stay.
        rule.onNodeWithTag("ib_close").performClick()
        rule.onNodeWithText("Tem certeza de que deseja sair?").assertDoesNotExist()
        assertEquals("bea", session()?.username)
        rule.onNodeWithTag("btn_logout").assertExists()
    }

    @Test
    fun aFailedLoadShowsTheError() {
        // A session whose token the backend no longer accepts: the account call answers 401.
        get<EventSource>(EventSource::class.java).accessToken = "expired"
        openProfile("Algo deu errado. Tente de novo.")
        // On failure, no account data is shown alongside the error.
        rule.onNodeWithText("Bea Lima").assertDoesNotExist()
    }
}
