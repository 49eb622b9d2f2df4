/*
 * Covers signing in with the login form against a stub backend; setup creates the user bruno
 * before each test. One test seeds calendar settings and a synced event as if another user had
 * used the device, then signs in by email. It checks the session, the cleared calendar id and the
 * reloaded events, then signs out through settings and its confirmation. The other tests check the
 * empty-field and wrong-password errors, and that asking for an email link records exactly one
 * sent link. signIn and the rule extension share the form steps.
 */
package org.openedx.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.events.LoadEventsUseCase
import app.events.SyncedEvent
import app.prefs2.EventSource
import app.prefs2.PrefKeys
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
class SignInTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @Before
    fun backend() {
        // Later calls to StubBackend.start() in the tests read state made through this one, such
        // as the sent link count.
        StubBackend.start().createUser(mapOf("username" to "bruno", "email" to "bruno@example.com", "name" to "Bruno", "password" to "pa55word"))
    }

    @After
    fun stop() = stopKoin()

    private fun signIn(login: String, password: String) {
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput(login)
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput(password)
        rule.onAllNodesWithTextEntrar()
    }

    @Test
    fun signInWithPasswordOpensTheHomeAndSignOutReturnsToTheLanding() {
        val store = get<EventSource>(EventSource::class.java)
        // A calendar user other than bruno's email, with calendar id 7, so sign-in finds a
        // different user than the calendar's.
        store.putString(PrefKeys.calendarUser, "someone-else@example.com")
        store.put(PrefKeys.calendarId, 7L)
        val courseId = StubBackend.start().courseId(0)
        StubBackend.enroll("bruno", courseId)
        val events = get<LoadEventsUseCase>(LoadEventsUseCase::class.java)
        // An event left over from a previous user, which the sign-in must remove.
        events.store.add(SyncedEvent(1L, "previous user's event"))
        // Signs in with the email address; the wrong-password test uses the username instead.
        signIn("bruno@example.com", "pa55word")
        rule.waitUntil(5000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Perfil")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("bruno", get<SessionStore>(SessionStore::class.java).current()?.username)
        // A different user than the calendar's: the calendar settings are cleared.
        assertEquals(0L, store.get(PrefKeys.calendarId, 0L))
        // and the events are loaded again for the new user.
        assertEquals(emptyList<SyncedEvent>(), events.store.getAll())
        // The reloaded dates come only from the one course bruno is enrolled in.
        assertEquals(setOf(courseId), events.dates.map { it.courseId }.toSet())

        rule.onNodeWithText("Perfil").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Bruno")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("btn_settings").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Sair")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Sair").performScrollTo().performClick()
        // Two "Sair" nodes are shown now; onLast takes the later one, the confirmation, over the
        // settings row.
        rule.onAllNodes(androidx.compose.ui.test.hasText("Sair")).onLast().performClick()
        rule.onNodeWithText("Já tenho conta").assertExists()
        // After signing out, the session store holds no session.
        assertEquals(null, get<SessionStore>(SessionStore::class.java).current())
    }

    @Test
    fun emptyFieldsAndAWrongPasswordShowErrors() {
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        // Submitting with both fields empty must show both field errors.
        rule.onAllNodesWithTextEntrar()
        rule.onNodeWithText("Digite seu e-mail ou nome de usuário").assertExists()
        rule.onNodeWithText("Digite sua senha").assertExists()

        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("bruno")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("wrong")
        rule.onAllNodesWithTextEntrar()
        // A wrong password shows the general error and leaves no session behind.
        rule.waitUntil(5000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Algo deu errado. Tente de novo.")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(null, get<SessionStore>(SessionStore::class.java).current())
    }

    @Test
    fun aSignInLinkIsSentByEmail() {
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("bruno@example.com")
        // Only the login is filled in, since the email link needs no password.
        rule.onNodeWithText("Receber um link de acesso por e-mail").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Enviamos um link", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, StubBackend.start().signInLinksSent("bruno@example.com"))
    }

    /** The form's button. */
    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextEntrar() {
        onAllNodes(androidx.compose.ui.test.hasText("Entrar") and androidx.compose.ui.test.hasClickAction())[0].performScrollTo().performClick()
    }
}
