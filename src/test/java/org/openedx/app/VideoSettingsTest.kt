/*
 * Drives the app end to end under Robolectric. A user is created on StubBackend and signs in
 * through the sign-in screen. The test goes from Perfil to the settings and on to the video
 * settings, turns off the Wi-Fi-only switch and picks 720p as download quality. It then reads both
 * values back from the EventSource preference store that Koin provides. Finally it leaves and
 * reopens the video settings and expects the screen to show what the store holds.
 */
package org.openedx.app

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.prefs2.EventSource
import app.prefs2.PrefKeys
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
class VideoSettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun stop() = stopKoin()

    /**
     * Opens the video settings by their label and waits until the UI is idle, so the next lookup
     * finds the new screen's nodes.
     */
    private fun openVideoSettings() {
        rule.onNodeWithText("Configurações de vídeo").performClick()
        rule.waitForIdle()
    }

    @Test
    fun aChangedSettingIsKeptAndShownWhenTheScreenIsReopened() {
        StubBackend.start().createUser(
            mapOf("username" to "vp_rui", "email" to "vp_rui@example.com", "name" to "Rui Vaz", "password" to "pa55word")
        )
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("vp_rui")
        // Stored before Entrar is pressed, so the value is already in place by the time sign-in
        // finishes.
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        // More than one node may read Entrar, and onNodeWithText fails on several matches. Keeping
        // the nodes with a click action and taking the first avoids that.
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        // Perfil only appears once the signed-in home is up; the wait gives it five seconds at
        // most.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Perfil")).fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Perfil").performClick()
        rule.onNodeWithTag("btn_settings").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Configurações de vídeo")).fetchSemanticsNodes().isNotEmpty() }
        openVideoSettings()
        rule.onNodeWithTag("sw_wifi_only").performClick()
        // The first commit's download quality row carries no tag: it is found by its label.
        rule.onNodeWithText("Qualidade de download").performClick()
        rule.onNodeWithText("720p").performClick()
        rule.waitForIdle()
        val store = get<EventSource>(EventSource::class.java)
        // The choice is written by the view model's coroutine: wait for it to land.
        rule.waitUntil(10000) { rule.waitForIdle(); store.getString(PrefKeys.videoSettingsDownloadQuality) == "OPTION_720P" }
        // The default of true means a missing key also fails this check, so only a stored false
        // passes.
        assertEquals(false, store.get(PrefKeys.videoSettingsWifiDownloadOnly, true))
        assertEquals("OPTION_720P", store.getString(PrefKeys.videoSettingsDownloadQuality))

        // Back on the settings, then the video settings again.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        openVideoSettings()
        // This reads the reopened screen, not the store: the switch must come back off.
        rule.onNodeWithTag("sw_wifi_only").assertIsOff()
        rule.onNodeWithText("720p").assertExists()
    }
}
