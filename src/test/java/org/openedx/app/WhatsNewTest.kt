/*
 * Each test signs the same user in without marking the what's new as seen, then waits for
 * CourseInfoFragment in the container. It then works the pager through its Anterior, Próximo and
 * Concluir buttons. The pages reached are, in order: Seus cursos em um só lugar, Programas and
 * Estude sem internet. Closing on the last page must swap in MainFragment and store the version.
 * One test repeats the first steps in a wide window.
 */
package org.openedx.app

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.courseinfo.CourseInfoFragment
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The what's-new pager, which the home's start shows after sign-in until it is closed for this version. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    @Before
    fun signIn() {
        // Creating wn_ana again in a later test replaces the earlier record, because the stub keys
        // users by username.
        backend.createUser(mapOf("username" to "wn_ana", "email" to "wn_ana@example.com", "name" to "Ana", "password" to "pw"))
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("wn_ana")
        rule.onNodeWithText("Sua senha").performTextInput("pw")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        // Sign-in counts as finished once the container holds CourseInfoFragment; waitForIdle then
        // lets the pager's first page settle.
        rule.waitUntil(5000) { rule.activity.supportFragmentManager.findFragmentById(R.id.container) is CourseInfoFragment }
        rule.waitForIdle()
    }

    @Test
    fun nextAndBackWalkThePagesAndBackIsOffOnTheFirst() {
        rule.onNodeWithText("Seus cursos em um só lugar").assertExists()
        rule.onNodeWithText("Anterior").assertIsNotEnabled()
        rule.onNodeWithText("Próximo").performClick()
        rule.onNodeWithText("Programas").assertExists()
        rule.onNodeWithText("Anterior").assertIsEnabled().performClick()
        rule.onNodeWithText("Seus cursos em um só lugar").assertExists()
        rule.onNodeWithText("Anterior").assertIsNotEnabled()
    }

    @Test
    fun doneOnTheLastPageClosesThePagerAndRecordsTheVersion() {
        // Two Próximo presses from the first page reach the page that carries Concluir.
        rule.onNodeWithText("Próximo").performClick()
        rule.onNodeWithText("Próximo").performClick()
        rule.onNodeWithText("Estude sem internet").assertExists()
        rule.onNodeWithText("Concluir").performClick()
        rule.waitForIdle()
        assertTrue(rule.activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)
        rule.onNodeWithText("Aprender").assertExists()
        // lastWhatsNewVersion is the same key that markWhatsNewSeen writes, there with the app's
        // whats_new_version string.
        assertEquals("1.0", get<EventSource>(EventSource::class.java).getString(PrefKeys.lastWhatsNewVersion))
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun aWideWindowShowsTheSideLayoutWithTheSameButtons() {
        rule.onNodeWithText("Anterior").assertIsNotEnabled()
        rule.onNodeWithText("Próximo").performClick()
        rule.onNodeWithText("Programas").assertExists()
    }
}
