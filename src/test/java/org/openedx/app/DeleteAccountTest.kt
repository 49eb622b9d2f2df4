/*
 * Checks account deletion from the settings screen. Before each test, da_ana signs in and the test
 * walks Profile, then settings, then delete account, until the confirm button shows. delete()
 * replaces the password field's text and taps that button. Tests then check both the UI message
 * and the backend's user record, and after a successful deletion also the session store.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import session.SessionStore

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()

    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Before
    fun openDeleteAccount() {
        // The same username is used by every test here; each test starts from this sign-in.
        backend.createUser(mapOf("username" to "da_ana", "email" to "da_ana@example.com", "name" to "Ana Dias", "password" to "pa55word"))
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("da_ana")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor("Perfil")
        rule.onNodeWithText("Perfil").performClick()
        rule.onNodeWithTag("btn_settings").performClick()
        rule.onNodeWithTag("btn_delete_account").performClick()
        // The confirm button's text showing means the delete-account screen is open and ready for
        // input.
        waitFor("Sim, excluir a minha conta")
    }

    @After
    fun stop() = stopKoin()

    private fun delete(password: String) {
        // Clearing first lets a second call replace the earlier password instead of appending to
        // it.
        rule.onNodeWithTag("tf_password").performTextClearance()
        rule.onNodeWithTag("tf_password").performTextInput(password)
        rule.onNode(hasText("Sim, excluir a minha conta") and hasClickAction()).performScrollTo().performClick()
    }

    @Test
    fun theRightPasswordDeletesTheAccountAndEndsTheSession() {
        delete("pa55word")
        // The sign-in start screen coming back is the sign that the session ended.
        waitFor("Já tenho conta")
        // backend.user gives null for a user that no longer exists; current() being null means no
        // session is kept.
        assertEquals(null, backend.user("da_ana"))
        assertEquals(null, get<SessionStore>(SessionStore::class.java).current())
    }

    @Test
    fun aTooShortOrAWrongPasswordKeepsTheAccount() {
        // A one-letter password gets a prompt to type the password rather than a wrong-password
        // message.
        delete("p")
        waitFor("Digite a sua senha para excluir a conta.")
        rule.mainClock.advanceTimeBy(5_000) // the snackbar goes, uncovering the button
        delete("errada")
        waitFor("Senha incorreta. A conta não foi excluída.")
        // Neither attempt removed the user from the backend.
        assertNotNull(backend.user("da_ana"))
    }
}
