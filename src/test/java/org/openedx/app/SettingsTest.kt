/*
 * Walks the settings screen that is reached from the profile after a form sign-in on the stub
 * backend. The test checks that the calendar sync row is there and scrolls to the privacy policy
 * and app version rows. It opens the video settings and returns with the back dispatcher. Then it
 * opens the account row and waits for the full profile screen.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun stop() = stopKoin()

    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theProfileOpensTheSettingsWhoseRowsLeadOn() {
        StubBackend.start().createUser(mapOf("username" to "st_eva", "email" to "st_eva@example.com", "name" to "Eva Reis", "password" to "pa55word"))
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("st_eva")
        // Called before the sign-in is submitted, so it is in place when the home opens.
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor("Perfil")
        rule.onNodeWithText("Perfil").performClick()
        rule.onNodeWithTag("btn_settings").performClick()
        waitFor("Gerenciar conta")
        rule.onNodeWithText("Sincronização do calendário").assertExists()
        // performScrollTo fails when no node matches, so scrolling alone is enough to check that
        // these rows exist.
        rule.onNodeWithText("Política de privacidade").performScrollTo()
        rule.onNodeWithTag("txt_app_version").performScrollTo()
        rule.onNodeWithText("Configurações de vídeo").performScrollTo().performClick()
        waitFor("Baixar apenas por Wi-Fi")
        // Goes back through the activity's back dispatcher, returning to the settings list before
        // the next row is used.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        // The account row edits the account.
        rule.onNodeWithText("Gerenciar conta").performScrollTo().performClick()
        waitFor("Perfil completo")
    }
}
