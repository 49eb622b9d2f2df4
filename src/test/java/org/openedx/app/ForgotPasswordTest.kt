/*
 * Drives the forgot-password form in a Robolectric-run AppActivity against a stub backend, and
 * checks both the screen and the backend's count of reset requests per address. Every test reaches
 * the form the way a user does, through open(), and most then submit one address through
 * openAndSubmit(). The backend is started when the test instance is built, before the rule
 * launches the activity, so the app talks to it from its first screen.
 */
package org.openedx.app

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    @get:Rule
    val compose = createAndroidComposeRule<AppActivity>()

    /**
     * Koin refuses a second start while a context is running, so each test's context is stopped
     * before the next activity starts one.
     */
    @After
    fun stop() = stopKoin()

    private val backend = StubBackend.start()

    /**
     * Reads a string resource through the running activity, so the expected texts come from the
     * same resources the screen uses.
     */
    private fun text(id: Int) = compose.activity.getString(id)

    /** As a user reaches it: the landing screen, then sign-in, then its "forgot password" link. */
    private fun open() {
        compose.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        compose.onNodeWithText("Esqueci minha senha").performScrollTo().performClick()
    }

    private fun openAndSubmit(address: String) {
        open()
        // onNode requires exactly one match, so this fails if the form shows more than one
        // editable text field.
        compose.onNode(hasSetTextAction()).performTextInput(address)
        compose.onNodeWithTag("btn_reset_password").performClick()
    }

    /**
     * Polls for up to 5000 ms and throws if the text never appears; it is needed where the screen
     * changes only after a backend round trip.
     */
    private fun waitForText(value: String) = compose.waitUntil(5000) {
        compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theSignInScreenOpensIt() {
        open()
        compose.onNodeWithTag("txt_forgot_password_title").assertTextEquals(text(R.string.forgot_password_title))
        compose.onNodeWithTag("btn_reset_password").assertExists()
    }

    @Test
    fun anInvalidAddressShowsTheErrorAndCallsNoBackend() {
        openAndSubmit("not-an-address")
        waitForText(text(R.string.forgot_password_invalid_email))
        // The error appears while the backend's count stays at 0, so the address is rejected
        // before any request is made.
        assertEquals(0, backend.passwordResets("not-an-address"))
    }

    @Test
    fun aBlankAddressFlagsTheField() {
        openAndSubmit("  ")
        // Asserted at once, without waitForText, so the blank check must already show its message
        // by the time the click returns.
        compose.onNodeWithText(text(R.string.forgot_password_email_required)).assertExists()
        assertEquals(0, backend.passwordResets("  "))
    }

    @Test
    fun aRegisteredAddressIsSentAResetLink() {
        backend.createUser(mapOf("username" to "dora", "email" to "dora@example.com", "name" to "Dora", "password" to "x"))
        openAndSubmit("dora@example.com")
        waitForText(text(R.string.forgot_password_sent_title))
        // substring matching, because the address appears inside a longer message rather than as a
        // node's whole text.
        compose.onNodeWithText("dora@example.com", substring = true).assertExists()
        assertEquals(1, backend.passwordResets("dora@example.com"))
    }

    @Test
    fun anUnknownAddressIsRecordedAndTheFormStays() {
        openAndSubmit("nobody@example.com")
        // The request reaches the backend once, yet the screen keeps the form: the wait on the
        // count comes first, so the later checks run after the answer has arrived.
        compose.waitUntil(5000) { backend.passwordResets("nobody@example.com") == 1 }
        compose.waitUntil(5000) { compose.onAllNodesWithTag("btn_reset_password").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.forgot_password_sent_title)).assertDoesNotExist()
    }
}
