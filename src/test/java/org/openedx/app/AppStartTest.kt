/*
 * Launches AppActivity with no sign-in or setup and checks, by exact text, that the landing screen
 * shows its headline and its three entry actions.
 */
package org.openedx.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun stop() = stopKoin()

    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @Test
    fun startShowsTheLandingScreen() {
        rule.onNodeWithText("Comida é direito. Aprenda a defendê-lo.").assertExists()
        rule.onNodeWithText("Criar conta grátis").assertExists()
        rule.onNodeWithText("Já tenho conta").assertExists()
        rule.onNodeWithText("Ver cursos").assertExists()
    }
}
