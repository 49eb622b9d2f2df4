/*
 * Robolectric UI tests of a course's Progresso and Notas tabs, built on the StubBackend. openTab
 * creates a course with two sections and gives the subsections Secagem and Semeadura the
 * assignment types Tarefa and Prova. It then signs a new user in through the login screen, opens
 * the course from My courses and clicks the requested tab. Each test opens an assignment's
 * subsection and shows units in the pager. It then leaves with the back dispatcher and waits for
 * the tab's counts to include the units the pager completed. Each test passes its own username and
 * course name.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CourseProgressTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    /**
     * This waits up to ten seconds for an exact match, not a substring.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(10000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Signs in as [user], enrolled in a course with the assignments "Secagem" and "Semeadura", and opens its tab [tab]. */
    private fun openTab(user: String, name: String, tab: String): String {
        // The user must exist in the stub before the login form is submitted.
        backend.createUser(mapOf("username" to user, "email" to "$user@example.com", "name" to "Ana", "password" to "pa55word"))
        val id = backend.addCourse(name, "MST", "P1", "")["id"] as String
        // The first section gets two subsections and the second gets one; the unit and assignment
        // counts asserted below follow from this shape.
        backend.addSection(id, "Guardar sementes", "Secagem", "Armazenamento")
        // Only Secagem and Semeadura get a type; Armazenamento has none, so it is not an
        // assignment.
        backend.setAssignmentType(id, "Secagem", "Tarefa")
        backend.addSection(id, "Plantio", "Semeadura")
        backend.setAssignmentType(id, "Semeadura", "Prova")
        StubBackend.enroll(user, id)
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput(user)
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor(name)
        rule.onNodeWithText(name).performClick()
        waitFor(tab)
        // The tab's title may appear in more than one node; taking the first clickable match
        // selects the tab itself.
        rule.onAllNodes(hasText(tab) and hasClickAction())[0].performClick()
        return id
    }

    @Test
    fun theProgressShowsTheUnitsThatThePagerCompletes() {
        openTab("pg_ana", "Hortas urbanas", "Progresso")
        // Six units means three subsections (Secagem, Armazenamento and Semeadura) of two units
        // each, none of them done yet.
        waitFor("0 de 6 unidades concluídas")
        // Each of the two assignment types is shown as weighing 50% of the grade.
        rule.onNodeWithText("Tarefa (50% da nota)").assertExists()
        // Index 1 is asserted, so at least two nodes must read 0 de 1 concluídas, one for each
        // type's single assignment.
        rule.onAllNodes(hasText("0 de 1 concluídas"))[1].assertExists()
        // The assignment opens its subsection; a unit shown in the pager is saved as complete.
        rule.onNodeWithText("Secagem").performClick()
        waitFor("Unidade 1")
        rule.onNodeWithText("Unidade 1").performClick()
        // The unit's content is stub HTML whose text contains html, so this shows the unit
        // rendered in the pager.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("html", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Two back presses leave the pager and then the subsection, which returns to the Progresso
        // tab.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.activity.onBackPressedDispatcher.onBackPressed()
        // Showing one unit moves the count from 0 to 1 of 6.
        waitFor("1 de 6 unidades concluídas")
    }

    @Test
    fun theGradesShowTheAssignmentsByTypeAndOpenOne() {
        val id = openTab("gr_ana", "Pomares", "Notas")
        // The two assignments, Secagem and Semeadura, start with none complete.
        waitFor("0 de 2 tarefas concluídas")
        rule.onNodeWithText("Prova (50% da nota)").assertExists()
        // Plantio is the section that holds the Prova assignment.
        rule.onNodeWithText("Plantio").assertExists()
        rule.onNodeWithText("Secagem").performClick()
        waitFor("Unidade 2")
        // Both units shown in the pager complete the assignment; back at the grades, it counts.
        for (unit in 1..2) {
            // Units are opened one at a time from the subsection's list.
            rule.onNodeWithText("Unidade $unit").performClick()
            rule.waitUntil(5000) { rule.onAllNodes(hasText("html", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // This waits until the stub records the unit as 1.0, so the save has reached the
            // backend before the pager is left.
            rule.waitUntil(5000) { backend.completion("gr_ana", id, "seq-0-0-unit-$unit") == 1.0 }
            rule.activity.onBackPressedDispatcher.onBackPressed()
            // The first back press lands on the subsection list, whose second unit must show
            // before the next pass of the loop.
            waitFor("Unidade 2")
        }
        // Leaving the subsection returns to Notas, where Secagem now counts because both of its
        // units are complete.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        waitFor("1 de 2 tarefas concluídas")
    }
}
