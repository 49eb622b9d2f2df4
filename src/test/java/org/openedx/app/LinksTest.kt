/*
 * Covers two things that follow sign-in: registering the push token with the backend, and the
 * app's own deep links. signIn goes through the landing's form. openLink hands an ACTION_VIEW
 * intent to the running activity. screen() reads whatever fragment sits in the activity's
 * container. Token checks compare the backend's full list for a user, so a missing, extra or
 * duplicate token fails them. The backend starts when the test instance is built, before the
 * activity launches.
 */
package org.openedx.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import container.CourseContainerFragment
import app.profile.ProfileFragment
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import providers.PushService

@RunWith(RobolectricTestRunner::class)
class LinksTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Signs [username] in through the landing's sign-in form; the home shows. */
    private fun signIn(username: String) {
        // Each user gets the email "<username>@example.com" and the password "pw", which the form
        // below types in.
        backend.createUser(mapOf("username" to username, "email" to "$username@example.com", "name" to username, "password" to "pw"))
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput(username)
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pw")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor("Aprender")
    }

    /** Android hands the running activity a link, as it does for a link that the user taps elsewhere. */
    private fun openLink(link: String) {
        // onNewIntent runs on the UI thread, and waitForIdle lets the navigation it starts finish
        // before screen() is read.
        rule.runOnUiThread { rule.activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
        rule.waitForIdle()
    }

    private fun screen() = rule.activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun waitForTokens(username: String, tokens: List<String>) =
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); backend.pushTokens(username) == tokens }

    @Test
    fun thePushTokenIsRegisteredForTheUserWhoSignsIn() {
        // The token is made before sign-in, yet it must be registered for the user who signs in
        // afterwards.
        val token = PushService.newToken()
        signIn("lk_ana")
        waitForTokens("lk_ana", listOf(token))
    }

    @Test
    fun aTokenIsRegisteredOnceForTheSignedInUserAndSigningOutDropsIt() {
        signIn("lk_bia")
        // A token made after sign-in is also registered for the signed-in user.
        val token = PushService.newToken()
        waitForTokens("lk_bia", listOf(token))
        // A new home (a link to an unknown screen opens one) registers nothing twice.
        openLink("org.openedx.app://nowhere")
        waitForTokens("lk_bia", listOf(token))

        rule.onNodeWithText("Perfil").performClick()
        rule.waitUntil(10000) { rule.onAllNodes(hasTestTag("btn_settings")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("btn_settings").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasTestTag("btn_logout")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("btn_logout").performScrollTo().performClick()
        // Several nodes read "Sair"; the last one is taken as the dialog's confirm button.
        rule.onAllNodes(hasText("Sair")).onLast().performClick()
        signIn("lk_caio")
        rule.waitForIdle()
        // Right after the next sign-in, the new user has no token, so the old token is not carried
        // over to them.
        assertEquals(listOf<String>(), backend.pushTokens("lk_caio"))
        val next = PushService.newToken()
        waitForTokens("lk_caio", listOf(next))
        // Signing out leaves the first user's token list as it was on the backend.
        assertEquals(listOf(token), backend.pushTokens("lk_bia"))
    }

    @Test
    fun aCourseComponentLinkOpensItsCourse() {
        signIn("lk_davi")
        // The id is encoded so that any reserved characters in it survive as a query value.
        openLink("org.openedx.app://course_component?course_id=${Uri.encode(backend.courseId(1))}")
        assertEquals(backend.courseId(1), (screen() as CourseContainerFragment).requireArguments().getString(CourseContainerFragment.ARG_COURSE_ID))
    }

    @Test
    fun aLinkOpensTheScreenThatItNamesAndAnUnknownOneTheHome() {
        // While signed out, both an unknown screen and the profile link leave the landing in
        // place.
        openLink("org.openedx.app://nowhere")
        assertTrue(screen() is LandingFragment)
        openLink("org.openedx.app://profile")
        assertTrue(screen() is LandingFragment)
        signIn("lk_eva")
        openLink("org.openedx.app://profile")
        assertTrue(screen() is ProfileFragment)
        // Another scheme's link is not the app's.
        openLink("http://127.0.0.1/profile")
        assertTrue(screen() is ProfileFragment)
        // An "open" link with an unknown screen_name falls back to the home.
        openLink("org.openedx.app://open?screen_name=unknown_screen")
        assertTrue(screen() is MainFragment)
        openLink("org.openedx.app://discovery")
        // The discovery link shows the backend's first course by name.
        waitFor(backend.courses()[0]["name"] as String)
    }
}
