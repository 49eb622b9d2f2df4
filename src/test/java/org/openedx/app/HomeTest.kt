/*
 * Signs a new user in through the landing's form before each test, then checks the home's bottom
 * tabs and the Learn tab's switch between courses and programs. A second test builds the Learn
 * tab's CatalogFragment from a string, through StringActionRunner, and checks which catalog type
 * that string selects.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.catalog.CatalogFragment
import app.catalog.CatalogType
import app.dispatch2.StringActionRunner
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @Before
    fun signIn() {
        StubBackend.start().createUser(mapOf("username" to "lia", "email" to "lia@example.com", "name" to "Lia", "password" to "pa55word"))
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("lia")
        // Called before the sign-in click, so it already applies when the home opens after
        // sign-in.
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        // Takes the first of the matching nodes, because onNode would throw if more than one node
        // had this text and a click action.
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        // The sign-in is done once a node with the home's "Aprender" label is shown.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Aprender")).fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun stop() = stopKoin()

    /**
     * The Learn tab's fragment is nested inside the home fragment's child manager. The !! and the
     * cast throw if the home is not shown or the tab holds another fragment.
     */
    private fun learnTab() = rule.activity.supportFragmentManager.findFragmentById(R.id.container)!!
        .childFragmentManager.findFragmentById(R.id.main_container) as CatalogFragment

    @Test
    fun theHomeSwitchesTabsAndLearnSwitchesBetweenCoursesAndPrograms() {
        assertEquals(CatalogType.COURSES, learnTab().viewModel.tabState.value.selectedType)
        rule.onNodeWithText("Meus programas").performClick()
        // Lets the click's state change settle before tabState is read.
        rule.waitForIdle()
        assertEquals(CatalogType.PROGRAMS, learnTab().viewModel.tabState.value.selectedType)

        rule.onNodeWithText("Descobrir").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Agroecologia na prática")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Perfil").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Lia")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun onlyAnExactProgramsOpensThePrograms() {
        // Only the exact upper-case string selects PROGRAMS. The lower-case and empty strings both
        // fall back to COURSES, so the match is case-sensitive.
        for ((openTab, expected) in listOf("PROGRAMS" to CatalogType.PROGRAMS, "programs" to CatalogType.COURSES, "" to CatalogType.COURSES)) {
            val fragment = StringActionRunner(openTab, 21)() as CatalogFragment
            rule.runOnUiThread {
                // commitNow adds the fragment without a container, so its viewModel exists before
                // the assert reads it. The tag is the tab string.
                rule.activity.supportFragmentManager.beginTransaction().add(fragment, openTab).commitNow()
            }
            assertEquals(expected, fragment.viewModel.tabState.value.selectedType)
        }
    }
}
